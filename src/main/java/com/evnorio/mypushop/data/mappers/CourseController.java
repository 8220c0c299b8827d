/*
 * Builds reactive HTTP calls for course bookings against one backend base path: listing a course's
 * appointment bookings, listing the current user's bookings (optionally for one shop), creating a
 * booking, and cancelling one. Every request carries the auth headers from UserManager. The two
 * GET methods ask RxHttpRequest to refresh the token and retry, then deserialize the body into
 * model arrays. The POST methods hand back the raw RxHttpResponse instead.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponseSerialized;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.course.BookingCourse;
import com.evnorio.mypushop.data.models.course.CourseAppointmentBooking;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.CourseBookingFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseController {

    /**
     * The course id travels as the only request parameter, so courseId 12 gives the data map
     * {course=12}.
     */
    static public Observable<RxHttpResponseSerialized<CourseAppointmentBooking[]>> getAllBooking(int courseId) {
        HashMap<String, String> data = new HashMap<>();

        data.put("course", String.valueOf(courseId));

        Observable<RxHttpResponseSerialized<CourseAppointmentBooking[]>> rxHttpResponseObservable = new RxHttpRequest(
                "https://backend.example/api/course-appointment-booking/",
                "GET",
                UserManager.getAuthHeaderHashMap()
        ).setData(data).refreshTokenAndRetry().serializeResponse(CourseAppointmentBooking[].class);

        return rxHttpResponseObservable;
    }

    static public Observable<RxHttpResponseSerialized<BookingCourse[]>> getMyBooking(UserShop userShop) {
        HashMap<String, String> data = new HashMap<>();
        // The cached current user is read without a null check, so a user must already be cached
        // before this is called.
        data.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
        // With a null userShop the shop parameter is left out, and only the user id is sent.
        if (userShop != null)
            data.put("shop", String.valueOf(userShop.getShop().getId()));
        Observable<RxHttpResponseSerialized<BookingCourse[]>> rxHttpResponseObservable = new RxHttpRequest(
                "https://backend.example/api/course-booking/",
                "GET",
                UserManager.getAuthHeaderHashMap()
        ).setData(data).refreshTokenAndRetry().serializeResponse(BookingCourse[].class);
        return rxHttpResponseObservable;

    }

    static public Observable<RxHttpResponse> sendNewBooking(int courseId, int shopId, int numOfPipole, List<CourseBookingFragment.AppointmentDay> appointmentDays, String note) {

        // defer builds the JSON body only when the Observable is subscribed. A JSONException from
        // put then arrives as onError on the returned Observable instead of being thrown here.
        // subscribeOn makes that build, and the request subscription, run on a new thread.
        return Observable.defer(() -> {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("course", courseId);
            jsonObject.put("notes", note);
            jsonObject.put("shop", shopId);

            // One entry is built per appointment day, each with the same quantity. Two days with
            // numOfPipole 3 give two entries, each with quantity 3. An empty list sends an empty
            // array.
            JSONArray apppointmentBookings = new JSONArray();
            for (CourseBookingFragment.AppointmentDay appointmentDay : appointmentDays) {

                JSONObject appointmentBooking = new JSONObject();
                appointmentBooking.put("quantity", numOfPipole);
                appointmentBooking.put("course_appointment", appointmentDay.appointment.getId());
                calendar.setTime(appointmentDay.dayOfYear);
                // Locale.US keeps the year-month-day digits ASCII whatever the device locale is.
                // The Calendar only round-trips the Date, so the printed day is the stored day in
                // the default time zone.
                appointmentBooking.put("date", simpleDateFormat.format(calendar.getTime()));

                apppointmentBookings.put(appointmentBooking);

            }

            jsonObject.put("courseappointmentbooking_set", apppointmentBookings);

            // The request object is itself the Observable that defer subscribes to, so the POST is
            // issued per subscription.
            return new RxHttpRequest(
                    "https://backend.example/api/course-booking/",
                    "POST",
                    UserManager.getAuthHeaderHashMap()
            ).setData(jsonObject);

        }).subscribeOn(Schedulers.newThread());
    }

    public static Observable<RxHttpResponse> cancelBooking(BookingCourse booking) {
        // The booking id is placed in the URL path. The inner request runs on the io scheduler;
        // its first response is forwarded and the stream then completes, and errors pass straight
        // through. observeOn delivers every result to subscribers on the Android main thread.
        return Observable.<RxHttpResponse>create(observableEmitter ->
                new RxHttpRequest(
                        "https://backend.example/api/course-booking/" + booking.getId() + "/cancel_booking/",
                        "POST",
                        UserManager.getAuthHeaderHashMap()
                ).subscribeOn(Schedulers.io()).subscribe(rxHttpResponse -> {
                    observableEmitter.onNext(rxHttpResponse);
                    observableEmitter.onComplete();
                }, observableEmitter::onError)
        ).observeOn(AndroidSchedulers.mainThread());


    }
}
