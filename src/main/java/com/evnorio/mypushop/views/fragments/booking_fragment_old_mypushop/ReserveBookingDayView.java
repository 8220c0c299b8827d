/*
 * Lists the 15-minute start times at which a reservation deal can be booked on one day for a
 * chosen number of seats, and sends the slot the user picks as a booking. The deal, day and seat
 * count come from newInstance or, after recreation, from the arguments in onCreate. onCreateView
 * builds the grid and triggers the first load, and every day or seat change runs generateEvent,
 * which fills the list shared with the adapter on a background thread and hands the result to the
 * UI thread. The send menu item goes through prepareSendBooking, a confirm dialog and the server
 * call. On success it offers a calendar entry, and dismissing that prompt finishes the activity.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.ShopItemManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.BookingNew.ReserveRequest;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.databinding.ReserveBookingDayViewBinding;
import com.evnorio.mypushop.utils.CalendarEventController;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListTimeSelectorAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.BookingConfirmDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a click listener, but its onClick is empty; every control in the layout gets its
 * own listener in onCreateView.
 */
public class ReserveBookingDayView extends BaseFragment implements View.OnClickListener {

    /**
     * Screen name that onResume reports to AnalyticsController.
     */
    public static final String GA_TAG = "ReserveDealTime";
    /**
     * Argument keys are written by newInstance and read back under the same names in onCreate.
     */
    private static final String DEAL = "deal";
    private static final String SHOP = "shop";
    private static final String DAY = "day";
    private static final String SEATS = "seats";

    Toolbar toolbar_top;
    private LayoutInflater inflater;
    ListTimeSelectorAdapter adapter;
    /**
     * The adapter is built with this same list instance, so only its contents are ever replaced,
     * never the reference.
     */
    private List<ListItemReserve> timeDelivery = new ArrayList<>();
    ReserveBookingDayViewBinding reserveBookingDayViewBinding;
    Shop currentShop;
    /**
     * onShow reloads slots only while this is true.
     */
    boolean dealCaricato = false;
    /**
     * start is the day shown and is moved in place by the day buttons; setData sets end to the
     * last millisecond of that day.
     */
    Date start = new Date();
    Date end = new Date();
    /**
     * Kept at 1 or more by the decrement guard; passed to isBookable for every slot and copied
     * into the request that is sent.
     */
    private int seatsRequest = 1;
    private ReserveDeal reserveDeal;
    /**
     * Stays null when the shop gives no timezone name; the adapter receives whatever is here.
     */
    private TimeZone currentTimezone;


