/*
 * Shows the current user's active bookings as one list in three sections (services, menus and
 * reserves), each headed by a title string, and lets the user open a booking or cancel it. Each
 * time the page resumes, onShow clears the shared list and starts three asynchronous loads.
 * multipleLoading counts those loads so that one static progress dialog stays up until the last
 * response arrives; then either the empty-list text or the RecyclerView is shown. A cancellation
 * confirmed in a dialog is sent through Booking.cancelBooking, and the fragment observes the HTTP
 * response itself, reloading the list on success.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyMenuActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyReserveActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyServiceActiveBookings;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListBookingsViewAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts both as a pager page and as the RxJava Observer for cancellation requests, so onNext and
 * onError below handle every cancelBooking response subscribed from the adapter's cancel callback.
 */
public class ListaBookingsNew extends MyFragmentPagerAdapter.PageFragment implements Observer<RxHttpResponse> {
    public static final String USER_SHOP = "userShopCached";

    /**
     * Static, so every instance of this fragment shares one lock; it serialises the section
     * appends done in the three load callbacks.
     */
    private final static Object sync = new Object();


    private boolean show_shop = false;
    private ListBookingsViewAdapter adapter;
    /**
     * Raw list mixing section title Strings with booking objects; the adapter holds this same
     * instance, so every change must be followed by a notify call on the adapter.
     */
    private List listaBookings;
    private List serviceList;
    private List reserveList;
    private List menuList;
    private List productList;
    private TextView tvListaVuota;
    private UserShop currentUserShop;

    /* indica il numero di caricamenti in corso. utilizzare le funzioni multipleLoading per gestire contemporaneamente le animazioni */
    private int numberOfLoading=0;

    /* round of loads started by the latest onShow; responses from earlier rounds are not appended */
    private int loadRound = 0;

    private RecyclerView recycleList;
    private LinearLayoutManager layoutManager;
    private View footer;

    private View view;

