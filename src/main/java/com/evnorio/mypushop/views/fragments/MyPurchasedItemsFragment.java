/*
 * Lists the items of the user's completed orders, optionally only those placed with one user shop,
 * and lets the user cancel a booking. On each resume the adapter is cleared and loadPurchases
 * fetches the page held in page. Its map step filters by shop, its next handler turns each order
 * into cart rows, and its completion handler requests the following page until the page number
 * becomes -1. Cancellation is confirmed in a dialog, and the fragment itself observes the cancel
 * request, reloading the list when the request succeeds.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.CartAdapterV2;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * MyPurchasedItemsFragment
 * mostra i prodotti acquistati dall'utente, eventualmente filtrati per negozio
 */
public class MyPurchasedItemsFragment extends MyFragmentPagerAdapter.PageFragment implements Observer<RxHttpResponse> {

    private LinearLayoutManager layoutManager;
    private RecyclerView recycleList;

    private List listaBookings;
    /**
     * Shop filter set by newInstance(UserShop); when null, orders from every shop are shown.
     */
    private UserShop currentUserShop;

    private TextView tvListaVuota;
    private View footer;

    private CartAdapterV2 adapter;

    private View view;

    /**
     * Page number requested next. It starts at 1, is replaced by OrderController.nextPage after
     * each batch, and the value -1 ends the chain of loads.
     */
    int page = 1;

    public static MyPurchasedItemsFragment newInstance(){
        MyPurchasedItemsFragment fragment = new MyPurchasedItemsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static MyPurchasedItemsFragment newInstance(UserShop userShop){
        MyPurchasedItemsFragment fragment = new MyPurchasedItemsFragment();
        fragment.setArguments(new Bundle());
        fragment.currentUserShop = userShop;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        return inflater.inflate(R.layout.lista_bookings, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;

        tvListaVuota = view.findViewById(R.id.tvListaVuota);

        ProgressBar progressBar = footer.findViewById(R.id.progressBar1);
        // Multiplying by 0xFF000000 zeroes every RGB channel, and adding colorPrimary then gives
        // that exact color, so a pixel of (200,200,200) becomes colorPrimary's RGB.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, getResources().getColor(R.color.colorPrimary)));

        recycleList = view.findViewById(R.id.generic_recyclerview);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleList.setLayoutManager(layoutManager);

        listaBookings = new ArrayList<Order>();

        // The second callback receives a booking id and asks for confirmation; only the positive
        // button sends the cancellation, and its response arrives in onNext.
        adapter = new CartAdapterV2(activity, new GResponder<CartAdapterV2.CartItem>() {
            @Override
            public void onGResponse(CartAdapterV2.CartItem response) {
                BuyEntitybooking buyEntitybooking = response.buyEntitybooking;
            }
        }, bookingId -> new AlertDialog.Builder(getContext())
                .setTitle(R.string.warning)
                .setMessage(R.string.booking_cancellation_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment subscribes as the Observer, so the server's answer is
                        // handled by onNext below.
                        OrderController.cancelBooking(bookingId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(MyPurchasedItemsFragment.this);
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}})
                .setIcon(R.drawable.ic_warning_24dp)
                .show(), true);

        recycleList.setAdapter(adapter);
        adapter.setPreviewMode();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, clears the list and requests the
        // page currently held in page.
        loadPurchases(true);
    }

    private void loadPurchases(boolean clearAll){
        if (clearAll){
            adapter.removeItems(adapter.getItems());
        }
        // Each call, including every chained page, opens its own dialog; the error handler or the
        // completion handler dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
        OrderController.myCompletedOrdersOnServerObservable(page).map(orderList -> {
            // Without a shop filter the page passes through unchanged; otherwise only orders whose
            // user shop id equals the selected one are kept.
            if (currentUserShop == null){
                return orderList;
            }else{
                List<Order> myOrders = new ArrayList<>();
                for (Order order : orderList){
                    if (order.getUser_shop() == currentUserShop.getId()){
                        myOrders.add(order);
                    }
                }
                return myOrders;
            }
        }).subscribeOn(Schedulers.computation()).subscribe(
                orderList -> {
                    UserShopManager manager = new UserShopManager();
                    // Stored before rendering so the completion handler knows whether another page
                    // follows.
                    page = OrderController.nextPage;
                    for (Order order : orderList) {
                        // Shop details come from the local database record of the order's user
                        // shop.
                        Shop s = manager.getUserShopfromDBUsingID(order.getUser_shop()).getShop();
                        // Visibility is set for each order, so the last order in the batch decides
                        // whether the list or the empty label is shown.
                        if (order.getBuybooking().getBuyEntitybooking_set().size() > 0) {
                            view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                            recycleList.setVisibility(View.VISIBLE);
                            // Inserting at position 0 puts each order above those added before it:
                            // orders A then B end up listed as B, A.
                            adapter.addItems(0, CartAdapterV2.CartItem.generateShopCartList(s, order));
                        } else {
                            view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                            recycleList.setVisibility(View.GONE);
                        }
                    }
                },
                throwable -> {
                    throwable.printStackTrace();
                    progressDialog.dismiss();
                },
                () -> {
                    // After each page the list scrolls back to the top, and the next page is
                    // chained without clearing, so rows accumulate across pages.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    progressDialog.dismiss();
                    if (page != -1){
                        loadPurchases(false);
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return BaseActivity.getLastInstance().getString(R.string.prodotti_titolo);
    }

    @Override
    public void requestPageUpdate() {

    }

    @Override
    public void parentResumeCall() {

    }

    //region Rx
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(RxHttpResponse rxHttpResponse) {
        // Any status below 300, such as 200 or 204, counts as a successful cancellation; 404 or
        // 500 shows the generic error.
        if (rxHttpResponse.getStatusCode() < 300) {
            Toast.makeText(getContext(), R.string.booking_cancelled, Toast.LENGTH_LONG).show();
            // The delayed reload passes true, so the adapter is cleared before the orders are
            // fetched again.
            view.postDelayed(()->loadPurchases(true), 300);
        } else {
            Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A cancellation call that ends with an exception reaches only this method and shows nothing
     * to the user.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
    //endregion

}