    /**
     * Deal, day, seats and shop are held in fields and also put in the arguments, from which
     * onCreate reads them back after the system recreates the fragment.
     */
    public static ReserveBookingDayView newInstance(ReserveDeal d, Shop currentShop, CalendarDay day, int seats){
        ReserveBookingDayView fragment = new ReserveBookingDayView();
        Bundle args = new Bundle();
        args.putString(DEAL, RxHttpRequest.gson.toJson(d));
        args.putParcelable(SHOP, currentShop);
        args.putParcelable(DAY, day);
        args.putInt(SEATS, seats);
        fragment.setArguments(args);
        // Setting the fields directly means a fresh fragment skips the argument parsing in
        // onCreate, because reserveDeal is already non-null.
        fragment.setData(d, day, seats);
        fragment.currentShop = currentShop;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the send item never
        // appears.
        this.setHasOptionsMenu(true);
        // reserveDeal is null only when the fields set by newInstance were lost, as on recreation,
        // so the state is rebuilt from the arguments.
        if (this.reserveDeal == null) {
            try {
                // The deal carries the openings and bookings the month view loaded; adding the
                // bookings again ties each one to its table, as loading them does.
                JSONObject deal = new JSONObject(getArguments().getString(DEAL));
                setData(ReserveDeal.fromJson(deal), getArguments().getParcelable(DAY), getArguments().getInt(SEATS));
                ReserveDeal.addReserveBooking(this.reserveDeal, deal.getJSONArray("reserveBookings"));
            } catch (JSONException e) {
                // A JSON failure is only logged; whatever setData assigned before the throw stays
                // in place.
                e.printStackTrace();
            }
            this.currentShop = getArguments().getParcelable(SHOP);
        }

        // An empty or missing name leaves currentTimezone null rather than asking TimeZone for an
        // empty ID.
        if(this.currentShop!=null && this.currentShop.getTimezone()!=null && !this.currentShop.getTimezone().isEmpty()){
            this.currentTimezone = TimeZone.getTimeZone(this.currentShop.getTimezone());
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_booking, menu);
        MenuItem itemSend = menu.findItem(R.id.action_booking_send);
        itemSend.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false leaves the click unconsumed, so normal menu dispatch still
                // proceeds.
                prepareSendBooking();
                return false;
            }
        });
        MenuItem itemShare = menu.findItem(R.id.action_share);
        // Null checks let this menu work when the inflated menus lack these items.
        if(itemShare!=null) itemShare.setVisible(false);
        MenuItem itemCart = menu.findItem(R.id.actionCart);
        if(itemCart!=null) itemCart.setVisible(false);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        reserveBookingDayViewBinding = DataBindingUtil.inflate(inflater, R.layout.reserve_booking_day_view, container, false);

        this.inflater = inflater;

        // An empty listener still makes the container clickable, so taps on it are consumed there.
        reserveBookingDayViewBinding.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Three time slots per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        reserveBookingDayViewBinding.intervalliRecyclerview.setLayoutManager(gridLayoutManager);
        reserveBookingDayViewBinding.intervalliRecyclerview.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.generic_item_small)));
        adapter = new ListTimeSelectorAdapter(getActivity(), timeDelivery);
        // onCreate runs before onCreateView, so the timezone resolved there is already set.
        adapter.setTimeZone(this.currentTimezone);
        reserveBookingDayViewBinding.intervalliRecyclerview.setAdapter(adapter);

        reserveBookingDayViewBinding.dayPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one calendar day. Only start decides which slots are listed;
                // generateEvent never reads end.
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                c.add(Calendar.DAY_OF_MONTH, -1);
                start.setTime(c.getTimeInMillis());
                end = new Date();
                end.setTime(start.getTime());
                generateEvent(start, end);
            }
        });
        reserveBookingDayViewBinding.dayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward always leaves a day to go back to, so the previous button is
                // shown again; generateEvent may hide it.
                reserveBookingDayViewBinding.dayPrev.setVisibility(View.VISIBLE);
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                c.add(Calendar.DAY_OF_MONTH, 1);
                start.setTime(c.getTimeInMillis());
                // end ends up one day after the new start: starting from day 10 at 00:00, start
                // becomes day 11 and end day 12, both 00:00.
                end = new Date();
                c.add(Calendar.DAY_OF_MONTH, 1);
                end.setTime(c.getTimeInMillis());
                generateEvent(start, end);
            }
        });
        reserveBookingDayViewBinding.decQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No decrement below one seat.
                if(seatsRequest > 1){
                    seatsRequest--;
                    seatsNumberChanged();
                }
            }
        });
        reserveBookingDayViewBinding.incQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound here; a large count simply leaves isBookable returning no slots.
                seatsRequest++;
                seatsNumberChanged();
            }
        });

        // view must be assigned before seatsNumberChanged, because generateEvent posts its UI work
        // through it.
        view = reserveBookingDayViewBinding.getRoot();
        // Initial load: shows the seat count and builds the slots for the day given to setData.
        seatsNumberChanged();

        return reserveBookingDayViewBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sends only the first selected item; with nothing selected the menu tap does nothing. The end
     * time adds the first request table's duration in milliseconds, so a 20:00 slot with duration
     * 5400000 ends at 21:30. requestTables must therefore hold at least one entry.
     */
    private void prepareSendBooking() {
        for(ListItemReserve listItem : this.timeDelivery){
            if(listItem.selectedInList){
                // Reuses the request isBookable produced for that slot and overwrites its deal,
                // seats and dates with the current values.
                ReserveRequest req = listItem.reserveRequest;
                req.deal = this.reserveDeal;
                req.seats = this.seatsRequest;
                req.startDate = new Date(listItem.date.getTime());
                req.endDate = new Date(req.startDate.getTime() + req.requestTables.get(0).duration);
                sendBooking(req);
                break;
            }
        }

    }

    /**
     * The confirm dialog's result is a String used as the booking notes. Only after that does the
     * request go to the server; success and failure arrive through the responder.
     */
    private void sendBooking(final ReserveRequest selectedRequest) {
        BookingConfirmDialog dialog = ((BookingConfirmDialog) BaseActivity.showMyFragmentDialog(BookingConfirmDialog.class)).toShip(false).isService(true);
        dialog.setShop(this.currentShop);
        dialog.setDialogListener(new MyFragmentDialog.MyDialogListener() {
            @Override
            public void onDialogResult(MyFragmentDialog dialog, Object result) {
                String message = (String) result;
                selectedRequest.notes = message;

                Booking.addReserveBooking(selectedRequest.generateJsonForPost(), new TrueOrFalseResponder() {
                    @Override
                    public void onTrueResponse() {
                        // Facebook purchase event
                        try {
                            Bundle fbParams = new Bundle();
                            fbParams.putString("fb_currency", reserveDeal.currency);
                            fbParams.putString("fb_content_type", "product");
                            fbParams.putString("fb_content_id", "r_"+String.valueOf(reserveDeal.shop_item));
                            BigDecimal prezzo = BigDecimal.valueOf(reserveDeal.price);
                            Currency valuta = Currency.getInstance(reserveDeal.currency);
                            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                            logger.logPurchase(prezzo, valuta, fbParams);
                        }catch (Exception e){
                        }

                        Intent data = new Intent();
                        data.putExtra("MESSAGE", "new_reserve_booking");
                        // Result code 1 with the MESSAGE extra tells the calling activity a
                        // reserve booking was created.
                        activity.setResult(1, data);

                        addEventToCalendar(selectedRequest);
                    }

                    @Override
                    public void onFalseResponse() {
                        // On failure the screen stays open, so the user can try again.
                        Toast.makeText(ReserveBookingDayView.this.getContext(), getText(R.string.carrello_invio_error), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Bookability depends on the seat count, so every change rebuilds the slot list for the
     * current start.
     */
    private void seatsNumberChanged() {
        reserveBookingDayViewBinding.quantityText.setText(String.valueOf(this.seatsRequest));
        generateEvent(start, end);
    }



    /**
     * Either answer ends the flow: OK first opens a calendar insert built from the shop item and
     * the request's start and end, and Skip does nothing more. The dismissal then finishes the
     * activity in both cases.
     */
    private void addEventToCalendar(final ReserveRequest request) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.addToCalendar)
                .setTitle(R.string.booking_ok);
        // Add the buttons
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            ShopItemManager shopItemManager = new ShopItemManager();
            ShopItem shopItem = shopItemManager.getShopItem(reserveDeal.shop_item);
            CalendarEventController.CalendarEvent calendarEvent = new CalendarEventController.CalendarEvent();
            calendarEvent.setTitle(shopItem.getTitle());
            calendarEvent.setDescription(getContext().getString(R.string.booking) + ": " + ReserveBookingDayView.this.currentShop.getName() + " - " + shopItem.getDescription());
            calendarEvent.setEventLocation(ReserveBookingDayView.this.currentShop.getAddress() + ", " + ReserveBookingDayView.this.currentShop.getCity());
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(request.startDate);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(request.endDate);
            calendarEvent.setBeginTime(startDate);
            calendarEvent.setEndTime(endDate);
            calendarEvent.setExtraEmail("");
            CalendarEventController.addEventToCalendaIntent(getActivity(), calendarEvent);
                });
        builder.setNegativeButton(R.string.skip, (dialog, id) -> {
            // User cancelled the dialog
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();

        // Dismissal follows either button, so the activity closes whichever the user picks.
        dialog.setOnDismissListener(dialog1 -> finishActivity());
        dialog.show();
        // Styled only after show(), since AlertDialog creates its buttons when shown.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(Color.WHITE);
        button.setPadding(30,10,30,10);
        button.setBackground(getResources().getDrawable(R.drawable.rounded_button, null));
    }

    private void finishActivity() {
        activity.finish();
    }


    /**
     * start is the day shown. end is passed along, but only start reaches slot generation.
     */
    private void generateEvent(Date start, Date end) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        String day = dateFormat.format(start);
        reserveBookingDayViewBinding.dayText.setText(day);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Exact equality with today's local midnight hides the previous-day button; dayNext shows
        // it again.
        if (today.getTime().equals(start)) {
            reserveBookingDayViewBinding.dayPrev.setVisibility(View.INVISIBLE);
        }

        // Slot generation runs off the UI thread. Holding the static sync lock stops overlapping
        // day or seat changes from interleaving their slot generation.
        Thread t = new Thread() {
            @Override
            public void run() {
                synchronized (sync) {
                    // The progress dialog is a view, so showing and hiding it go through view.post
                    // onto the UI thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOn();
                        }
                    });
                    // timeDelivery is the same list the adapter was built with. It is refilled on
                    // the UI thread in the delayed post, right before the adapter is notified.
                    generateEventsForDay(start);
                    // This hide is posted as soon as generation returns, while the list update
                    // comes from a separate post delayed by 100 ms.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingScreenOff();
                        }
                    });
                }
            }
        };
        t.start();
    }

    /**
     * Tests 96 offsets of 15 minutes from day's time; minute 570 gives day plus 34,200,000 ms,
     * which is 09:30 on a 24-hour day. The largest offset, 85,500,000 ms, fits in an int. Only
     * slots for which isBookable returns a request are kept, each with that request attached. The
     * returned events list is created here and returned without entries added.
     */
    private List<BookingCalendar> generateEventsForDay(Date day){
        List<BookingCalendar> events = new ArrayList<>();
        // Built off the UI thread in a local list, so the adapter's list is never changed from
        // this thread.
        final List<ListItemReserve> items = new ArrayList<>();

        // Check every 15-minute slot of the day
        for(int minute = 0; minute < 60 * 24; minute+=15){
            Date slot = new Date();
            slot.setTime(day.getTime() + minute*60*1000);
            ReserveRequest req = this.reserveDeal.isBookable(slot, seatsRequest);
            if(req != null){
                ListItemReserve listItem = new ListItemReserve();
                listItem.reserveRequest = req;
                listItem.date = slot;
                items.add(listItem);
            }
        }

        // Runs on the UI thread: swaps the shared list's contents, toggles between the grid and
        // the no-availability view, then notifies the adapter.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeDelivery.clear();
                timeDelivery.addAll(items);
                if (timeDelivery.size() == 0) {
                    reserveBookingDayViewBinding.intervalliRecyclerview.setVisibility(View.GONE);
                    reserveBookingDayViewBinding.noAvaiability.setVisibility(View.VISIBLE);
                } else {
                    reserveBookingDayViewBinding.intervalliRecyclerview.setVisibility(View.VISIBLE);
                    reserveBookingDayViewBinding.noAvaiability.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }, 100);

        return events;
    }


    /**
     * Truncating division by 86,400,000 ms: a difference of 36 hours gives 1, and a negative
     * difference rounds toward zero.
     */
    private int daysBetween(long t1, long t2) {
        return (int) ((t2 - t1) / (1000 * 60 * 60 * 24));
    }

    /**
     * Any exception from loading the image is only logged.
     */
    public void showImage(ImageView imageView, String img) {
        try {
            Glide.with(this).load(img).into(imageView);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setData(ReserveDeal reserveDeal, CalendarDay date, int seats){
        this.reserveDeal = reserveDeal;

        // Cloned so moving start in place with setTime leaves the Date returned by getDate alone.
        this.start = (Date)date.getDate().clone();
        this.end = new Date();
        // Adds 86,399,999 ms, giving the last millisecond of a 24-hour day that starts at start.
        this.end.setTime(date.getDate().getTime() + (86400000 - 1));
        this.seatsRequest = seats;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Google Analytics
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        // Every resume may reload the slots through onShow.
        this.onShow();
    }

    public void onShow() {
        if (this.dealCaricato) {
            generateEvent(start, end);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left, right and top get the space and bottom gets none, so rows are separated by the next
     * row's top space alone.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = 0;
            outRect.top = space;
        }
    }

    //PROGRESS DIALOG
    static Timer progressDialogTimer;
    /**
     * Static lock shared by every instance, so slot generation from any two instances also runs
     * one at a time.
     */
    static final Object sync = new Object();
    /**
     * One dialog shared across instances; a second show while it is visible is ignored.
     */
    static ProgressDialog progress;

    public static void loadingScreenOn(final String message, final String title, final boolean cancelable) {
        if (progress != null && progress.isShowing()) {
            //already on
            return;
        }
        // Created on BaseActivity's last instance rather than this fragment's activity.
        progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);

        if (title != null && !title.isEmpty()) {
            progress.setTitle(title);
        }

        // Cancelling the old timer means only the newest show's 15-second timeout can dismiss the
        // dialog.
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer.purge();
        }

        progressDialogTimer = new Timer();
        // Dismisses the dialog 15000 ms after it is shown, even if loadingScreenOff is never
        // called.
        progressDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress != null) progress.dismiss();
            }
        }, 15000);

        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.show();
    }

    public static void loadingScreenOn() {
        // Uses the localized loading text, no title, and lets the user cancel.
        loadingScreenOn(BaseActivity.getLastInstance().getString(R.string.loading), null, true);
    }

    /**
     * Only dismisses; the static reference stays set, and the next show creates a new dialog.
     */
    public static void loadingScreenOff() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Adds the request isBookable returned for the slot to the adapter's item; prepareSendBooking
     * fills in that request and sends it.
     */
    public static class ListItemReserve extends ListTimeSelectorAdapter.ListItem {
        public ReserveRequest reserveRequest;

        public ListItemReserve() {

        }
    }
}
