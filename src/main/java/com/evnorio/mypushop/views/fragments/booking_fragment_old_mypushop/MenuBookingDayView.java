/*
 * Shows the bookable quarter-hour slots of one shop menu for one day, and sends a booking for the
 * slot the user selects. newInstance and setData fix the menu and the day bounds. onResume calls
 * onShow, which reloads the busy state if needed and then calls generateEvent. generateEvent
 * builds the slot list on a background thread under a static lock and posts it into the shared
 * timeDelivery list that the adapter displays. The day buttons shift start and regenerate the
 * list. The send menu item first associates the shop, then prepareSendBooking asks for
 * confirmation and submits. One static progress dialog, closed automatically after 15 seconds,
 * serves every instance.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListTimeSelectorAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.BookingConfirmDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class MenuBookingDayView extends BaseFragment implements View.OnClickListener {

    /**
     * Screen name sent to analytics on every resume.
     */
    public final static String GA_TAG = "MenuTime";
    /**
     * Argument keys under which newInstance stores the menu, shop and day for onCreate to read
     * back.
     */
    private static final String MENU = "menu";
    private static final String SHOP = "shop";
    private static final String DAY = "day";
    /** Set when the menu is read back from the arguments, which leave out its busy state. */
    private boolean busyStateToLoad = false;

    /**
     * Stays null until setData parses a day; onCreate and onShow test it to decide whether to
     * restore or to draw.
     */
    public  MenuShop currentMenuShop;
    Shop currentShop;
    View view;
    TextView dayText;
    ListTimeSelectorAdapter adapter;

    LayoutInflater inflater;
    private UserShop myUserShop = null;

    /**
     * Handed to the adapter when the view is created; its contents are cleared and refilled on the
     * UI thread, never reassigned, so the adapter keeps working on this same list.
     */
    private List<ListTimeSelectorAdapter.ListItem> timeDelivery = new ArrayList<>();

    /**
     * setData sets start to midnight of the shown day in the device zone and end to that day's
     * last millisecond; the day buttons move both.
     */
    Date start = new Date(), end = new Date();

    /**
     * Static, so one loading dialog and one dismiss timer are shared by every instance of this
     * fragment.
     */
    static ProgressDialog progress;
    static Timer progressDialogTimer;
    static final Object sync = new Object();


    /**
     * Stays null when the shop has no timezone or an empty one, and the adapter then receives
     * null.
     */
    private TimeZone currentTimezone;

    /**
     * The menu, date and shop are set straight on the fields and also put in the arguments, from
     * which onCreate reads them back after the system recreates the fragment.
     */
    public static MenuBookingDayView newInstance(MenuShop menuShop, Shop shop, CalendarDay date)
    {
        MenuBookingDayView fragment = new MenuBookingDayView();
        Bundle args = new Bundle();
        // The menu is stored as JSON with the same Gson instance that onCreate uses to parse it
        // back.
        args.putString(MENU, MenuListSummary.MENU_GSON.toJson(menuShop));
        args.putParcelable(SHOP, shop);
        args.putParcelable(DAY, date);
        fragment.setArguments(args);
        // Because the fields are filled here, onCreate skips the restore on first creation and
        // busyStateToLoad stays false.
        fragment.setData(menuShop, date);
        fragment.currentShop = shop;
        return(fragment);
    }



    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
        // The menu comes back without the busy state the month view loaded; onShow loads it again.
        if (currentMenuShop == null) {
            setData(MenuListSummary.MENU_GSON.fromJson(getArguments().getString(MENU), MenuShop.class), getArguments().getParcelable(DAY));
            currentShop = getArguments().getParcelable(SHOP);
            busyStateToLoad = true;
        }

        // Only a non-empty shop timezone id is converted; otherwise currentTimezone keeps its
        // previous value.
        if (currentShop!=null  && currentShop.getTimezone() != null && !currentShop.getTimezone().isEmpty())
        {
            currentTimezone = TimeZone.getTimeZone(currentShop.getTimezone());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_booking, menu);

        MenuItem item = menu.findItem(R.id.action_booking_send);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // When the error is anything but "exist", the returned user-shop is kept; on
                // "exist" a long error toast is shown, and in both cases the booking flow
                // continues.
                ShopController.associateShop(currentShop, result -> {

                    if (!result.error.equals("exist")) {
                        myUserShop = result.response;
                    }
                    else
                    {
                        activity.showToastLong(R.string.errore);
                    }

                    prepareSendBooking();
                });
                // Returning false leaves the click unconsumed, so normal menu-item handling can
                // still run.
                return false;

            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.menu_booking_day_view, container, false);
        this.inflater = inflater;
        // Setting a listener makes the container clickable, so touches on it are consumed there.
        view.findViewById(R.id.textContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // SpacesItemDecoration applies this spacing on the left, right and top of each grid cell.
        int spacing = getResources().getDimensionPixelSize(R.dimen.generic_item_small);

        RecyclerView intervalli_recyclerview = view.findViewById(R.id.intervalli_recyclerview);
        // 3 columns
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        intervalli_recyclerview.setLayoutManager(layoutManager);
        intervalli_recyclerview.addItemDecoration(new SpacesItemDecoration(spacing));
        adapter = new ListTimeSelectorAdapter(getActivity(), timeDelivery);
        intervalli_recyclerview.setAdapter(adapter);

        // imposto il timezone dello shop
        adapter.setTimeZone(currentTimezone);

        dayText = view.findViewById(R.id.dayText);

        view.findViewById(R.id.dayPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back one calendar day. Here end is set equal to
                // start, not a day later.
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                c.add(Calendar.DAY_OF_MONTH, -1);
                start.setTime(c.getTimeInMillis());
                end = new Date();
                end.setTime(start.getTime());
                generateEvent(start, end);
            }
        });
        view.findViewById(R.id.dayNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward shows the back button again, since generateEvent hides it when
                // the shown day is today.
                view.findViewById(R.id.dayPrev).setVisibility(View.VISIBLE);
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                // c moves one day to the new start, then one more day for end, so a start at
                // midnight yields an end at the next midnight.
                c.add(Calendar.DAY_OF_MONTH, 1);
                start.setTime(c.getTimeInMillis());
                end = new Date();
                c.add(Calendar.DAY_OF_MONTH, 1);
                end.setTime(c.getTimeInMillis());
                generateEvent(start, end);
            }
        });

        return view;
    }

    /**
     * If several items are flagged, the last one in the list wins; with none flagged nothing
     * happens.
     */
    public  void prepareSendBooking()
    {
        ListTimeSelectorAdapter.ListItem selectedItem = null;

        for (ListTimeSelectorAdapter.ListItem i : timeDelivery)
        {
            if (i.selectedInList) {
                selectedItem = i;
            }
        }

        if (selectedItem !=null) {
            // Shipping is offered in the dialog only when the menu carries a shipping address.
            boolean toShip = currentMenuShop.bookingShippingAddress != null;
            final ListTimeSelectorAdapter.ListItem finalSelected = selectedItem;

            ((BookingConfirmDialog) BaseActivity.showMyFragmentDialog(BookingConfirmDialog.class))
                    .setShop(currentShop)
                    .toShip(toShip)
                    .setDialogListener(new MyFragmentDialog.MyDialogListener() {
                        @Override
                        public void onDialogResult(MyFragmentDialog dialog, Object result) {

                            try {

                                // The dialog result is cast to String and sent together with the
                                // menu and the chosen slot's date.
                                Booking.addMenuBoking(MenuShop.generateObjectForMenuBooking(currentMenuShop, finalSelected.date, (String) result), new TrueOrFalseResponder() {
                                    @Override
                                    public void onTrueResponse() {
                                        // On success, returns result code 1 with these extras to
                                        // the calling activity and closes it.
                                        Intent intent = new Intent();
                                        intent.putExtra("MESSAGE", "new_menu_booking");
                                        intent.putExtra("ASSOCIATED", true);

                                        activity.setResult(1, intent);
                                        activity.finish();
                                    }

                                    @Override
                                    public void onFalseResponse() {
                                        // Posted through the view so the toast is shown on the UI
                                        // thread.
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getContext(), getText(R.string.carrello_invio_error), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * The label uses the device locale's long date style; the slot list is rebuilt off the UI
     * thread.
     */
    private void generateEvent(final Date start, final Date end){
        String fmt = DateFormat.getDateInstance(DateFormat.LONG).format(start);
        dayText.setText(fmt);

        // Today at midnight in the device zone; the back button is hidden only when start equals
        // it exactly, so a start earlier than today leaves it visible.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTime().equals(start))
            view.findViewById(R.id.dayPrev).setVisibility(View.INVISIBLE);

        (new Thread() {
            @Override
            public void run() {
                // The static lock makes overlapping calls run one after another. Each call clears
                // and refills the same shared list on the UI thread.
                synchronized (sync) {
                    // Dialogs must be shown on the UI thread, so both the show and the dismiss are
                    // posted. The dismiss is posted at once, so it runs before the list update,
                    // which is delayed by 100 ms.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            MenuBookingDayView.loadingScreenOn();
                        }
                    });

                    generateEventsForDay(start);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            MenuBookingDayView.loadingScreenOff();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Tests every 15-minute offset from startDay up to 23:45, which is 1440 / 15 = 96 candidates,
     * and keeps those the menu reports as bookable.
     */
    private List<BookingCalendar> generateEventsForDay(Date startDay){
        List<BookingCalendar> events = new ArrayList<>();
        final List<ListTimeSelectorAdapter.ListItem> items = new ArrayList<>();

        int startMinutes =  0;
        int endMinutes = 24*60;
        int stepMinutes = 15;

        for (int i=startMinutes; i<endMinutes; i+=stepMinutes){
            Date myDate = new Date();
            // Offsets are added in milliseconds; the largest, 1425 * 60000 = 85,500,000, fits in
            // an int. On a daylight-saving day, slots are fixed elapsed offsets and not wall-clock
            // times.
            myDate.setTime(startDay.getTime() + i * 60 * 1000);
            if(currentMenuShop.isBookable(myDate)) {
                ListTimeSelectorAdapter.ListItem itemToAdd = new ListTimeSelectorAdapter.ListItem();
                itemToAdd.date = myDate;
                items.add(itemToAdd);
            }
        }

        // The list built on this thread is handed to the UI thread, which clears and refills
        // timeDelivery 100 ms later.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                timeDelivery.clear();
                timeDelivery.addAll(items);
                // With no bookable slot, the grid is hidden and the no-availability view is shown
                // instead.
                if (timeDelivery.size() == 0)
                {
                    view.findViewById(R.id.intervalli_recyclerview).setVisibility(View.GONE);
                    view.findViewById(R.id.noAvaiability).setVisibility(View.VISIBLE);
                }
                else
                {
                    view.findViewById(R.id.intervalli_recyclerview).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.noAvaiability).setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        },100);

        return events;
    }

    public void showImage(ImageView v, String image)
    {
        try {
            // Glide loads the image asynchronously into the view, and any exception thrown while
            // starting the load is only printed.
            Glide.with(this).load(image).into(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a date string from the CalendarDay; its month is zero-based here, so index 2 becomes
     * "3". The string is parsed as midnight in the device zone.
     */
    public void setData(MenuShop menuShop, CalendarDay dateCal)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(dateCal.getYear()+"-"+(dateCal.getMonth()+1)+"-"+dateCal.getDay());
            // Assigned only after a successful parse, so on a ParseException the menu stays unset
            // and start and end keep their old values.
            this.currentMenuShop = menuShop;

            start = parsedDate;
            end = new Date();
            // End is 86,399,999 ms after start, the last millisecond of that day.
            end.setTime(parsedDate.getTime() + 24 * 60 * 60 * 1000 -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives each cell the same space on the left, right and top and none below, so neighbouring
     * columns end up two spaces apart.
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


    @Override
    public void onResume() {
        super.onResume();
        // The slots are rebuilt on every resume, so returning to the screen reflects the current
        // bookable state.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        onShow();
    }


    @Override
    public void onClick(View v) {

    }

    public void onShow()
    {
        // Does nothing until a menu has been set. A menu read back from the arguments comes without
        // its busy state, which is loaded again first, as the month view does.
        if (currentMenuShop!=null) {
            // The flag is cleared before the request, so a second resume does not start another
            // load. The callback then draws with the current start and end.
            if (busyStateToLoad) {
                busyStateToLoad = false;
                Booking.getMenuBookingState(currentMenuShop, menuShop -> generateEvent(start, end));
            } else
                generateEvent(start , end);
        }
    }

    /**
     * Does nothing while a dialog is already showing. Otherwise it creates a new dialog on the
     * last activity instance and replaces any earlier timer with one that dismisses the dialog
     * after 15,000 ms.
     */
    public static void loadingScreenOn(String msg, String title, boolean isCancelable) {
        if (progress == null || !progress.isShowing()) {
            progress = new ProgressDialog(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
            if (title != null && !title.isEmpty()) progress.setTitle(title);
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
            }, 1000 * 15);
            progress.setMessage(msg);
            progress.setCancelable(isCancelable);

            progress.show();
        } else {
            return;
        }
    }
    /**
     * Uses the loading string as the message, with no title, and lets the user cancel the dialog.
     */
    public static void loadingScreenOn() {
        String msg = BaseActivity.getLastInstance().getString(R.string.loading);
        loadingScreenOn(msg, null, true);
    }

    /**
     * The progress field is not cleared, so the next loadingScreenOn checks isShowing on the
     * dismissed dialog and creates a new one.
     */
    public static void loadingScreenOff() {
        if (progress != null) progress.dismiss();
        if (progressDialogTimer != null) {
            progressDialogTimer.cancel();
            progressDialogTimer = null;
        }
    }
}
