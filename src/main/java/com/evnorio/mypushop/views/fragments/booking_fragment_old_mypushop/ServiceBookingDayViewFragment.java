/*
 * Shows the bookable time slots of one booking service for a single day and lets the user step day
 * by day, pick preferred resources and go on to payment with the chosen slot. Service, shop and
 * day arrive through newInstance and setData. onResume then calls onShow, which builds the
 * resource selector and calls generateEvent; a background thread there scans the day with the
 * service's isBookable and hands the slots to the requests list shown in a three-column grid.
 * Stepping into another month first fetches openings and busy intervals through
 * loadOpeningsAndBusy, then regenerates once both have answered. start and end hold the shown day
 * and are shared by the navigation handlers, the resource toggles and regeneration, while the
 * loading dialog, its auto-dismiss timer and the sync lock are static and so shared by every
 * instance.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingResource;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListIntervallAdapter;
import com.evnorio.mypushop.views.fragments.BaseFragment;
import com.evnorio.mypushop.views.fragments.PaymentFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceBookingDayViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Screen name sent to analytics on every resume.
     */
    public static final String GA_TAG = "ServiceTime";
    /**
     * Argument keys under which newInstance stores the service, shop and day that onCreate reads
     * back.
     */
    private static final String SERVICE = "service";
    private static final String SHOP = "shop";
    private static final String DAY = "day";
    /**
     * Set through setData; while it is null, onShow builds nothing.
     */
    public BookingService currentService;
    Shop currentShop;
    ListIntervallAdapter adapter;
    TextView dayText;
    MenuItem bookMenuItem;
    View view;
    LayoutInflater inflater;
    /**
     * variabile che sincronizza l'accesso al fragment
     */
    static final Object sync = new Object();
    /**
     * Slots of the shown day in scan order, cleared and refilled on the UI thread after every
     * scan, and searched by prepareSendBooking for the selected one.
     */
    private List<BookingRequest> requests = new ArrayList<>();

    /**
     * Start of the shown day; the navigation handlers change it in place with setTime, so code
     * that runs later must copy it first.
     */
    Date start = new Date();
    Date end = new Date();
    /**
     * Stays null unless the shop names a non-empty timezone; handed to the adapter when the view
     * is created.
     */
    private TimeZone currentTimezone;


    /**
     * Service, day and shop are kept in fields and also put in the arguments, from which onCreate
     * reads them back after the system recreates the fragment.
     */
    public static ServiceBookingDayViewFragment newInstance(BookingService bookingService, Shop shop, CalendarDay day) {
        ServiceBookingDayViewFragment serviceBookingDayViewFragment = new ServiceBookingDayViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVICE, bookingService);
        bundle.putParcelable(SHOP, shop);
        bundle.putParcelable(DAY, day);
        serviceBookingDayViewFragment.setArguments(bundle);
        serviceBookingDayViewFragment.setData(bookingService, day);
        serviceBookingDayViewFragment.currentShop = shop;
        return serviceBookingDayViewFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The service comes back with the activities, resources and openings the month view loaded.
        if (currentService == null) {
            setData((BookingService) getArguments().getSerializable(SERVICE), getArguments().getParcelable(DAY));
            currentShop = getArguments().getParcelable(SHOP);
        }
        if(currentShop != null && currentShop.getTimezone() != null && !currentShop.getTimezone().isEmpty()) {
            currentTimezone = TimeZone.getTimeZone(currentShop.getTimezone());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_booking, menu);
        bookMenuItem = menu.findItem(R.id.action_booking_send);
        // Returning false leaves the click unconsumed, so the normal menu item selection still
        // follows.
        bookMenuItem.setOnMenuItemClickListener(item -> {
            prepareSendBooking();
            return false;
        });


        // The null checks let this work when the inflated menu lacks these items.
        MenuItem itemShare = menu.findItem(R.id.action_share);
        if(itemShare != null) {
            itemShare.setVisible(false);
        }

        MenuItem cartMenu = menu.findItem(R.id.actionCart);
        if(cartMenu != null) {
            cartMenu.setVisible(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.service_booking_day_view, container, false);
        this.inflater = inflater;
        view.findViewById(R.id.textContainer).setOnClickListener(v -> {
        });

        RecyclerView recycler = view.findViewById(R.id.intervalli_recyclerview);
        // Three slots per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler.setLayoutManager(gridLayoutManager);

        recycler.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.generic_item_small)));


        // The adapter gets the same requests list that the scan later refills, plus the timezone
        // resolved in onCreate.
        adapter = new ListIntervallAdapter(getActivity(), requests);
        adapter.setTimeZone(currentTimezone);
        recycler.setAdapter(adapter);

        dayText = view.findViewById(R.id.dayText);


        view.findViewById(R.id.dayPrev).setOnClickListener(v -> {
            // Going back, the old start becomes end, so the window runs from the new day's start
            // to the old one; for example, from 1 March 00:00 the window becomes 28 February 00:00
            // to 1 March 00:00.
            end = new Date();
            end.setTime(start.getTime());
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            int currentMonth = c.get(Calendar.MONTH);
            c.add(Calendar.DATE, -1);
            start.setTime(c.getTime().getTime());

            // Stepping back from the 1st lands in the previous month, so only that one-day window
            // is fetched before regenerating.
            if (currentMonth != c.get(Calendar.MONTH)) {
                loadOpeningsAndBusy(start, end);
            } else {
                generateEvent(start, end);
            }


        });
        view.findViewById(R.id.dayNext).setOnClickListener(v -> {
            // Any forward step leaves a past day to return to, so the back arrow is shown again.
            view.findViewById(R.id.dayPrev).setVisibility(View.VISIBLE);
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            int currentMonth = c.get(Calendar.MONTH);
            c.add(Calendar.DATE, 1);
            start.setTime(c.getTime().getTime());

            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 0);
            end = new Date(c.getTime().getTime());

            // When the step crosses into a new month, openings and busy intervals are fetched for
            // the whole month. The range runs from day 1 at 00:00:00.000 to the last day at
            // 23:59:59.000; minute and second are set back to 59 below. For example, stepping from
            // 31 January fetches 1 to 28 February in a non-leap year.
            if (currentMonth != c.get(Calendar.MONTH)) {
                // new month: load the whole month
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                Date dayStart = new Date(c.getTime().getTime());

                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
                c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                Date dayEnd = new Date(c.getTime().getTime());

                // A forward step into a new month always lands on its 1st, so dayStart falls on
                // the new shown day and generateEvent labels that day.
                loadOpeningsAndBusy(dayStart, dayEnd);
            } else {
                generateEvent(start, end);
            }
        });


        return view;
    }

    private void prepareSendBooking() {

        BookingRequest selected = null;

        // The first request flagged selectedInList wins; since the scan appends in time order,
        // that is the earliest flagged slot.
        for (BookingRequest br : requests) {
            if (br.selectedInList) {
                selected = br;
                break;
            }
        }

        if (selected != null) {
            showServicePaymentFragment(selected, currentService);
        } else {
            showAlertSelectTime();
        }


    }

    private void showAlertSelectTime() {
        // requireNonNull throws if the fragment is no longer attached to a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.AppThemeAlertDialog);

        builder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> {

                });
        builder.setMessage(R.string.select_time);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The positive button exists only once the dialog is shown, so the styling has to follow
        // show().
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setTextColor(Color.WHITE);
        b.setPadding(10, 10, 10, 10);
        b.setBackground(getResources().getDrawable(R.drawable.rounded_button, null));
    }
    private void showServicePaymentFragment(BookingRequest bookingRequest, BookingService service) {
        // activity comes from BaseFragment; the book menu item is handed over along with the
        // chosen slot and service.
        activity.addFragment(PaymentFragment.newInstance(bookingRequest, service, bookMenuItem));

    }

    public void addResourceToSelector() {
        LinearLayout ll = view.findViewById(R.id.resourceSelector);
        // Clearing first matters because onShow rebuilds the selector on every resume; without it,
        // items would pile up.
        ll.removeAllViews();
        for (final BookingResource r : currentService.readedResourceCache.values()) {

            // Resources not flagged selectable get no entry.
            if (!r.selectable) {
                continue;
            }

            final RelativeLayout resourceItem = (RelativeLayout) inflater.inflate(R.layout.resource_item_layout, null);
            ((TextView) resourceItem.findViewById(R.id.resourceName)).setText(r.getNome());
            if (r.getImage() != null) {
                showImage(resourceItem.findViewById(R.id.resourceAvatarImage), r.getImage());
            }

            resourceItem.setOnClickListener(v -> {
                ImageView i = resourceItem.findViewById(R.id.resourceSelected);
                // The check icon's visibility doubles as the toggle state, which is why it is set
                // from preferedResourceCache when the item is built.
                if (i.getVisibility() == View.VISIBLE) {
                    i.setVisibility(View.INVISIBLE);
                    if (currentService.preferedResourceCache.containsKey(r.getId())) {
                        currentService.preferedResourceCache.remove(r.getId());
                    }
                } else {
                    i.setVisibility(View.VISIBLE);
                    currentService.preferedResourceCache.put(r.getId(), r);
                }

                // The shown day is scanned again so the slots follow the new preferred set.
                generateEvent(start, end);
            });

            ll.addView(resourceItem);
            if (currentService.preferedResourceCache.containsKey(r.getId())) {
                resourceItem.findViewById(R.id.resourceSelected).setVisibility(View.VISIBLE);
            }
        }
    }

    private void generateEvent(final Date start, final Date end) {


        // The label uses the device locale's long date style and default timezone, not
        // currentTimezone.
        String s = DateFormat.getDateInstance(DateFormat.LONG).format(start);
        dayText.setText(s);
        Calendar c = Calendar.getInstance();
        // c starts at now and is cut to today's midnight; the back arrow hides only when start
        // equals that instant to the millisecond.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTime().equals(start)) {
            view.findViewById(R.id.dayPrev).setVisibility(View.INVISIBLE);
        }


        // start is copied because the navigation handlers mutate it in place while this thread may
        // still be waiting for the lock.
        final Date day = new Date(start.getTime());
        new Thread() {
            @Override
            public void run() {
                // Holding sync means only one regeneration at a time builds the slots; requests,
                // which the adapter also reads, is refilled on the UI thread. The loading dialog
                // calls are posted because this runs off the UI thread.
                synchronized (sync) {

                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOn();
                        }
                    });

                    generateEventsForDay(day);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOff();
                        }
                    });
                }
            }
        }.start();

    }


    private List<BookingCalendar> generateEventsForDay(final Date date) {
        BookingRequest br;
        List<BookingCalendar> result = new ArrayList<BookingCalendar>();
        Date dayEnd;
        ArrayList<Date> startEnd;
        final List<BookingRequest> found = new ArrayList<>();

        // scan the day minute by minute, jumping ahead by the service duration after each slot
        for (int _i = 0; _i < 1440; ) {
            final Date _day = new Date();
            _day.setTime(date.getTime() + (_i * 60 * 1000));
            br = currentService.isBookable(_day);
            if (br != null && !br.isOutOfBookingTime) {
                // A request is kept only if it starts at or after the end of the last kept one, so
                // kept slots never overlap.
                if (found.size() == 0 || _day.after(found.get(found.size() - 1).end) || _day.compareTo(found.get(found.size() - 1).end) == 0) {

                    found.add(br);
                    startEnd = new ArrayList<Date>();
                    startEnd.add(_day);
                    dayEnd = new Date();
                    dayEnd.setTime(_day.getTime() + currentService.serviceDuration);


                    startEnd.add(dayEnd);
                    _i += (currentService.serviceDuration / (60 * 1000));
                }
            } else if (br == null) {
                _i += 5;
            } else if (br.isOutOfBookingTime) {
                _i += (currentService.serviceDuration / (60 * 1000));
            }
        }

        // Refilling requests, the empty-state toggle and the adapter refresh must run on the UI
        // thread, after the slots have been built.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                requests.clear();
                requests.addAll(found);
                if (requests.size() == 0) {
                    view.findViewById(R.id.intervalli_recyclerview).setVisibility(View.GONE);
                    view.findViewById(R.id.noAvaiability).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.intervalli_recyclerview).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noAvaiability).setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }, 100);
        return result;
    }


    private int daysBetween(long starttime, long endtime) {
        // Whole days between two epoch-millisecond times, truncated toward zero; 86,400,000 ms is
        // one day, so 36 hours gives 1.
        return (int) ((endtime - starttime) / 86400000L);
    }

    /**
     * abbiamo l'url dell'immagine
     *
     * @param url
     */
    public void showImage(final ImageView imageView, String url) {

        // Glide.with(this) ties the load to the fragment's lifecycle; the image is fit centered
        // with no animation.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .fitCenter())
                .into(imageView);
    }

    public void setData(BookingService service, CalendarDay day) {
        currentService = service;
        // Cloned so that the in-place setTime calls on start do not alter the CalendarDay's own
        // date.
        start = (Date) day.getDate().clone();
        end = new Date();
        // 86,399,999 ms is one day minus one millisecond, so end is 23:59:59.999 when the day's
        // date is at midnight.
        end.setTime(day.getDate().getTime() + 86399999L);


    }


    /**
     * Static, so one dialog and one auto-dismiss timer are shared by every instance.
     */
    static Timer progressDialogTimer;
    static ProgressDialog progress;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, ServiceBookingDayViewFragment.GA_TAG);
        onShow();

    }


    /**
     * Runs on every resume, rebuilding the selector and rescanning the day each time the fragment
     * is shown.
     */
    public void onShow() {
        if (currentService != null) {
            addResourceToSelector();
            generateEvent(start, end);
        }
    }


    public static void loadingScreenOn(String message, String title, boolean setCancel) {
        // A dialog already on screen is kept, so overlapping callers do not stack dialogs; the new
        // message and title are then ignored.
        if (progress != null && progress.isShowing()) {
            return;
        }

        // Built on the last activity instance known to BaseActivity rather than a fragment
        // context, which lets this static method run without one.
        progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
        if (title != null && !title.isEmpty()) {
            progress.setTitle(title);
        }
        // Cancelling the old timer leaves a single pending auto-dismiss, fired 15,000 ms after the
        // latest dialog was opened.
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();
        }

        progressDialogTimer = new Timer();

        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (progress != null) {
                    progress.dismiss();
                }
            }
        }, 15000);

        progress.setMessage(message);
        // The flag is negated: passing true makes the dialog not cancelable by the user, as the
        // no-argument overload does.
        progress.setCancelable(!setCancel);
        progress.show();
    }

    public static void loadingScreenOn() {
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    public static void loadingScreenOff() {
        // The reference is kept after dismissing, so the next loadingScreenOn sees isShowing false
        // and builds a new dialog.
        if (progress != null) {
            progress.dismiss();
        }
    }

    private void loadOpeningsAndBusy(final Date starttime, final Date endtime) {

        // Each observable emits true once its callback fires; the fetched result itself is
        // discarded here.
        Observable<Boolean> obsOpenings = Observable.create(subscriber ->
                Booking.getServiceOpenings(currentService, starttime, endtime,
                        result -> {
                            subscriber.onNext(true);
                        }));

        Observable<Boolean> obsBusy = Observable.create(subscriber ->
                Booking.getBusyIntervall(currentService, starttime, endtime,
                        result -> {
                            subscriber.onNext(true);
                        }));


        // zip pairs the first emission of each, so generateEvent runs only after both openings and
        // busy intervals have answered; if either callback never fires, nothing is regenerated.
        Observable obs = Observable.zip(obsOpenings, obsBusy,
                (openings, busy) -> Observable.just(true)).subscribeOn(Schedulers.io());

        // subscribeOn makes both requests start from an io thread.
        obs.subscribe(result -> generateEvent(starttime, endtime));

    }


    /**
     * Every item gets space on the left, right and top but none at the bottom; with a space of 8
     * px, neighbours in a row sit 16 px apart and rows 8 px apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = 0;

            outRect.top = space;
        }
    }

}