    /**
     * Leaves USER_SHOP out of the bundle, so onCreate keeps currentUserShop null and the loaders
     * receive null as the shop.
     */
    public static ListaBookingsNew newInstance(){
        ListaBookingsNew fragment = new ListaBookingsNew();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static ListaBookingsNew newInstance(UserShop userShop){
        ListaBookingsNew fragment = new ListaBookingsNew();
        Bundle bundle = new Bundle();
        // Serialised with the Gson built by GsonRealmBuilder, the same helper onCreate uses to
        // read it back.
        bundle.putString(USER_SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(userShop));
        fragment.setArguments(bundle);
        // The shop is stored in the field and, as JSON, in the arguments bundle, from which a
        // fragment recreated through the no-arg constructor reads it back in onCreate.
        fragment.currentUserShop = userShop;
        return fragment;
    }

    public static String TAG = "_ListaBookings";
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The "null" check covers a shop that was null when serialised, since Gson writes a null
        // object as the text null.
        String json = getArguments().getString(USER_SHOP);
        if (currentUserShop == null && json != null && !json.equals("null"))
            currentUserShop = new GsonRealmBuilder().createAndGetFromJSON(json, UserShop.class);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Kept for string lookups, dialogs and Toasts done later in asynchronous callbacks.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated with no parent, so it is not attached to the page layout here; only its
        // progress bar is tinted below.
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lista_bookings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        tvListaVuota = view.findViewById(R.id.tvListaVuota);

        ProgressBar progressBar = footer.findViewById(R.id.progressBar1);
        // Multiplying by black zeroes every colour channel, and adding colorPrimary then paints
        // the whole indeterminate drawable in the primary colour.
        progressBar.getIndeterminateDrawable().setColorFilter(
                new LightingColorFilter(Color.BLACK, getResources().getColor(R.color.colorPrimary)));

        // get the reference of RecyclerView
        recycleList = view.findViewById(R.id.generic_recyclerview);

        // set a LinearLayoutManager with vertical orientation
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // set LayoutManager to RecyclerView
        recycleList.setLayoutManager(layoutManager);

        // create an Object for Adapter
        listaBookings = new ArrayList<Object>();
        // The adapter shares listaBookings and receives two callbacks: a click that opens the
        // booking details, and a cancel request that asks for confirmation first.
        adapter = new ListBookingsViewAdapter(activity, listaBookings, show_shop, new GResponder<MyActiveBookings>() {
            @Override
            public void onGResponse(MyActiveBookings activeBooking) {
                getBookingDetails(activeBooking);
            }
        }, bookings -> new AlertDialog.Builder(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.booking_cancellation_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Exact class comparison, so only these three concrete types start a
                        // cancellation; any other booking type makes the Yes button do nothing.
                        if (bookings.getClass() == MyServiceActiveBookings.class)
                            Booking.cancelBooking((MyServiceActiveBookings) bookings).subscribe(ListaBookingsNew.this);
                        if (bookings.getClass() == MyReserveActiveBookings.class)
                            Booking.cancelBooking((MyReserveActiveBookings) bookings).subscribe(ListaBookingsNew.this);
                        if (bookings.getClass() == MyMenuActiveBookings.class)
                            Booking.cancelBooking((MyMenuActiveBookings) bookings).subscribe(ListaBookingsNew.this);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(R.drawable.ic_warning_24dp)
                .show());

        // Set the Adapter to RecyclerView
        recycleList.setAdapter(adapter);
    }

    /**
     * funzioni per gestire lo spegnimento e l'accensione del loading in base
     * al numero di caricamenti attivi
     *
     */
    private void multipleLoading(boolean b){
        // Calls must come in on/off pairs. In onShow the count goes 0→1 (dialog shown), then to 2
        // and 3; each response brings it down, and only the third, reaching 0, hides the dialog.
        if(b){
            if(numberOfLoading==0)
                loadingScreenOn();
            numberOfLoading++;
        }else{
            numberOfLoading--;
            if(numberOfLoading==0){
                // After a 100 ms delay, the list size at that moment decides whether the empty
                // text or the RecyclerView is visible.
                view.postDelayed(() -> {
                    loadingScreenOff();
                    if(listaBookings.size() == 0) {
                        view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.generic_recyclerview).setVisibility(View.GONE);
                    }else {
                        view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                        view.findViewById(R.id.generic_recyclerview).setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController analyticsController = AnalyticsController.getInstance();
        analyticsController.sendScreen(activity, GA_TAG);
        // Runs on every resume, so returning to this page always reloads all three sections from
        // scratch.
        onShow();
    }

    public void onShow() {
        // Cleared and notified before the loads start, so sections from the previous round never
        // stay on screen.
        listaBookings.clear();
        adapter.notifyDataSetChanged();
        // A stale callback still calls multipleLoading(false). For example, if a cancellation
        // reload starts round 2 while a round 1 response is pending, that response skips its
        // append but still lowers the counter, keeping it balanced.
        final int round = ++loadRound;

        multipleLoading(true);
        Booking.getMyServiceActiveBookings(currentUserShop, new GResponder<List<MyServiceActiveBookings>>() {
            @Override
            public void onGResponse(List<MyServiceActiveBookings> myServiceActiveBookings) {
                // A null list skips the append but still counts as a finished load.
                if (myServiceActiveBookings != null && round == loadRound) {
                    synchronized (sync) {
                        serviceList = new ArrayList<>();
                        serviceList.addAll(myServiceActiveBookings);

                        if (serviceList.size() > 0) {
                            // Sorting relies on the natural ordering of the booking class, so the
                            // elements must be Comparable.
                            Collections.sort(serviceList);
                            listaBookings.add(mContext.getString(R.string.servizi_titolo));
                            listaBookings.addAll(serviceList);
                            // The range starts at the header and covers header plus items. If the
                            // list already holds a menu title and 2 menus (3 entries), 4 services
                            // insert at index 3 with count 5. Sections therefore appear in the
                            // order their responses arrive, not in a fixed order.
                            adapter.notifyItemRangeInserted(listaBookings.indexOf(mContext.getString(R.string.servizi_titolo)), serviceList.size() + 1);
                        }
                    }
                }

                multipleLoading(false);
            }
        });

        multipleLoading(true);
        Booking.getMyMenuActiveBookings(currentUserShop, new GResponder<List<MyMenuActiveBookings>>() {
            @Override
            public void onGResponse(List<MyMenuActiveBookings> myMenuActiveBookings) {
                if (myMenuActiveBookings != null && round == loadRound) {
                    synchronized (sync) {
                        menuList = new ArrayList<>();
                        menuList.addAll(myMenuActiveBookings);

                        if (menuList.size() > 0) {
                            Collections.sort(menuList);
                            listaBookings.add(mContext.getString(R.string.menu_titolo));
                            listaBookings.addAll(menuList);
                            adapter.notifyItemRangeInserted(listaBookings.indexOf(mContext.getString(R.string.menu_titolo)), menuList.size() + 1);
                        }
                    }
                }

                multipleLoading(false);
            }
        });

        multipleLoading(true);
        Booking.getMyReserveActiveBookings(currentUserShop, new GResponder<List<MyReserveActiveBookings>>() {
            @Override
            public void onGResponse(List<MyReserveActiveBookings> myReserveActiveBookings) {
                if (myReserveActiveBookings != null && round == loadRound) {
                    synchronized (sync) {
                        reserveList = new ArrayList<>();
                        reserveList.addAll(myReserveActiveBookings);

                        if (reserveList.size() > 0) {
                            Collections.sort(reserveList);
                            listaBookings.add(mContext.getString(R.string.reserve_titolo));
                            listaBookings.addAll(reserveList);
                            adapter.notifyItemRangeInserted(listaBookings.indexOf(mContext.getString(R.string.reserve_titolo)), reserveList.size() + 1);
                        }
                    }
                }

                multipleLoading(false);
            }
        });
    }

    private void getBookingDetails(MyActiveBookings activeBooking) {
        // Details open as a new fragment added through the host activity, with the tapped booking
        // passed to BookingDetails.
        activity.addFragment(BookingDetails.newInstance(activeBooking));
    }

    /***********************
     * STATIC METHODS
     *
     * --> functions to manage loadingScreenOn and loadingScreenOff from any part of code.
     *
     ***********************/
    static ProgressDialog progress;
    static Timer progressDialogTimer;

    public static void loadingScreenOn(String message, String title, boolean blocking) {
        // While a dialog is showing, further calls are ignored, including their message and title.
        if((progress!=null) && progress.isShowing()) return;
        progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
        if (title != null && !title.isEmpty())
            progress.setTitle(title);

        // Any earlier auto-dismiss timer is cancelled first, so only the newest dialog's 15-second
        // timeout is pending.
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();
        }
        progressDialogTimer = new Timer();
        // Dismisses the dialog after 15000 ms even if loadingScreenOff is never called, such as
        // when a load never answers.
        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress != null) progress.dismiss();
            }
        }, 15000);
        progress.setMessage(message);
        // A blocking dialog cannot be dismissed with back or an outside tap; it closes only by
        // loadingScreenOff or the timeout.
        progress.setCancelable(!blocking); // disable dismiss by tapping outside of the dialog
        progress.show();
    }

