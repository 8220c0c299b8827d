/*
 * Shows a month calendar that marks each day of the shown month as bookable (black) or not (gray)
 * for one service at one shop. Above it is a row of the service's selectable resources, which the
 * user can mark as preferred. On each show the service's activities and resources are loaded once.
 * Then openings and busy intervals are fetched together for the month range held in start and end,
 * and once both answer, a per-day check probes each day in five-minute steps and fills
 * daysBookable in day order. The decorators and the date listener read that list, and tapping a
 * bookable day opens the day view; changing month or toggling a resource recomputes it, while a
 * shared static progress dialog covers each load.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingResource;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.DayBookable;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceBookingMonthViewFragment extends BaseFragment implements View.OnClickListener {

    public static final String GA_TAG = "ServiceDate";
    private static final String SERVICE = "service";
    private static final String SHOP = "shop";
    /**
     * One dialog shared by every instance and by the static loading helpers; loadingScreenOn
     * leaves it alone while it is showing and replaces it otherwise.
     */
    static ProgressDialog progress;
    /**
     * Pending auto-dismiss for the dialog; each new dialog cancels the previous timer, so only the
     * latest 15-second countdown remains.
     */
    static Timer progressDialogTimer;
    static final Object sync = new Object();

    View view;
    RelativeLayout monthView;
    MaterialCalendarView calendar;
    Shop currentShop;
    BookingService currentService;
    Date selectedDate;

    private boolean openingCaricati;
    private boolean busyCaticati;
    private boolean serviceCaricato;
    private List<BookingRequest> requests = new ArrayList<>();
    /**
     * Bookability per day of the shown month, at index day-1. It is empty while a load runs, which
     * makes the decorators paint every day gray and the date listener refuse every tap.
     */
    private List<Boolean> daysBookable = new ArrayList<>();
    /**
     * Handle of the running per-day computation, so a newer computation can stop an older one
     * before it writes into daysBookable.
     */
    private Disposable dayBookableDisposable;
    LayoutInflater inflater;
    Date currentDate = new Date();
    /**
     * start and end are the first instant and last second of the shown month. They are changed in
     * place with setTime, so every holder of these two objects, including running lambdas, sees
     * the month now shown.
     */
    Date start = new Date();
    Date end = new Date();

    /**
     * Service and shop are kept in fields and also put in the arguments, from which onCreate reads
     * them back after the system recreates the fragment.
     */
    public static ServiceBookingMonthViewFragment newInstance(BookingService s, Shop currentShop) {
        ServiceBookingMonthViewFragment fragment = new ServiceBookingMonthViewFragment();
        Bundle args = new Bundle();
        args.putString(SERVICE, RxHttpRequest.gson.toJson(s));
        args.putParcelable(SHOP, currentShop);
        fragment.setArguments(args);
        fragment.currentService = s;
        fragment.currentShop = currentShop;
        return fragment;
    }

    /**
     * Same as the other factory, but the shop comes from the locally stored user shop with this
     * id; getShop is called directly on the lookup result.
     */
    public static ServiceBookingMonthViewFragment newInstance(BookingService s, int shopId) {
        ServiceBookingMonthViewFragment fragment = new ServiceBookingMonthViewFragment();
        Bundle args = new Bundle();
        args.putString(SERVICE, RxHttpRequest.gson.toJson(s));
        fragment.setArguments(args);
        fragment.currentService = s;
        fragment.currentShop = new UserShopManager().getUserShopfromDB(shopId).getShop();
        args.putParcelable(SHOP, fragment.currentShop);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the service's own fields come back; onShow loads its activities and resources again.
        if (currentService == null) {
            currentService = RxHttpRequest.gson.fromJson(getArguments().getString(SERVICE), BookingService.class);
            currentShop = getArguments().getParcelable(SHOP);
        }
    }


    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {

        view = i.inflate(R.layout.service_booking_month_view, container, false);
        inflater = i;
        // calculate start & end
        Calendar c = Calendar.getInstance();

        // The same Calendar moves from day one at 00:00:00.000 to the month's last day at
        // 23:59:59.000; in a 30-day month the range runs from the 1st to the 30th.
        c.set(Calendar.DAY_OF_MONTH,c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        start.setTime(c.getTime().getTime());

        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        end.setTime(c.getTime().getTime());

        monthView = view.findViewById(R.id.calendarMonthContainer);
        monthView.setVisibility(View.VISIBLE);
        calendar = view.findViewById(R.id.calendarView);

        // Days whose index lies past the loaded list count as not bookable, so the whole month is
        // gray before data arrives; e.g. with an empty list, day 5 gives 0 >= 5, which is false,
        // so the day is grayed.
        final DayViewDecorator gray = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // grigio cancellato
                if (daysBookable.size() >= day.getDay())
                    return !daysBookable.get(day.getDay() - 1);
                return true;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.LTGRAY));
            }
        };
        // Mirror of the gray rule: black only for a loaded day whose flag is true, so each day
        // gets exactly one of the two colors.
        final DayViewDecorator black = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                if (daysBookable.size() >= day.getDay())
                    return  daysBookable.get(day.getDay() - 1);
                return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.BLACK));
            }
        };
        calendar.addDecorator(gray);
        calendar.addDecorator(black);

        // A tap opens the day view only when that day is loaded and bookable; the size check keeps
        // get from reading past the list while a load is still filling it.
        calendar.setOnDateChangedListener((materialCalendarView, calendarDay, selected) -> {
            if (daysBookable.size()>0 && daysBookable.size() >= calendarDay.getDay() && daysBookable.get(calendarDay.getDay() - 1)) {
                selectedDate = calendarDay.getDate();

                calendar.invalidateDecorators();
                activity.addFragment(ServiceBookingDayViewFragment.newInstance(currentService, currentShop, calendarDay));
            } else {
                Toast.makeText(getActivity(), R.string.booking_periodo_non_disponibile, Toast.LENGTH_SHORT).show();
                calendar.invalidateDecorators();
            }

        });
        // Empties daysBookable so the new month shows all gray until its own results arrive, then
        // moves start and end to that month and reloads.
        calendar.setOnMonthChangedListener((materialCalendarView, calendarDay) -> {
                view.post(() -> {
                    loadingScreenOn();
                });
                openingCaricati = busyCaticati = false;
                daysBookable.clear();
                calendar.invalidateDecorators();
                Calendar c1 = Calendar.getInstance();
                c1.set(Calendar.YEAR, calendarDay.getYear());
                // Setting the day to 1 before the month keeps the date valid, so a current day
                // like the 31st cannot spill a shorter target month into the next one;
                // getActualMaximum then measures the target month itself.
                c1.set(Calendar.DAY_OF_MONTH,c1.getActualMinimum(Calendar.DAY_OF_MONTH));
                c1.set(Calendar.HOUR_OF_DAY, 0);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.SECOND, 0);
                c1.set(Calendar.MILLISECOND, 0);
                c1.set(Calendar.MONTH, calendarDay.getMonth());


                start.setTime(c1.getTime().getTime());
                c1.set(Calendar.DAY_OF_MONTH,c1.getActualMaximum(Calendar.DAY_OF_MONTH));

                c1.set(Calendar.HOUR_OF_DAY, 23);
                c1.set(Calendar.MINUTE, 59);
                c1.set(Calendar.SECOND, 59);
                c1.set(Calendar.MILLISECOND, 0);

                end.setTime(c1.getTime().getTime());
                loadOpeningsAndBusy(start, end);
        });

        return view;
    }

    /**
     * Rebuilds the resource row from scratch; removeAllViews first keeps repeated calls from
     * onShow from stacking duplicates. Only resources flagged selectable get an item, and an item
     * shows its check mark when its id is already in preferedResourceCache, so choices survive a
     * rebuild.
     */
    public void addResourceToSelector() {
        // inflate resource
        LinearLayout resourceSelectorParent = view.findViewById(R.id.resourceSelector);
        resourceSelectorParent.removeAllViews();
        for (BookingResource resource : currentService.readedResourceCache.values()) {
            if (resource.selectable) {
                RelativeLayout resourceLayout = (RelativeLayout) inflater.inflate(R.layout.resource_item_layout, null);
                TextView resourceNamText = resourceLayout.findViewById(R.id.resourceName);
                resourceNamText.setText(resource.getNome());
                if (resource.getImage() != null) {
                    ImageView avatar = resourceLayout.findViewById(R.id.resourceAvatarImage);
                    showImage(avatar, resource.getImage());
                }
                // Tapping toggles the check mark and keeps preferedResourceCache in step with it,
                // then recomputes bookability for the month now held in start and end.
                resourceLayout.setOnClickListener(v -> {
                    ImageView selected = resourceLayout.findViewById(R.id.resourceSelected);
                    if (selected.getVisibility() == View.VISIBLE) {
                        selected.setVisibility(View.INVISIBLE);
                        if (currentService.preferedResourceCache.containsKey(resource.getId()))
                            currentService.preferedResourceCache.remove(resource.getId());
                    } else {
                        selected.setVisibility(View.VISIBLE);
                        currentService.preferedResourceCache.put(resource.getId(), resource);
                    }
                    generateEvent(start, end);
                });
                // resource must be selectable
                resourceSelectorParent.addView(resourceLayout);
                if ( currentService.preferedResourceCache.containsKey(resource.getId()) )
                    resourceLayout.findViewById(R.id.resourceSelected).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs both fetches for the range and calls generateEvent once each has answered. zip pairs
     * the first value of each source; neither the paired value nor the callbacks' arguments are
     * used, only the fact that both fired.
     */
    private void loadOpeningsAndBusy(Date start, Date end){
        Observable.zip(Observable.create(subscriber -> {
            Booking.getServiceOpenings(currentService, start, end, (service) -> {
                subscriber.onNext(true);
            });
        }), Observable.create(subscriber -> {
            Booking.getBusyIntervall(currentService, start, end, (resources) -> {
                subscriber.onNext(true);
            });
        }),
                (first, second) -> Observable.just(true))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    generateEvent(start, end);
                });
    }

    /**
     * Recomputes daysBookable for start through end: disposes any earlier run, empties the list,
     * then merges one check per day. Subscribing shows the dialog; completion or failure repaints
     * the decorators and hides it, and failure also shows an error toast when the fragment is
     * attached.
     */
    private void generateEvent(Date start, Date end) {
        if (dayBookableDisposable != null)
            dayBookableDisposable.dispose();
        daysBookable.clear();
        // for each day generate an event
        // e.g. 01/11/2017 - 15/11/2017 15 events
        // day between
        int daysBetween = daysBetween(start, end);
        Calendar cal = Calendar.getInstance();
        dayBookableDisposable = Observable.merge(getDayBookableObservables(start, daysBetween))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dayBookable -> {
                            // add(day, value) needs day to be at most the list size. Each per-day
                            // source emits synchronously on subscription, and merge subscribes to
                            // them in list order on one computation thread, so results arrive as
                            // day 1, 2, 3… and each insert lands at the end.
                            cal.setTime(dayBookable.day);
                            int day = cal.get(Calendar.DAY_OF_MONTH) - 1;
                            daysBookable.add(day, dayBookable.bookable);
                        }
                        , throwable -> {
                            calendar.invalidateDecorators();
                            loadingScreenOff();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), R.string.init_error, Toast.LENGTH_SHORT).show();
                        },
                        () -> {
                            calendar.invalidateDecorators();
                            loadingScreenOff();
                        }, disposable -> {
                            loadingScreenOn();
                        }
                );
    }

    /**
     * Builds day+1 checks, from startDay itself to startDay plus day days; Calendar.add keeps each
     * one at the same time of day as startDay.
     */
    private List<Observable<DayBookable>> getDayBookableObservables(Date startDay, int day) {
        List<Observable<DayBookable>> dayBookables = new ArrayList<Observable<DayBookable>>();
        for (int i = 0; i <= day; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(startDay);
            c.add(Calendar.DAY_OF_MONTH, i);
            dayBookables.add(getDayBookableObservable(c.getTime()));
        }
        return dayBookables;
    }

    /**
     * Samples the day every five minutes from its start, 288 instants from minute 0 to minute
     * 1435. The day is bookable as soon as one instant is in time (isInTime returns 0) and
     * isBookable returns non-null. A nonzero isInTime result of at least 86,400,000, one day in
     * milliseconds, stops the scan and the day stays not bookable. Emits exactly one result, then
     * completes.
     */
    private Observable<DayBookable> getDayBookableObservable(Date dayToCheck) {
        return Observable.create(subscriber -> {
            Date d = new Date();
            DayBookable result = new DayBookable(dayToCheck, false);
            for (int i = 0; i < 1440; i += 5) {
                // e.g. i = 90 gives 5,400,000 ms, 01:30 after dayToCheck; the largest product,
                // 1435 * 60000, fits in an int.
                d.setTime(dayToCheck.getTime() + i * 60 * 1000);
                long result2 = currentService.isInTime(d);
                if (result2 == 0){
                    if( currentService.isBookable(d) != null) {
                        result.bookable = true;
                        break;
                    }
                } else {
                    if(result2>=24*60*60*1000) {
                        break;
                    }
                }
            }
            subscriber.onNext(result);
            subscriber.onComplete();
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Counts only the day-of-month difference, so it is right only when both dates fall in one
     * month, as start and end always do here; e.g. the 1st and the 31st give 30.
     */
    private int daysBetween(Date start, Date end) {
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        int from = c.get(Calendar.DAY_OF_MONTH);
        c.setTime(end);
        int to = c.get(Calendar.DAY_OF_MONTH);
        return to - from;
    }

    /**
     * Clears all load flags, including serviceCaricato, so the next onShow fetches the service's
     * activities and resources again.
     */
    public void setService(BookingService currentService) {
        openingCaricati = busyCaticati = serviceCaricato = false;
        this.currentService = currentService;
    }

    /**
     * Glide ties the request to this fragment's lifecycle; the image is shown without animation
     * and fitted inside the view.
     */
    public void showImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .dontAnimate().fitCenter();
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Every resume reloads through onShow. The share and cart items are hidden afterwards, and any
     * exception while reaching the toolbar menu is ignored so the screen still opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        onShow();
        // hide share & cart icon
        try {
            Menu menu = activity.getToolbar().getMenu();

            MenuItem share = menu.findItem(R.id.action_share);
            if (share != null)
                share.setVisible(false);

            MenuItem cart = menu.findItem(R.id.actionCart);
            if (cart != null)
                cart.setVisible(false);
        } catch (Exception ex) {

        }
    }

    /**
     * Clears any previous date selection, then loads. Once serviceCaricato is set, only the
     * resource row and the month data are refreshed; otherwise the service's activities and
     * resources are fetched first, and a null result shows an error and leaves the screen.
     */
    public void onShow() {
        loadingScreenOn();
        calendar.setSelected(false);
        calendar.clearFocus();
        calendar.clearSelection();
        // Load service data
        if (serviceCaricato) {
            addResourceToSelector();
            loadOpeningsAndBusy(start, end);
        } else {
            Booking.getServiceActivityAndResource(currentService, s -> {
                if (s == null) {
                    Toast.makeText(getContext(), getResources().getText(R.string.init_error), Toast.LENGTH_LONG).show();
                    activity.onBackPressed();
                } else {
                    // setService clears serviceCaricato, so the flag must be set after it; in the
                    // reverse order the service would be fetched again on every show.
                    setService(currentService);
                    serviceCaricato = true;
                    addResourceToSelector();
                    loadOpeningsAndBusy(start, end);
                }
            });
        }

    }

    /**
     * While a dialog is showing this returns at once, leaving its message and timer as they are.
     * Otherwise a new dialog is built on the last activity, and a 15-second timer dismisses
     * whatever dialog progress points to when it fires, so a dialog closes even if
     * loadingScreenOff is never called.
     */
    public static void loadingScreenOn(String message, String title, boolean isCancelable) {
        if (progress != null && progress.isShowing()) {
            return;
        }
        progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
        if (title != null && !title.isEmpty()) {
            progress.setTitle(title);
        }
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();
        }
        progressDialogTimer = new Timer();
        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress != null)
                    progress.dismiss();
            }
        }, 15000);
        progress.setMessage(message);
        progress.setCancelable(isCancelable);
        progress.show();
    }

    /**
     * Uses the loading text, no title, and a cancelable dialog.
     */
    public static void loadingScreenOn() {
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    /**
     * Dismisses the shared dialog; the timer started by loadingScreenOn keeps running.
     */
    public static void loadingScreenOff() {
        if (progress != null)
            progress.dismiss();
    }

}
