/*
 * Shows the user's cart contents in the navigation drawer, built per shop from the orders emitted
 * by OrderController. The list covers one user shop when a SHOP_ID argument matches a stored user
 * shop, and all orders otherwise. Each emission rebuilds the adapter, and a tapped item is passed
 * to the responder given at construction. When an order's shop cannot be resolved, a background
 * thread re-requests cart data after 200 ms, a bounded number of times per resume.
 */
package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.databinding.CartDrawerFragmentLayoutBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.adapters.CartAdapterV2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CartDrawerFragment extends BaseFragment implements Observer<List<Order>> {

    /**
     * The same key names the Bundle argument here and the intent extra that
     * BottomNavigationFragment sends to CartShopFragment.
     */
    public static String SHOP_ID = "shop_id";
    private CartAdapterV2 adapter;
    private GResponder<CartAdapterV2.CartItem> responder;
    private UserShopManager userShopManager;
    private int shopID;
    /**
     * -1 means no single shop was resolved, so the all-orders stream is used.
     */
    private int userShopID = -1;
    /**
     * Cart requests retried since the last resume because an order's shop was not stored yet; at
     * most MAX_CART_RETRIES, 200 ms apart.
     */
    private int cartRetries = 0;
    /**
     * The counter is shared by all orders of all emissions since the last resume, so several
     * unresolved orders in one emission each use up a retry.
     */
    private static final int MAX_CART_RETRIES = 25;

    public static CartDrawerFragment newInstance(GResponder<CartAdapterV2.CartItem> responder) {
        CartDrawerFragment fragment = new CartDrawerFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        // The responder is held in a field, not in the arguments Bundle, so it is not restored when
        // the system recreates the fragment; each host adds a fresh drawer with its own responder
        // when its view is created again.
        fragment.responder = responder;

        return fragment;
    }

    public static CartDrawerFragment newInstance(GResponder<CartAdapterV2.CartItem> responder, Integer shopID) {
        CartDrawerFragment fragment = new CartDrawerFragment();
        Bundle args = new Bundle();
        args.putInt(SHOP_ID, shopID);
        fragment.setArguments(args);

        fragment.responder = responder;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        userShopManager = new UserShopManager();
        // The one-argument factory stores no SHOP_ID, and Bundle.getInt then returns 0, so the
        // lookup below runs with 0.
        shopID = getArguments().getInt(SHOP_ID);

        if(shopID != -1){
            UserShop userShop = userShopManager.getUserShopfromDB(shopID);
            if(userShop != null)
                userShopID = userShop.getId();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cartDrawerFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.cart_drawer_fragment_layout, container, false);

        // Taps are forwarded only while a responder is set.
        adapter = new CartAdapterV2(getContext(), cartItem -> {
            if (responder != null) {
                responder.onGResponse(cartItem);
            }
        });

        cartDrawerFragmentLayoutBinding.cartList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cartDrawerFragmentLayoutBinding.cartList.setAdapter(adapter);

        // Chooses the shop-filtered stream only when onCreate resolved a stored user shop.
        if(userShopID != -1){
            OrderController.getMyOrdersObservable(userShopID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this);
        }else {
            OrderController.getMyOrdersObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this);
        }



        return cartDrawerFragmentLayoutBinding.getRoot();
    }

    private CartDrawerFragmentLayoutBinding cartDrawerFragmentLayoutBinding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the retry budget and then asks OrderController for fresh cart data,
        // which arrives through onNext.
        cartRetries = 0;
        Observable.just(false).subscribe(OrderController.cartOrderDataRequest);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposal is deferred to onDestroy through the inherited destroy-action stack.
        addOnDestroyAction(()->d.dispose());
    }

    @Override
    public void onNext(List<Order> orders) {
        showCartList(orders);
    }

    /**
     * Example: orders [A with two items, B with none] clear the list, show it because the size is
     * positive, add A's items and leave B alone since the adapter is no longer empty. A single
     * empty order B switches to the empty view.
     */
    private void showCartList(List<Order> orders){
        adapter.removeItems(adapter.getItems());
        adapter.notifyDataSetChanged();

        if ( orders.size() > 0 ){
            cartDrawerFragmentLayoutBinding.emptyListLayout.setVisibility(View.GONE);
            cartDrawerFragmentLayoutBinding.cartList.setVisibility(View.VISIBLE);
        } else {
            cartDrawerFragmentLayoutBinding.emptyListLayout.setVisibility(View.VISIBLE);
            cartDrawerFragmentLayoutBinding.cartList.setVisibility(View.GONE);
        }

        // An order with items shows the list; an order without them shows the empty view only
        // while no items have been added.
        for(Order order : orders){

            try {
                // Any exception from this lookup or from reading the booking goes to the retry
                // branch below.
                Shop shop = userShopManager.getUserShopfromDBUsingID(order.getUser_shop()).getShop();
                if (order.getBuybooking().getBuyEntitybooking_set().size() > 0) {
                    cartDrawerFragmentLayoutBinding.emptyListLayout.setVisibility(View.GONE);
                    cartDrawerFragmentLayoutBinding.cartList.setVisibility(View.VISIBLE);
                    adapter.addItems(CartAdapterV2.CartItem.generateShopCartList(shop, order.getBuybooking()));
                } else if (adapter.getItems().isEmpty()) {
                    cartDrawerFragmentLayoutBinding.emptyListLayout.setVisibility(View.VISIBLE);
                    cartDrawerFragmentLayoutBinding.cartList.setVisibility(View.GONE);
                }
            }catch (Exception e){
               // retry the cart request shortly when the shop is not yet available
               if (cartRetries++ < MAX_CART_RETRIES) new Thread(()->{
                   try {
                       // Waits 200 ms off the main thread, then re-requests while this screen is
                       // still there.
                       Thread.sleep(200);
                   } catch (InterruptedException ex) {
                       ex.printStackTrace();
                   }
                   // Skips the request if the fragment is no longer added after the wait.
                   if (isAdded())
                       Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
               }).start();
            }
        }
    }

    /**
     * Errors are ignored, and no further onNext calls follow for this subscription.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
