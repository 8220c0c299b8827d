/*
 * Lets a user pick appointment slots of a course on a calendar and book them. After the view is
 * created, it builds a map with one entry per day of the course, from its start to its end. It
 * zips that map with the existing bookings for the shop item and drops every slot, from today on,
 * whose booked total has reached the course quantity. Days before today, or with no slots, are
 * greyed and rejected when tapped. Any callback from the available list rebuilds the bottom-sheet
 * selection from the `selected` flags of every day. Booking asks for a note and sends the
 * selection; a 201 reply then offers to add each slot to the device calendar before the activity
 * finishes.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CourseController;
import com.evnorio.mypushop.data.mappers.ShopItemManager;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;
import com.evnorio.mypushop.data.models.course.Appointment;
import com.evnorio.mypushop.data.models.course.Course;
import com.evnorio.mypushop.data.models.course.CourseAppointmentBooking;
import com.evnorio.mypushop.databinding.CourseBookingFragmentBinding;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.permission.PermissionsManager;
import com.evnorio.mypushop.utils.CalendarEventController;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.AppointmentAdapter;
import com.evnorio.mypushop.views.adapters.SelectedAppointmentAdapter;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.NotePickerDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CourseBookingFragment extends BaseFragment {

    /**
     * Argument keys: COURSE holds the course as a JSON string and SHOPITEMID holds the item id,
     * both written by newInstance and read in onCreate.
     */
    private static final String COURSE = "course";
    private static final String SHOPITEMID = "shopItemID";
    Course course = null;
    /**
     * Keyed by each course day at local midnight; null until generateAppointmetForCourse delivers,
     * and every check below treats null as "no appointments".
     */
    HashMap<Date, AppointmetsOnDayOfYear> courseAppointments;
    CourseBookingFragmentBinding courseBookingFragmentBinding;
    private int shopItemID;
    /**
     * Never changed in this class, so each booking is sent with quantity 1.
     */
    private int quantitySelected = 1;
    /**
     * Holds the last note entered, which becomes the starting value of the note dialog on a later
     * booking attempt.
     */
    private String note = "";
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Day-and-month pattern used only for the "first bookable day" text, in the device's default
     * locale.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM");



    private AppointmentAdapter avaiableAppointmentAdapter;
    private SelectedAppointmentAdapter selectedAppointmentAdapter;
    /**
     * Last list built by updateSelectedAppointment; it is null until the first rebuild, and the
     * book button and calendar export both read it.
     */
    private List<AppointmentDay> selectedAppointmentDays;

    Context mContext;


    public static CourseBookingFragment newInstance(UnmanagedJSonObject serializedObject, int cartItemID) {
        CourseBookingFragment fragment = new CourseBookingFragment();
        Bundle args = new Bundle();
        args.putString(COURSE, serializedObject.getJsonString());
        args.putInt(SHOPITEMID, cartItemID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Reads the arguments before super.onCreate, so the fragment must be built through
        // newInstance or getArguments() returns null here.
        String jsonCourse = getArguments().getString(COURSE);
        course = RxHttpRequest.gson.fromJson(jsonCourse, Course.class);
        shopItemID = getArguments().getInt(SHOPITEMID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, adapters and dialogs created later.
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        courseBookingFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.course_booking_fragment, container, false);
        // Midnight at the time the view is created; the decorator compares against this fixed
        // value.
        final Calendar dC = Calendar.getInstance();
        dC.set(Calendar.HOUR_OF_DAY, 0);
        dC.set(Calendar.MINUTE, 0);
        dC.set(Calendar.SECOND, 0);
        dC.set(Calendar.MILLISECOND, 0);


        DayViewDecorator oneDayDecorator = new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Greys a day when the map is not loaded, the day is before today, it has no
                // entry, or its slot list is empty; before loading every day is grey until
                // invalidateDecorators runs.
                if (courseAppointments == null || day.getDate().before(dC.getTime()) ||
                        courseAppointments.get(day.getDate()) == null ||
                        courseAppointments.get(day.getDate()).appointments.size() <= 0)
                    return true;
                return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(Color.LTGRAY));
            }
        };
        courseBookingFragmentBinding.calendarCourse.addDecorator(oneDayDecorator);

        // Rejects past or empty days by clearing the selection, emptying the list and showing a
        // toast; the bottom sheet collapses on every change, deselection included.
        courseBookingFragmentBinding.calendarCourse.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                final Calendar selectedDay = Calendar.getInstance();
                selectedDay.setTime(date.getDate());
                // Recomputed on each tap, unlike the decorator's dC, so the past-day check uses
                // the current date.
                final Calendar now = Calendar.getInstance();
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                if (selectedDay.getTime().before(now.getTime())) {
                    //noAction
                    courseBookingFragmentBinding.calendarCourse.clearSelection();
                    updateAvaiableAppointment(null);
                    Toast.makeText(mContext, R.string.noAppointment, Toast.LENGTH_LONG).show();
                } else if (courseAppointments != null && courseAppointments.get(date.getDate()) != null && courseAppointments.get(date.getDate()).appointments.size() > 0) {
                    updateAvaiableAppointment(date);
                } else {
                    courseBookingFragmentBinding.calendarCourse.clearSelection();
                    updateAvaiableAppointment(null);
                    Toast.makeText(mContext, R.string.noAppointment, Toast.LENGTH_LONG).show();
                }
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Switching month drops the selected day, so the available list never shows a day from
        // another month.
        courseBookingFragmentBinding.calendarCourse.setOnMonthChangedListener((widget, date) -> {
           updateAvaiableAppointment(null);
            courseBookingFragmentBinding.calendarCourse.clearSelection();

        } );

        return courseBookingFragmentBinding.getRoot();
    }

    /**
     * Collects selected slots from every day in the map, not only the shown month, on a
     * computation thread, then replaces the bottom-sheet list, the count and
     * selectedAppointmentDays on the main thread; courseAppointments must already be loaded.
     */
    private void updateSelectedAppointment() {

        Observable
                .create((ObservableOnSubscribe<List<AppointmentDay>>) emitter -> {

                    List<AppointmentDay> selectedAppInFullMonth = new ArrayList<>();
                    // HashMap iteration order is unspecified, so the selected list, and the order
                    // sent to the server, is not sorted by date.
                    for (AppointmetsOnDayOfYear ado : courseAppointments.values()) {
                        selectedAppInFullMonth.addAll(ado.getSelectedAppointment());
                    }

                    emitter.onNext(selectedAppInFullMonth);
                    emitter.onComplete();

                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appDat -> {

                    //Update List
                    selectedAppointmentAdapter.removeItems(selectedAppointmentAdapter.getItems());
                    // Every old item was removed just above, so the adapter ends up holding
                    // exactly the new selection.
                    selectedAppointmentAdapter.addItems(appDat);
                    courseBookingFragmentBinding.bottomSheet.numSelectedAppointment.setText(String.valueOf(appDat.size()));
                    selectedAppointmentDays = appDat;

                });


    }

    /**
     * A null date only empties the list and shows the "no appointments" label; a non-null date
     * must have an entry in the map, which the date listener checks first.
     */
    private void updateAvaiableAppointment(CalendarDay date) {

        avaiableAppointmentAdapter.removeItems(avaiableAppointmentAdapter.getItems());
        if (date != null) {
            AppointmetsOnDayOfYear appDayYear = courseAppointments.get(date.getDate());
            //sort per ora
            Collections.sort(appDayYear.appointments, (ad1, ad2) -> {

                return ad1.appointment.getOpen_time().compareTo(ad2.appointment.getOpen_time());
            });
            //sort per giorno settimana
            Collections.sort(appDayYear.appointments, (ad1, ad2) -> {

                return Integer.valueOf(ad1.appointment.getWeek_day()).compareTo(Integer.valueOf(ad2.appointment.getWeek_day()));
            });
            avaiableAppointmentAdapter.addItems(appDayYear.appointments);
        }

        // The label follows the adapter's contents, covering both the null case and a day whose
        // slots were all pruned.
        if (avaiableAppointmentAdapter.getItems().size() > 0) {
            courseBookingFragmentBinding.noAvaiableAppointment.setVisibility(View.GONE);
        } else {
            courseBookingFragmentBinding.noAvaiableAppointment.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom sheet is the root of the included layout, so its behavior comes from that
        // view's parent coordinator.
        bottomSheetBehavior = BottomSheetBehavior.from(courseBookingFragmentBinding.bottomSheet.getRoot());


        //*** AVAIABLE APPOINTMENTS ******//
        avaiableAppointmentAdapter = new AppointmentAdapter(mContext, item -> {
            // Any callback from the available list rebuilds the whole selection from the flags
            // instead of adding or removing one item.
            updateSelectedAppointment();
        });

        courseBookingFragmentBinding.appointmentsList.setLayoutManager(new LinearLayoutManager(mContext));
        courseBookingFragmentBinding.appointmentsList.setAdapter(avaiableAppointmentAdapter);

        //****** SKELETON ****//
        generateAppointmetForCourse()
                .subscribe(appointmetsOnDayOfYears -> {
                    // Stores the map on the main thread and refreshes decorators so greying
                    // reflects the loaded data; on error the stack trace is printed, the map stays
                    // null, and every day stays grey and rejected.
                    this.courseAppointments = appointmetsOnDayOfYears;
                    courseBookingFragmentBinding.calendarCourse.invalidateDecorators();
                }, Throwable::printStackTrace, () -> {
                });


        //*** SELECTED APPOINTMENTS */

        selectedAppointmentAdapter = new SelectedAppointmentAdapter(mContext, element -> {

            //remove from callendar

            AppointmentDay appday = (AppointmentDay) element.item;
            // The same AppointmentDay object is shared by both lists, so clearing its flag
            // unselects it everywhere; the calendar and available list are then reset and rebuilt
            // from the flags on the next tap.
            appday.selected = false;
            updateSelectedAppointment();
            courseBookingFragmentBinding.calendarCourse.clearSelection();
            updateAvaiableAppointment(null);

        });

        courseBookingFragmentBinding.bottomSheet.selectedAppointmentList.setLayoutManager(new LinearLayoutManager(mContext));
        courseBookingFragmentBinding.bottomSheet.selectedAppointmentList.setAdapter(selectedAppointmentAdapter);



        courseBookingFragmentBinding.bottomSheet.bookButton.setOnClickListener(v -> {

            // Booking is allowed only after at least one slot has been selected.
            if (selectedAppointmentDays != null && selectedAppointmentDays.size() > 0) {

                sendBookingToServer();
            } else {
                Toast.makeText(mContext, R.string.nonSelezionato, Toast.LENGTH_LONG).show();
            }

        });


        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // Shrinks the FAB as the sheet opens: offset 0 (collapsed) gives scale 1, 0.5
                // gives 0.5, and 1 (expanded) hides it.
                courseBookingFragmentBinding.bottomsheetFab.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
            }
        });

        courseBookingFragmentBinding.bottomsheetFab.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));

    }

    private void sendBookingToServer() {

        // Opens the note dialog through the activity, starting from the previous note.
        NotePickerDialog selectDialog = ((NotePickerDialog) BaseActivity.showMyFragmentDialog(NotePickerDialog.class)).setValues(note);

        selectDialog.setDialogListener((dialog, value) -> {


            // The dialog result must be a non-empty List<String>; its first element becomes the
            // note.
            note = ((List<String>) value).get(0);

            // Sends the item id, the shop id of the course, the quantity, the selected slots and
            // the note.
            CourseController.sendNewBooking(shopItemID, course.getShop(), quantitySelected, selectedAppointmentDays, note)
                    .subscribe(strRxHttpResponse -> {

                        // Only 201 counts as success; any other status, or an error, shows the
                        // failure dialog.
                        if (strRxHttpResponse.getStatusCode() == 201) {

                            bookingSuccess();
                        } else {

                            bookingFailed();
                        }
                    }, throwable -> bookingFailed());

        });

    }

    /**
     * Asks whether to add the booked slots to the device calendar; Skip finishes the activity
     * without adding them.
     */
    private void bookingSuccess() {
        //ADD TO callendar
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.addToCalendar)
                .setTitle(R.string.booking_ok);

        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            PermissionsManager pm = new PermissionsManager(activity);
            // When requestPermission returns true the events are added here; otherwise nothing
            // more happens in this dialog and onBaseFragmentPermissionResult does the adding once
            // the user answers.
            if (pm.requestPermission(Manifest.permission.WRITE_CALENDAR, PermissionConst.REQUEST_PERMISSION_CODE, false)) {

                for (AppointmentDay ad : selectedAppointmentDays) {

                    try {
                        addAppointmentToCalendar(ad);
                    } catch (ParseException e) {
                        // A slot whose times fail to parse is logged and skipped, and the loop
                        // goes on with the other slots.
                        e.printStackTrace();
                    }

                }
                finishActivity();
            }


        });
        builder.setNegativeButton(R.string.skip, (dialog, id) -> finishActivity());

// Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    /**
     * Builds one calendar event from the shop and shop item read through their managers, then
     * hands it to CalendarEventController as an intent.
     */
    private void addAppointmentToCalendar(AppointmentDay ad) throws ParseException {

        ShopManager shopManager = new ShopManager();
        Shop shop = shopManager.getShop(course.getShop());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date startDate;
        Date endDate;
        ShopItemManager shopItemManager = new ShopItemManager();
        ShopItem shopItem = shopItemManager.getShopItem(shopItemID);
        CalendarEventController.CalendarEvent calendarEvent = new CalendarEventController.CalendarEvent();

        calendarEvent.setTitle(shopItem.getTitle()); // event title
        calendarEvent.setDescription(mContext.getString(R.string.booking) + ": " + shop.getName() + " - " + shopItem.getDescription());
        calendarEvent.setEventLocation(shop.getAddress() + ", " + shop.getCity());
        // Calculate Beginning of Day

        Calendar begDate = Calendar.getInstance();


        // Takes the year, month and day of the slot's day to build a base time on that date.
        begDate.setTimeInMillis(ad.dayOfYear.getTime());
        int mYear = begDate.get(Calendar.YEAR);
        int mMonth = begDate.get(Calendar.MONTH);
        int mDay = begDate.get(Calendar.DAY_OF_MONTH);


        Calendar calBegDate = Calendar.getInstance();
        calBegDate.set(mYear, mMonth, mDay);

        // The base is that date at 01:00 local time; seconds are zeroed, but the milliseconds keep
        // the value the Calendar was created with.
        calBegDate.set(Calendar.HOUR_OF_DAY, 1);
        calBegDate.set(Calendar.MINUTE, 0);
        calBegDate.set(Calendar.SECOND, 0);

        // Parsing "HH:mm:ss" gives a time on 1 Jan 1970 local, and its epoch millis are added to
        // the base; e.g. with a UTC+1 zone, "09:00:00" is 08:00 UTC, or 28,800,000 ms, and 01:00
        // plus 8 h gives 09:00 local, so the result depends on the zone's offset then.
        startDate = simpleDateFormat.parse(ad.appointment.getOpen_time());
        startDate = new Date(startDate.getTime());

        endDate = simpleDateFormat.parse(ad.appointment.getClose_time());

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startDate.getTime() + calBegDate.getTime().getTime()));
        Calendar finishCalendar = Calendar.getInstance();
        // The end time is computed the same way from the close time.
        finishCalendar.setTimeInMillis(calBegDate.getTime().getTime() + endDate.getTime());


        calendarEvent.setBeginTime(startCalendar);
        calendarEvent.setEndTime(finishCalendar);
        calendarEvent.setExtraEmail("");


        // Needs the fragment to be attached, because getActivity() supplies the context for the
        // intent.
        CalendarEventController.addEventToCalendaIntent(
                getActivity(),
                calendarEvent);

    }


    private void finishActivity() {
        // Called from dialog callbacks, so the fragment must still be attached or getActivity()
        // returns null.
        getActivity().finish();
    }


    /**
     * The dialog can only be closed with OK; the fragment stays open, so the user can press book
     * again.
     */
    private void bookingFailed() {
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext).create();
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setMessage(mContext.getString(R.string.carrello_invio_error));
        alertDialog.setCancelable(false);
        alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Zips two single-emission streams, the calendar of course days and the bookings grouped by
     * day, prunes full slots, appends the first bookable day to the header text, and delivers on
     * the main thread; nothing runs until the caller subscribes.
     */
    private Observable<HashMap<Date, AppointmetsOnDayOfYear>> generateAppointmetForCourse() {

        Observable<HashMap<Date, SparseArray<AppointmentBookingDay>>> o_hashBooked = CourseController.getAllBooking(shopItemID)
                .flatMap(result -> {

                    HashMap<Date, SparseArray<AppointmentBookingDay>> hashBooked = new HashMap<>();

                    Date dtTime = null;
                    Calendar appointmetDay = Calendar.getInstance();

                    // The response payload is cast to an array of bookings, so the request must
                    // deserialize into that type.
                    for (CourseAppointmentBooking cab : (CourseAppointmentBooking[]) result.responseSerialized) {

                        // Each booking date is cut to midnight so it matches the calendar map's
                        // keys.
                        appointmetDay = Calendar.getInstance();
                        appointmetDay.setTime(cab.getDate());
                        appointmetDay.set(Calendar.HOUR_OF_DAY, 0);
                        appointmetDay.set(Calendar.MINUTE, 0);
                        appointmetDay.set(Calendar.SECOND, 0);
                        appointmetDay.set(Calendar.MILLISECOND, 0);
                        dtTime = appointmetDay.getTime();
                        SparseArray<AppointmentBookingDay> asBooking = hashBooked.get(dtTime);
                        if (asBooking == null) {

                            asBooking = new SparseArray<>();

                        }
                        // Sums quantities per appointment id within a day: bookings of 2 and 3 for
                        // the same appointment on the same day give bookingQuntity 5.
                        AppointmentBookingDay ab = asBooking.get(cab.getCourse_appointment());
                        if (ab == null) {
                            ab = new AppointmentBookingDay(cab.getDate(), cab.getCourse_appointment(), cab.getQuantity());
                        }
                        else {
                            ab.bookingQuntity +=  cab.getQuantity();
                        }
                        asBooking.put(cab.getCourse_appointment(), ab);

                        // The put is repeated for existing entries too, so new and updated day
                        // arrays are stored the same way.
                        hashBooked.put(dtTime, asBooking);
                    }

                    return Observable.just(hashBooked);
                });


        Calendar co_from = Calendar.getInstance();
        co_from.setTime(course.getEnd());
        // The cursor starts at the course start; the day loop below advances it in place.
        co_from.setTime(course.getStart());

        Observable<HashMap<Date, AppointmetsOnDayOfYear>> o_calendar = Observable.create((ObservableEmitter<HashMap<Date, AppointmetsOnDayOfYear>> emitter) -> {

            HashMap<Date, AppointmetsOnDayOfYear> daysCalendarHash = new HashMap<>();

            // Cut to midnight so every key is a midnight Date, matching the keys used for the
            // bookings and the calendar taps.
            co_from.set(Calendar.HOUR_OF_DAY, 0);
            co_from.set(Calendar.MINUTE, 0);
            co_from.set(Calendar.SECOND, 0);
            co_from.set(Calendar.MILLISECOND, 0);

            Observable<AppointmetsOnDayOfYear> os_day = Observable.create(subscriber -> {

                // Inclusive of the end: a start of Mon 00:00 and an end of Wed 00:00 give Mon, Tue
                // and Wed; an end before the start gives an empty map.
                while (co_from.getTime().before(course.getEnd()) || co_from.getTime().equals(course.getEnd())) {

                    // getTime() returns a new Date each call, so each key keeps its own value
                    // while the cursor moves on; the day's list must be non-null for the
                    // constructor.
                    subscriber.onNext(new AppointmetsOnDayOfYear(co_from.getTime(), course.getAppointment(co_from.getTime())));
                    co_from.add(Calendar.DAY_OF_YEAR, 1);
                }
                subscriber.onComplete();
            });

            os_day.subscribeOn(Schedulers.computation())
                    .subscribe(appointmetsOnDayOfYear -> {

                        daysCalendarHash.put(appointmetsOnDayOfYear.dayOfYear, appointmetsOnDayOfYear);

                    }, error -> {
                        emitter.onError(error);
                        error.printStackTrace();
                    }, () -> {

                        // The whole map is emitted only once, after every day has been added.
                        emitter.onNext(daysCalendarHash);
                        emitter.onComplete();

                    });



        }).observeOn(Schedulers.newThread());

        // Both sources emit exactly once, so zip emits once; an error from the booking request
        // fails the whole result.
        Observable<HashMap<Date, AppointmetsOnDayOfYear>> o_ret = Observable
                .zip(o_calendar, o_hashBooked.observeOn(Schedulers.newThread()),
                        (appointmetsOnDayOfYearHash, stringSparseArrayHash) -> {

                            // Only days from today on are pruned, since earlier days are already
                            // greyed and rejected.
                            Calendar cTimeNow_24h = Calendar.getInstance();
                            cTimeNow_24h.set(Calendar.HOUR_OF_DAY, 0);
                            cTimeNow_24h.set(Calendar.MINUTE, 0);
                            cTimeNow_24h.set(Calendar.SECOND, 0);
                            cTimeNow_24h.set(Calendar.MILLISECOND, 0);
                            Date dNow_24h = cTimeNow_24h.getTime();

                            HashMap<Date, AppointmetsOnDayOfYear> retAppointmetsOnDayOfYearHash = new HashMap<>();
                            for (AppointmetsOnDayOfYear appointmetsOnDayOfYear : appointmetsOnDayOfYearHash.values()) {

                                Date dtTime = appointmetsOnDayOfYear.dayOfYear;
                                if (dtTime.after(dNow_24h) || dtTime.equals(dNow_24h)) {

                                    Date stringKey = appointmetsOnDayOfYear.dayOfYear;

                                    AppointmetsOnDayOfYear appointmetsar = appointmetsOnDayOfYearHash.get(stringKey);

                                    SparseArray<AppointmentBookingDay> abByAppointment = stringSparseArrayHash.get(appointmetsar.dayOfYear);
                                    if (abByAppointment != null) {
                                        //tolgo  totalmente appuntamenti full
                                        List<AppointmentDay> adList = new ArrayList<>();
                                        // Iterates over a copy because removing from the list
                                        // being looped over would throw
                                        // ConcurrentModificationException.
                                        adList.addAll(appointmetsar.appointments);


                                        for (AppointmentDay ad : adList) {

                                            AppointmentBookingDay abDay = abByAppointment.get(ad.appointment.getId());
                                            if (abDay != null) {
                                                // course.getQuantity() acts as the capacity: with
                                                // 10, a booked total of 10 removes the slot and 9
                                                // keeps it.
                                                if (abDay.bookingQuntity >=  course.getQuantity()) {
                                                    appointmetsar.appointments.remove(ad);
                                                }
                                            }

                                        }
                                    }


                                }

                            }

                            // Returns the input map, pruned in place.
                            return appointmetsOnDayOfYearHash;

                        }).subscribeOn(Schedulers.computation())
                .doOnNext(stringAppointmetsOnDayOfYearHash -> {
                    // Finds the earliest day from today that still has a slot, and appends its "dd
                    // MMMM" text to the header on the main thread.
                    Observable.create(emitter -> {

                        // Start of today
                        Calendar cTimeNow_24h = Calendar.getInstance();
                        cTimeNow_24h.set(Calendar.HOUR_OF_DAY, 0);
                        cTimeNow_24h.set(Calendar.MINUTE, 0);
                        cTimeNow_24h.set(Calendar.SECOND, 0);
                        cTimeNow_24h.set(Calendar.MILLISECOND, 0);
                        Date dNow_24h = cTimeNow_24h.getTime();

                        Date minDate = null;
                        for (AppointmetsOnDayOfYear appointmetsOnDayOfYear : stringAppointmetsOnDayOfYearHash.values()) {

                            Date dtTime = appointmetsOnDayOfYear.dayOfYear;
                            if (appointmetsOnDayOfYear.appointments.size() > 0) {

                                if (dNow_24h.before(dtTime) || dNow_24h.equals(dtTime)) {

                                    if (minDate == null) {
                                        // Copied on the first match; later matches replace it only
                                        // when they are earlier.
                                        minDate = new Date(dtTime.getTime());
                                    }
                                    else {
                                        if (dtTime.before(minDate)) {
                                            minDate = dtTime;
                                        }
                                    }
                                }
                            }



                        }

                        // With no bookable day the empty string is appended after the blank lines.
                        String txMinDay = "";
                        if (minDate != null) {
                            txMinDay = mContext.getString(R.string.firstDayBookable, simpleDateFormat.format(minDate));
                        }
                        emitter.onNext(txMinDay);
                        emitter.onComplete();

                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {

                                courseBookingFragmentBinding.selectDayText.setText(courseBookingFragmentBinding.selectDayText.getText() + "\n\n" + o);

                            });
                })

                .observeOn(AndroidSchedulers.mainThread());

        return o_ret;
    }

    /**
     * Running booked total for one appointment on one day; dayOfYear keeps the first booking's raw
     * date, not the midnight key.
     */
    public static class AppointmentBookingDay {

        public Date dayOfYear;
        public int appointmentID;
        public int bookingQuntity;


        public AppointmentBookingDay(Date dayOfYear, int appointmentID, int bookingQuntity) {
            this.dayOfYear = dayOfYear;
            this.appointmentID = appointmentID;
            this.bookingQuntity = bookingQuntity;

        }


    }
    /**
     * One slot on one date; the same instance appears in the day's list and in the selected list,
     * and its selected flag is what updateSelectedAppointment reads.
     */
    public static class AppointmentDay {
        public Date dayOfYear;
        public Appointment appointment;
        public boolean selected = false;

        public AppointmentDay(Date dayOfYear, Appointment appointment) {
            this.dayOfYear = dayOfYear;
            this.appointment = appointment;
        }


    }

    /**
     * The slot list of one day; pruning and sorting both change this list in place.
     */
    private class AppointmetsOnDayOfYear {

        public Date dayOfYear;
        public List<AppointmentDay> appointments;

        /**
         * Wraps each Appointment in a new AppointmentDay with selected false; a null list would
         * throw a NullPointerException in the loop.
         */
        public AppointmetsOnDayOfYear(Date dayOfYear, List<Appointment> appointments) {
            this.dayOfYear = dayOfYear;

            this.appointments = new ArrayList<>();
            for (Appointment appointment : appointments) {

                AppointmentDay ad = new AppointmentDay(dayOfYear, appointment);
                this.appointments.add(ad);

            }

        }

        /**
         * Counts the slots flagged selected for this day.
         */
        public int getSelectedCount() {
            int ret = 0;
            for (AppointmentDay app : appointments) {
                if (app.selected) {
                    ret++;
                }
            }

            return ret;
        }

        /**
         * Returns the selected slots in the list's current order.
         */
        public List<AppointmentDay> getSelectedAppointment() {

            List<AppointmentDay> ret = new ArrayList<>();
            for (AppointmentDay app : appointments) {
                if (app.selected) {
                    ret.add(app);
                }
            }

            return ret;
        }
    }


    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // For the calendar request it adds every selected slot, and for any request code the
        // activity then finishes; permissions must not be empty, or permissions[0] throws.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE && permissions[0].equals(Manifest.permission.WRITE_CALENDAR)) {
            for (AppointmentDay ad : selectedAppointmentDays) {

                try {
                    addAppointmentToCalendar(ad);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }

        finishActivity();
    }
}
