/*
 * Shows a user's course bookings as two lists inside a pager page, upcoming and past, and lets the
 * user cancel an upcoming one. newInstance hands in the booking array and the shop. onViewCreated
 * builds both adapters and then calls fillAdapters, which makes one row per appointment booking,
 * stamps each row's date with its appointment's opening time and sorts both lists. A cancellation
 * is confirmed in a dialog and sent with this fragment as observer; on success onNext fetches the
 * bookings again and refills both adapters. Every subscription is kept in disposables until the
 * view is destroyed.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CourseController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.course.Appointment;
import com.evnorio.mypushop.data.models.course.BookingCourse;
import com.evnorio.mypushop.data.models.course.CourseAppointmentBooking;
import com.evnorio.mypushop.data.models.course.MappedBookingCourse;
import com.evnorio.mypushop.databinding.CourseBookingListFragmentBinding;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.CourseBookingAdapter;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyCourseBookings extends MyFragmentPagerAdapter.PageFragment implements Observer<RxHttpResponse> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    CourseBookingListFragmentBinding courseBookingListFragmentBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, which reaches both RecyclerViews through
        // it.
        courseBookingListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.course_booking_list_fragment, container, false);
        return courseBookingListFragmentBinding.getRoot();
    }

    CourseBookingAdapter courseBookingAdapter;
    CourseBookingAdapter expiredCourseBookingAdapter;
    /**
     * Set only by newInstance, not stored in the arguments Bundle. onViewCreated loops over it when
     * it is set.
     */
    private BookingCourse[] responseSerialized;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private UserShop currentUserShop;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only this adapter gets the cancel callback; the past-bookings adapter below is built
        // without one. The callback only opens a confirmation dialog, and nothing is sent until
        // the positive button is pressed.
        courseBookingAdapter = new CourseBookingAdapter(getContext(), bookingCourse -> {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.booking_cancellation_message)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Subscribing with this fragment routes the Disposable to onSubscribe
                            // (kept for onDestroyView), the HTTP result to onNext and any failure
                            // to onError.
                            CourseController.cancelBooking(bookingCourse)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(MyCourseBookings.this);
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {}
                    })
                    .setIcon(R.drawable.ic_warning_24dp)
                    .show();
        });
        expiredCourseBookingAdapter = new CourseBookingAdapter(getContext());
        courseBookingListFragmentBinding.courseBookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseBookingListFragmentBinding.courseBookingList.setAdapter(courseBookingAdapter);
        courseBookingListFragmentBinding.expiredCourseBookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseBookingListFragmentBinding.expiredCourseBookingList.setAdapter(expiredCourseBookingAdapter);
        // fillAdapters adds rows to both adapters, so it has to run after both are created and
        // attached.
        fillAdapters();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Splits responseSerialized into one row per appointment booking and adds the rows to the
     * upcoming and past adapters.
     */
    private void fillAdapters() {
        // Midnight at the start of today is the cut-off. The test runs on the booking date before
        // any opening time is applied, so a booking dated today stays upcoming even if its hour
        // has already passed.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date compareDate = today.getTime();
        List<MappedBookingCourse> bookingCourseList = new ArrayList<>();
        List<MappedBookingCourse> expiredBookingCourseList = new ArrayList<>();
        // Maps appointment id to appointment across all courses in the array, so each booking row
        // can later find its appointment's opening time by id.
        SparseArray<Appointment> appointmentSparseArray = new SparseArray<>();
        // Without data (for example, a fragment recreated by the system, where newInstance never
        // set this field) both adapters stay empty.
        if (responseSerialized == null) {
            return;
        }
        for(BookingCourse bookingCourse : responseSerialized) {
            for(Appointment appointment : bookingCourse.getCourse().getCourseappointment_set()) {
                appointmentSparseArray.put(appointment.getId(), appointment);
            }
            for(CourseAppointmentBooking courseAppointmentBooking : bookingCourse.getCourseappointmentbooking_set()) {
                // The date is on or after midnight today, so the row counts as upcoming. Example:
                // a date of today at 00:00 is not before compareDate.
                if(!courseAppointmentBooking.getDate().before(compareDate)) {
                    MappedBookingCourse mappedBookingCourse = new MappedBookingCourse();
                    mappedBookingCourse.setAppointmentBooking(courseAppointmentBooking);
                    mappedBookingCourse.setBookingCourse(bookingCourse);
                    bookingCourseList.add(mappedBookingCourse);
                } else {
                    MappedBookingCourse mappedBookingCourse = new MappedBookingCourse();
                    mappedBookingCourse.setAppointmentBooking(courseAppointmentBooking);
                    mappedBookingCourse.setBookingCourse(bookingCourse);
                    expiredBookingCourseList.add(mappedBookingCourse);
                }
            }
        }
        for(MappedBookingCourse mappedBookingCourse : bookingCourseList) {
            // Uses the first five characters of the opening time and splits them on ':' into hour
            // and minute. For example, "18:30:00" becomes "18:30", giving hour 18 and minute 30.
            // If a row's appointment id is missing from the map, get returns null here.
            String time = appointmentSparseArray.get(mappedBookingCourse
                    .getAppointmentBooking().getCourse_appointment())
                    .getOpen_time()
                    .substring(0, 5);
            Calendar gc = Calendar.getInstance();
            gc.setTime(mappedBookingCourse.getAppointmentBooking().getDate());
            gc.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time
                    .split(":")[0]));
            gc.set(Calendar.MINUTE, Integer.parseInt(time
                    .split(":")[1]));
            // Writes the new time into the booking's own Date object, so the model itself changes.
            // Seconds and milliseconds come from the original date unchanged.
            mappedBookingCourse.getAppointmentBooking().getDate()
                    .setTime(gc.getTimeInMillis());
        }
        // Does the same hour and minute stamping for past rows.
        for(MappedBookingCourse mappedBookingCourse : expiredBookingCourseList) {
            String time = appointmentSparseArray.get(mappedBookingCourse
                    .getAppointmentBooking().getCourse_appointment())
                    .getOpen_time()
                    .substring(0, 5);
            Calendar gc = Calendar.getInstance();
            gc.setTime(mappedBookingCourse.getAppointmentBooking().getDate());
            gc.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time
                    .split(":")[0]));
            gc.set(Calendar.MINUTE, Integer.parseInt(time
                    .split(":")[1]));
            mappedBookingCourse.getAppointmentBooking().getDate()
                    .setTime(gc.getTimeInMillis());
        }
        // Upcoming rows are sorted by full date-time, soonest first.
        Collections.sort(bookingCourseList, (o1, o2) -> {
            return o1.getAppointmentBooking().getDate().compareTo(o2.getAppointmentBooking().getDate());
        });
        // Past rows are sorted the other way, most recent first.
        Collections.sort(expiredBookingCourseList, (o1, o2) -> {
            return o2.getAppointmentBooking().getDate().compareTo(o1.getAppointmentBooking().getDate());
        });
        courseBookingAdapter.addItems(bookingCourseList);
        expiredCourseBookingAdapter.addItems(expiredBookingCourseList);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the dialog-triggered cancellation and the reload, so their callbacks do
        // not reach the destroyed view, and it leaves the composite usable if a new view is
        // created.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public String getPageTitle() {
        // The title string is read through BaseActivity.getLastInstance() rather than through this
        // fragment's own context.
        return BaseActivity.getLastInstance().getString(R.string.course_title);
    }

    /**
     * The Bundle stays empty, and both values are assigned straight to fields.
     */
    public static MyFragmentPagerAdapter.PageFragment newInstance(BookingCourse[] responseSerialized, UserShop currentUserShop) {
        MyCourseBookings myCourseBookings = new MyCourseBookings();
        Bundle args = new Bundle();
        myCourseBookings.setArguments(args);
        myCourseBookings.responseSerialized = responseSerialized;
        myCourseBookings.currentUserShop = currentUserShop;
        return myCourseBookings;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposables are collected here so onDestroyView can dispose them together.
        disposables.add(d);
    }

    @Override
    public void onNext(RxHttpResponse rxHttpResponse) {
        // Any status below 300 counts as a successful cancellation; any other shows an error.
        if(rxHttpResponse.getStatusCode() < 300) {
            Toast.makeText(getContext(), R.string.booking_cancelled, Toast.LENGTH_LONG)
                    .show();
            // The full booking list is fetched again and replaces responseSerialized. Both
            // adapters are emptied before fillAdapters runs, so no row appears twice.
            // notifyDataSetChanged is then called on the upcoming adapter.
            disposables.add(CourseController.getMyBooking(currentUserShop)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseSerialized1 -> {
                        responseSerialized = responseSerialized1.responseSerialized;
                        courseBookingAdapter.removeItems(courseBookingAdapter.getItems());
                        expiredCourseBookingAdapter.removeItems(expiredCourseBookingAdapter.getItems());
                        fillAdapters();
                        courseBookingAdapter.notifyDataSetChanged();
            }, this::onError));
        } else {
            Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Handles both a failed cancellation and a failed reload, since the reload passes
        // this::onError.
        Toast.makeText(getContext(), getString(R.string.warning) + ": " + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void requestPageUpdate() {

    }

}