    public static void loadingScreenOn() {
        // Default form: the generic loading text, no title, and blocking.
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    /**
     * Only dismisses; the pending timeout keeps running and later dismisses whatever dialog
     * progress then refers to.
     */
    public static void loadingScreenOff(){
        if(progress!=null) progress.dismiss();
    }

    public static final String GA_TAG = "MyBookingsList";

    /*********************************************************
     * it returns text for PageFragment bar (tabs)
     *********************************************************/
    @Override
    public String getPageTitle(){
        // Resolved through the last BaseActivity instance, so it works without this fragment being
        // attached.
        return BaseActivity.getLastInstance().getString(R.string.shop_mybookings);
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void requestPageUpdate() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(RxHttpResponse httpResponse) {
        // Any status below 300 counts as a successful cancellation. Other statuses, including a
        // network failure reported as status 0, show an error and leave the list unchanged.
        if (httpResponse.getStatusCode() < 300) {
            Toast.makeText(mContext, R.string.booking_cancelled, Toast.LENGTH_LONG).show();

            // The 300 ms delay lets the Toast appear before onShow clears the list and starts a
            // new load round.
            view.postDelayed(this::onShow, 300);
        } else {
            Toast.makeText(mContext, R.string.errore, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Falls back to the generic warning text when the error carries no message, so the Toast
        // never shows null.
        Toast.makeText(mContext, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : mContext.getString(R.string.warning), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {

    }
}
