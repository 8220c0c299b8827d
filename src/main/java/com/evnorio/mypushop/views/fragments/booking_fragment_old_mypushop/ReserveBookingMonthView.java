/*
 * Shows a month calendar for reserving a deal, where each day is coloured by whether any 15-minute
 * slot can take the chosen number of seats, and a tap on a bookable day opens the day view.
 * Showing the fragment or changing month fetches openings and existing table bookings for the
 * visible month as two requests. Each reply triggers a background recompute of a per-day boolean
 * list, and the calendar decorators read that list. A generation counter drops replies and results
 * from superseded loads, and a shared static progress dialog covers the loading.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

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
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.OpeningTimeScheduling;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.databinding.ReserveBookingMonthViewBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveBookingMonthView extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so recomputes from every instance of this fragment run one at a time.
     */
    static final Object sync = new Object();
    public static final String GA_TAG = "ReserveDealDate";
    private static final String DEAL = "deal";
    private static final String SHOP = "shop";

    /**
     * Kept at 1 or more by the decrement button; the increment button has no upper bound.
     */
    private int seatsRequest = 1;

    View view;
    ReserveBookingMonthViewBinding binding;
    LayoutInflater inflater;
    Date currentDate = new Date();
    Date start = new Date();
    Date end = new Date();
    Date selectedDate;
    RelativeLayout monthView;
    MaterialCalendarView calendar;

    Shop currentShop;

    boolean dealCaricato;
    private ReserveDeal dealReserve;
    static Timer progressDialogTimer;
    static ProgressDialog progress;

    private boolean openingCaricati;
    private boolean busyCaticati;
    /**
     * Bumped by each month load; a recompute publishes its result only if this still matches the
     * value it captured, and it is volatile because worker threads read it.
     */
    private volatile int loadGeneration;

    /**
     * Index d-1 holds whether day d of the shown month is bookable; it is empty while loading, so
     * every day then renders gray.
     */
    private List<Boolean> daysBookable = new ArrayList<>();
    /**
     * The list the current worker is filling; it is replaced with a new list at the start of each
     * locked recompute.
     */
    private List<Boolean> daysInCalcolo = new ArrayList<>();

    public static ReserveBookingMonthView newInstance(ReserveDeal deal, int shopId) {

        ReserveBookingMonthView f = new ReserveBookingMonthView();
        Bundle args = new Bundle();
        args.putString(DEAL, RxHttpRequest.gson.toJson(deal));
        f.setArguments(args);
        f.setReserveDeal(deal);
        // The shop is read from the local database by id and also stored in the arguments so that
        // onCreate can restore it.
        f.currentShop = new UserShopManager().getUserShopfromDB(shopId).getShop();
        args.putParcelable(SHOP, f.currentShop);
        return f;
    }

    public ReserveBookingMonthView() {
        
        dealCaricato = false;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the fragment has only its arguments: the deal is parsed again as
        // the item's page parses it.
        if (dealReserve == null) {
            try {
                setReserveDeal(ReserveDeal.fromJson(new JSONObject(getArguments().getString(DEAL))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            currentShop = getArguments().getParcelable(SHOP);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.reserve_booking_month_view, container, false);
        this.inflater = inflater;

        Calendar primoGiornoMese = Calendar.getInstance();
        // Start of the range is the first day of the current month at 00:00:00.000.
        primoGiornoMese.set(Calendar.DAY_OF_MONTH, primoGiornoMese.getActualMinimum(Calendar.DAY_OF_MONTH));
        primoGiornoMese.set(Calendar.HOUR_OF_DAY, 0);
        primoGiornoMese.set(Calendar.MINUTE, 0);
        primoGiornoMese.set(Calendar.SECOND, 0);
        primoGiornoMese.set(Calendar.MILLISECOND, 0);
        start.setTime(primoGiornoMese.getTime().getTime());

        // Same Calendar object, not a copy; start already holds its own millisecond value, so
        // moving the Calendar to the month's end leaves start unchanged.
        Calendar ultimoGiornoMese = primoGiornoMese;
        ultimoGiornoMese.set(Calendar.DAY_OF_MONTH, ultimoGiornoMese.getActualMaximum(Calendar.DAY_OF_MONTH));
        ultimoGiornoMese.set(Calendar.HOUR_OF_DAY, 23);
        ultimoGiornoMese.set(Calendar.MINUTE, 59);
        end.setTime(ultimoGiornoMese.getTime().getTime());

        binding.calendarMonthContainer.setVisibility(View.VISIBLE);
        calendar = binding.calendarView;
        DayViewDecorator oggi = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Grays days marked not bookable and any day beyond the computed list, which means
                // all days while data is missing.
                if (daysBookable.size() >= day.getDay()) {
                    boolean prenotabile = daysBookable.get(day.getDay() - 1);
                    return !prenotabile;
                } else return true;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.LTGRAY));
            }
        };
        DayViewDecorator spenti = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Paints in black only days the list marks bookable, the exact complement of the
                // gray decorator above.
                if (daysBookable.size() >= day.getDay()) {
                    boolean prenotabile = daysBookable.get(day.getDay() - 1);
                    return prenotabile;
                } else return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.BLACK));
            }
        };
        calendar.addDecorator(oggi);
        calendar.addDecorator(spenti);

        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Only a day already computed as bookable opens ReserveBookingDayView with the
                // deal, shop, tapped date and current seat count; any other tap shows a toast
                // instead.
                if ((daysBookable.size() > 0) && (daysBookable.size() >= date.getDay()) && daysBookable.get(date.getDay() - 1)) {

                    selectedDate = date.getDate();
                    calendar.invalidateDecorators();
                    activity.addFragment(ReserveBookingDayView.newInstance(dealReserve, currentShop, date, seatsRequest));

                } else {
                    Toast.makeText(getActivity(), R.string.booking_periodo_non_disponibile, Toast.LENGTH_SHORT).show();
                    calendar.invalidateDecorators();
                }

            }
        });

        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingScreenOn();
                    }
                });
                // Clearing both flags makes any recompute that runs before the new replies arrive
                // publish an empty list.
                openingCaricati = false;
                busyCaticati = false;
                daysBookable.clear();
                calendar.invalidateDecorators();
                Calendar primoGiornoMese = Calendar.getInstance();
                primoGiornoMese.set(Calendar.YEAR, date.getYear());
                primoGiornoMese.set(Calendar.DAY_OF_MONTH, primoGiornoMese.getActualMinimum(Calendar.DAY_OF_MONTH));
                primoGiornoMese.set(Calendar.HOUR_OF_DAY, 0);
                primoGiornoMese.set(Calendar.MINUTE, 0);
                primoGiornoMese.set(Calendar.SECOND, 0);
                primoGiornoMese.set(Calendar.MILLISECOND, 0);
                primoGiornoMese.set(Calendar.MONTH,date.getMonth());
                start.setTime(primoGiornoMese.getTime().getTime());

                Calendar ultimoGiornoMese = primoGiornoMese;
                ultimoGiornoMese.set(Calendar.DAY_OF_MONTH, ultimoGiornoMese.getActualMaximum(Calendar.DAY_OF_MONTH));
                ultimoGiornoMese.set(Calendar.HOUR_OF_DAY, ultimoGiornoMese.getActualMaximum(Calendar.HOUR_OF_DAY));
                end.setTime(ultimoGiornoMese.getTime().getTime());

                // Start and end are mutated in place, so recomputes already running read the same
                // Date objects.
                loadOpeningsAndBusy(start,end);

            }
        });

        binding.decQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatsRequest > 1) {
                    seatsRequest--;
                    seatsNumberChanged();
                }
            }
        });

        binding.incQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatsRequest++;
                seatsNumberChanged();
            }
        });
        // Fills the quantity label and runs an initial recompute; when data is not loaded yet,
        // this only publishes an empty list.
        seatsNumberChanged();

        return binding.getRoot();
    }

    private void seatsNumberChanged() {
        // Any change to the seat count recomputes the whole month, because bookability depends on
        // the number of seats.
        binding.quantityText.setText(String.valueOf(seatsRequest));
        generateEvent(start, end);
    }

    private void generateEvent(Date start, Date end) {

        // Runs off the UI thread; the static lock keeps overlapping recomputes from interleaving
        // adds into the list being built. UI work, including publishing the list, is posted back
        // to the root view.
        final int generazioneCalcolo = loadGeneration;
        Thread t = new Thread() {
            public void run() {

                synchronized (sync) {

                    binding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOn();
                        }
                    });

                    daysInCalcolo = new ArrayList<>();
                    // Both data sets must be present. After a load, the first reply finds one flag
                    // still false and publishes an empty list; the second reply computes the real
                    // one.
                    if (openingCaricati && busyCaticati) {
                        int days = daysBetween(start.getTime(), end.getTime());
                        // The bound is inclusive: a 31-day month gives days = 30, so the loop
                        // produces 31 entries, one per day and in day order.
                        for (long i = 0; i <= days; i++) {
                            Date day = new Date();
                            // Steps whole 24-hour spans of milliseconds from start, e.g. i = 2
                            // gives start plus 172,800,000 ms.
                            day.setTime(start.getTime() + (i * 60 * 60 * 24 * 1000));
                            generateEventsForDay(day);
                        }
                    }

                    // Captures the list built under this lock, because a later recompute may
                    // reassign daysInCalcolo before the posted runnable runs.
                    final List<Boolean> calcolati = daysInCalcolo;
                    binding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            // Stale results are dropped, but decorators are still refreshed and
                            // the dialog is still dismissed.
                            if (generazioneCalcolo == loadGeneration) daysBookable = calcolati;
                            calendar.invalidateDecorators();
                            loadingScreenOff();
                        }
                    });
                }
            }
        };

        t.start();

    }

    // A day is bookable if at least one 15-minute slot accepts the requested seats.
    private void generateEventsForDay(Date day) {
        
        Date timeStart = new Date();
        // A false placeholder is appended first and swapped for true at the first slot that fits,
        // so each call adds exactly one entry.
        daysInCalcolo.add(false);
        // Checks 96 start times from 00:00 to 23:45; a non-null result from isBookable counts as
        // bookable.
        for (int i = 0; i < 24 * 60; i += 15) {
            timeStart.setTime(day.getTime() + (i * 60 * 1000));
            if (dealReserve.isBookable(timeStart, seatsRequest) != null) {
                daysInCalcolo.remove(daysInCalcolo.size()-1);
                daysInCalcolo.add(true);
                break;
            }
        }
        
    }

    private int daysBetween(long dataInizio, long dataFine) {

        // Integer division truncates partial days, e.g. from the 1st at 00:00 to the 31st at 23:59
        // gives 30.
        return (int) ((dataFine - dataInizio) / (1000 * 60 * 60 * 24));

    }

    /**
     * Needs the view to exist, since it moves the calendar widget; it then applies the seat count
     * and recomputes.
     */
    public void setDate(Date data, int seatsRequest) {
        calendar.setCurrentDate(data);

        this.seatsRequest = seatsRequest;
        seatsNumberChanged();

    }

    @Override
    public void onClick(View view) {

    }

    public void showImage(ImageView out, String url) {

        try {
            Glide.with(this).load(url).into(out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing the flags forces the next onShow to fetch openings and bookings again for the new
     * deal.
     */
    public void setReserveDeal(ReserveDeal dealReserve) {
        this.dealReserve = dealReserve;
        openingCaricati = false;
        busyCaticati = false;
        dealCaricato = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(this.activity, GA_TAG);
        onShow();

        try {
            // The toolbar may be missing or lack these items; any exception is ignored so the
            // screen still shows.
            Menu menu = activity.getToolbar().getMenu();
            MenuItem m = menu.findItem(R.id.action_share);
            if (m != null) m.setVisible(false);
            m = menu.findItem(R.id.actionCart);
            if (m != null) m.setVisible(false);
        } catch (Exception ex) {

        }
    }

    /**
     * The first show fetches data, and later shows only recompute from the data already loaded,
     * e.g. after returning from the day view.
     */
    public void onShow() {
        calendar.setSelected(false);
        calendar.clearFocus();
        calendar.clearSelection();
        if (dealCaricato) {
            generateEvent(start, end);
        } else {
            dealCaricato = true;
            loadOpeningsAndBusy(start,end);
        }
    }

    private void loadOpeningsAndBusy(Date start, Date end) {

        loadingScreenOn();
        // Resets the deal's openings before the new range's openings are fetched.
        dealReserve.openings = new OpeningTimeScheduling();
        // Incrementing here invalidates callbacks and worker results from any earlier load that
        // are still pending.
        final int generazione = ++loadGeneration;
        // Both requests are started together, and either may answer first.
        Booking.getReserveOpenings(dealReserve, start, end, new GResponder<ReserveDeal>() {
            @Override
            public void onGResponse(ReserveDeal dealResult) {
                if (generazione != loadGeneration) return;
                openingCaricati = true;
                generateEvent(start, end);
            }
        });

        Booking.getReserveTableBookings(dealReserve, start, end, new GResponder<ReserveDeal>() {
            @Override
            public void onGResponse(ReserveDeal dealResult) {
                if (generazione != loadGeneration) return;
                busyCaticati = true;
                generateEvent(start, end);
            }
        });

    }

    /**
     * Shared static dialog: a call while it is showing does nothing, so nested loads do not stack
     * dialogs. It is tied to the last activity, and when attesa is true the user cannot cancel it.
     */
    public static void loadingScreenOn(String testo, String titolo, boolean attesa) {


        if (progress != null && progress.isShowing()) return;
        progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
        if (titolo != null && !titolo.isEmpty()) progress.setTitle(titolo);
        // Each new dialog cancels the previous auto-dismiss timer and schedules a fresh one, so a
        // dialog closes at most 15 seconds after it was opened.
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();

        }
        progressDialogTimer = new Timer();
        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress != null) progress.dismiss();
            }
        }, 15000);
        progress.setMessage(testo);
        progress.setCancelable(!attesa);
        progress.show();

    }


    public static void loadingScreenOn() {
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    public static void loadingScreenOff() {

        // Dismisses whichever dialog was opened last, whichever fragment opened it.
        if (progress != null) progress.dismiss();

    }


}
