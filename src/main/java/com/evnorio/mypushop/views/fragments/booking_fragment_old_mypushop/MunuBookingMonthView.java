/*
 * Shows a month calendar for one shop menu and marks each day as bookable or not. Opening the
 * screen calls onShow, which fetches the menu booking state once and then runs generateEvent.
 * generateEvent checks each day of the month on a background thread and hands the result back on
 * the UI thread. Two decorators colour the days from that result, and a bookable tap opens the day
 * view. Paging to another month resets the start and end range and runs the check again, while a
 * shared static progress dialog covers the wait.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MunuBookingMonthView extends BaseFragment implements View.OnClickListener {

    public static final String GA_TAG = "MenuDate";
    private static final String SHOP = "shop";
    private static final String MENU = "menu";
    /**
     * A single dialog shared by every instance, so one loadingScreenOff call hides whatever any
     * caller opened.
     */
    static ProgressDialog progress;
    RelativeLayout monthView;
    LayoutInflater inflater;

    Date currentDate = new Date();
    /**
     * The first and last moments of the month shown, changed in place with setTime and passed to
     * generateEvent each time the month changes.
     */
    Date start = new Date();
    Date end = new Date();

    Toolbar toolbar_top;
    View view;

    private MenuShop currentMenuShop;
    Shop currentShop;

    MaterialCalendarView calendar;
    private List<Boolean>   daysBookable    = new ArrayList<>();            // tiene traccia delle giornate prenotabili
    private List<Boolean>   daysInCalcolo   = new ArrayList<>();            // giornate in calcolo nel thread in background
    boolean                 menuCaricato    = false;                        // se il menù viene caricato
    Date                    selectedDate;                                   // giorno selezionato

    public MunuBookingMonthView() {
        // Required empty public constructor
    }

    public static MunuBookingMonthView newInstance(Shop shop, MenuShop menuShop){
        MunuBookingMonthView f = new MunuBookingMonthView();
        // Shop and menu are stored in fields and also in the arguments, from which onCreate reads
        // them back after the system recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(SHOP, shop);
        args.putString(MENU, MenuListSummary.MENU_GSON.toJson(menuShop));
        f.setArguments(args);
        f.setMenuShop(menuShop);
        f.currentShop = shop;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are null only when the system built the fragment through the empty
        // constructor, so shop and menu are restored from the arguments written by newInstance.
        if (currentMenuShop == null) {
            setMenuShop(MenuListSummary.MENU_GSON.fromJson(getArguments().getString(MENU), MenuShop.class));
            currentShop = getArguments().getParcelable(SHOP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.menu_booking_month_view, container, false);
        this.inflater = inflater;

        Calendar c = Calendar.getInstance();

        // Sets day 1 at midnight of the current month, which is the first instant generateEvent
        // checks.
        c.set(Calendar.DAY_OF_MONTH,c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND, 0);

        start.setTime(c.getTimeInMillis());

        // end stays at midnight of the last day; daysBetween rounds down to days minus one, and
        // the inclusive loop in generateEvent still reaches that day.
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));

        end.setTime(c.getTimeInMillis());

        monthView = view.findViewById(R.id.calendarMonthContainer);
        monthView.setVisibility(View.VISIBLE);

        calendar = view.findViewById(R.id.calendarView);

        final DayViewDecorator unavailablleDaysDecorator =new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // daysBookable is indexed by day of month minus one. A day past the end of the
                // list counts as unavailable, so after a month change clears the list every day
                // shows grey until the new result arrives.
                if(daysBookable.size()>=day.getDay())
                    return !daysBookable.get(day.getDay()-1);
                else
                    return true;
            }

            @Override
            public void decorate(DayViewFacade day) {
                day.addSpan(new ForegroundColorSpan(Color.LTGRAY));
            }
        };

        final DayViewDecorator availableDaysDecorator = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // This is the mirror of the other decorator, so each day gets exactly one of the
                // two colours.
                if(daysBookable.size()>=day.getDay())
                    return daysBookable.get(day.getDay()-1);
                else
                    return false;
            }

            @Override
            public void decorate(DayViewFacade day) {
                day.addSpan(new ForegroundColorSpan(Color.BLACK));
            }
        };

        calendar.addDecorator(unavailablleDaysDecorator);
        calendar.addDecorator(availableDaysDecorator);

        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // A tap before the list is filled, or on a day outside it, gets the same "not
                // available" message as a day known to be unbookable.
                if (daysBookable.size()>0 &&daysBookable.size()>= date.getDay()) {
                    if (daysBookable.get(date.getDay() - 1)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        try {
                            // The month is shifted by one, as the code treats getMonth as
                            // zero-based like Calendar.MONTH, so a day in March builds a string
                            // with month 3.
                            selectedDate = sdf.parse(date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay());
                            calendar.invalidateDecorators();
                            activity.addFragment(MenuBookingDayView.newInstance(currentMenuShop, currentShop, date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.booking_periodo_non_disponibile, Toast.LENGTH_SHORT).show();
                        calendar.invalidateDecorators();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.booking_periodo_non_disponibile, Toast.LENGTH_SHORT).show();
                    calendar.invalidateDecorators();
                }
            }
        });

        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                // Clearing first turns every day grey at once, so old colours from the last month
                // never show on the new grid.
                daysBookable.clear();
                calendar.invalidateDecorators();

                Calendar c = Calendar.getInstance();

                c.set(Calendar.YEAR, date.getYear());

                // Day 1 is set before the month so the month change can't roll over. For example,
                // on day 31 a switch to a 30-day month would otherwise land in the next month.
                c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                c.set(Calendar.MONTH,date.getMonth());

                start.setTime(c.getTimeInMillis());

                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // end moves to the last hour of the last day. For a 31-day month, 30 days and 23
                // hours truncate to 30 in daysBetween, and the loop runs for all 31 days.
                c.set(Calendar.HOUR_OF_DAY,c.getActualMaximum(Calendar.HOUR_OF_DAY));

                end.setTime(c.getTimeInMillis());

                generateEvent(start, end);
            }
        });

        return view;

    }

    /**
     * This is the lock for generateEvent; it is static, so it is shared across instances.
     */
    final static Object sync = new Object();

    /**
     * Genera gli eventi in background
     *
     * @param start Inizio della lista eventi
     * @param end Fine della lista eventi
     */
    private void generateEvent(final Date start, final Date end) {

        // titolo della pagina
        TextView  title = view.findViewById(R.id.ServiceTitle);
        title.setText("Menu " + currentShop.getName());

        Thread t = new Thread() {
            @Override
            public void run() {
                // The lock object is static, so runs from every instance are serialised and never
                // interleave their additions to daysInCalcolo.
                synchronized (sync) {

                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOn();
                        }
                    });

                    // A new list is made instead of clearing the old one, so the list that a
                    // previous run handed to the UI thread is never changed afterwards.
                    daysInCalcolo = new ArrayList<>();

                    // Until the menu state has loaded, no days are checked, and the empty result
                    // makes every day grey.
                    if(menuCaricato){
                        int nGiorni = daysBetween(start.getTime(),end.getTime());

                        for (long i = 0; i <= nGiorni; i++) {
                            Date date = new Date();
                            // i is a long, so the product is worked out in long and can't overflow
                            // int for long ranges.
                            date.setTime(start.getTime() + 86400000 * i);   // millisecondi in 24 ore
                            generateEventsForDay(date);
                        }
                    }

                    // The finished list is published only on the UI thread, so the decorators
                    // never read a list that is half filled.
                    final List<Boolean> calcolati = daysInCalcolo;
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                        daysBookable = calcolati;
                        calendar.invalidateDecorators();
                        loadingScreenOff();
                    }
                });
                }
            }
        };
        t.start();
    }

    /**
     * Adds one entry to daysInCalcolo for the day that starts at date. The entry is true if any
     * 15-minute slot in the 24 hours is bookable.
     */
    private void generateEventsForDay(Date date) {

        Date dataSlot = new Date();
        // The false entry is written first, so a day with no bookable slot still takes up its
        // index.
        daysInCalcolo.add(false);

        // 1440 minutes in steps of 15 gives 96 slots. For example, j = 540 checks 09:00.
        for (int j = 0; j < 1440; j+=15){

            dataSlot.setTime(date.getTime() + j*60000);

            if (currentMenuShop.isBookable(dataSlot)) {
                // The first bookable slot swaps the placeholder for true and stops the scan, so
                // later slots are not checked.
                daysInCalcolo.remove(daysInCalcolo.size()-1);
                daysInCalcolo.add(true);
                return;
            }
        }
    }

    private int daysBetween(long d1, long d2){
        // Integer division truncates, so a part day is dropped. For example, 30 days and 23 hours
        // gives 30.
        return (int)((d2 - d1)/86400000);
    }

    @Override
    public void onClick(View v) {
    }

    public void setDate(Date date){
        calendar.setCurrentDate(date);
    }

    public void showImage(ImageView imageView, String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }

    /**
     * A new menu clears the loaded flag, so the next onShow fetches its booking state before any
     * days are checked.
     */
    public void setMenuShop(MenuShop menuShop) {
        this.currentMenuShop = menuShop;
        menuCaricato = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Google Analytics
        AnalyticsController.getInstance().sendScreen(activity,GA_TAG);

        onShow();
    }

    /**
     * Runs on every resume and clears the previous selection before the colours are worked out
     * again.
     */
    public void onShow() {
        loadingScreenOn();
        calendar.setSelected(false);
        calendar.clearFocus();
        calendar.clearSelection();

        if(menuCaricato)
            generateEvent(start, end);
        else {

            // Day checking starts only after a non-null response. If the response is null, the
            // dialog stays up until the 15-second timer closes it.
            Booking.getMenuBookingState(currentMenuShop, new GResponder<MenuShop>() {
                @Override
                public void onGResponse(MenuShop element) {

                    if (element != null) {
                        menuCaricato = true;
                        generateEvent(start, end);
                    }
                }
            });

        }
    }

    static Timer progressDialogTimer;
    public static void loadingScreenOn(final String label, String title, boolean cancellable) {
        // A second call while the dialog is showing does nothing, which is why the call inside
        // generateEvent doesn't stack a dialog over the one from onShow.
        if (progress != null && progress.isShowing()) {
            // LoadingScreenOn Already Called
            return;
        }
        // The dialog is tied to the activity from BaseActivity.getLastInstance rather than to this
        // fragment's activity.
        progress = new ProgressDialog(BaseActivity.getLastInstance(),
                R.style.AppThemeAlertDialog);
        if (title != null && !title.isEmpty())
            progress.setTitle(title);

        // Any earlier timer is cancelled, so only the newest dialog's 15-second limit is pending.
        if (null != progressDialogTimer) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();
        }

        progressDialogTimer = new Timer();
        // This closes the dialog after 15000 ms even if loadingScreenOff is never called.
        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress != null)
                    progress.dismiss();
            }
        }, 15000);

        progress.setMessage(label);
        progress.setCancelable(cancellable);
        progress.show();
    }

    public static void loadingScreenOn() {
        // Shows the standard loading text with no title and lets the user cancel the dialog.
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    public static void loadingScreenOff() {
        // Dismissing is done without checking isShowing, so it can be called more than once.
        if (progress != null)
            progress.dismiss();
    }
}
