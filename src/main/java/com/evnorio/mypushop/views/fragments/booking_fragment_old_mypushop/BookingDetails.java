/*
 * Shows one active booking that was passed to newInstance and held in a field. onViewCreated fills
 * the title, description, notes and image. It builds a date line whose source field depends on the
 * booking's subclass. It also maps the booking state to a status text and colour. Unknown states
 * hide the status line. With no booking, as after the fragment is recreated, the view keeps its
 * layout defaults.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyMenuActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyProductActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyReserveActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyServiceActiveBookings;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListBookingsViewAdapter;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows one active booking from ListaBookingsNew: image, name, description, date, status and
 * notes. Cancelling stays in the list.
 */
public class BookingDetails extends BaseFragment {

    /**
     * Kept in a field, not in the arguments. A recreated instance has no booking and shows
     * nothing.
     */
    private MyActiveBookings booking;

    public static BookingDetails newInstance(MyActiveBookings booking) {
        BookingDetails fragment = new BookingDetails();
        fragment.setArguments(new Bundle());
        // The booking is assigned after construction and is not saved in the arguments, so only
        // instances created through this method carry it.
        fragment.booking = booking;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.booking_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a booking nothing is filled or hidden, and every view keeps what the layout
        // gives it.
        if (booking == null) return;

        ((TextView) view.findViewById(R.id.booking_title)).setText(booking.bookingName);
        ((TextView) view.findViewById(R.id.booking_description)).setText(booking.bookingDescription);
        ((TextView) view.findViewById(R.id.booking_notes)).setText(booking.notes);
        ((TextView) view.findViewById(R.id.booking_date)).setText(dateText());
        // An image string of two characters or fewer, such as "" or "[]", is taken as no image,
        // and the view keeps its layout default.
        if (booking.imageToShow != null && booking.imageToShow.length() > 2)
            Glide.with(this).load(booking.imageToShow).into((ImageView) view.findViewById(R.id.booking_image));

        TextView status = view.findViewById(R.id.booking_status);
        // The case labels are compile-time constants. The user-rejected one is declared on the
        // list adapter's view holder, so this screen and the list read the same value.
        switch (booking.bookingState) {
            case MyActiveBookings.STATUS_CONFIRMED:
                showStatus(status, R.string.booking_status_confirmed, R.color.colorStatusPositive);
                break;
            case MyActiveBookings.STATUS_SHIPPED:
                showStatus(status, R.string.booking_status_shipped, R.color.colorStatusPositive);
                break;
            case MyActiveBookings.STATUS_MODIFIED:
                showStatus(status, R.string.booking_status_modified, R.color.colorStatusModified);
                break;
            case MyActiveBookings.STATUS_REJECTED:
                showStatus(status, R.string.booking_status_rejected, R.color.colorStatusNegative);
                break;
            case ListBookingsViewAdapter.BookingItemViewHolder.STATUS_USER_REJECTED:
                showStatus(status, R.string.booking_status_user_rejected, R.color.colorStatusNegative);
                break;
            // Any state not matched above hides the status line entirely rather than showing a
            // blank label.
            default:
                status.setVisibility(View.GONE);
        }
    }

    private void showStatus(TextView status, int text, int color) {
        status.setText(text);
        // getContext() is available here because showStatus is only called from onViewCreated,
        // while the fragment is attached.
        status.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Builds the date line from the booking's own date field, formatted in the device locale.
     * Service bookings with both start and end get the start as a full date with short time, then
     * " - ", then the end as a short time only. Menu and reserve bookings use their delivery time,
     * and product bookings use their purchase time. Any other subclass, or a null date, gives an
     * empty string.
     */
    private String dateText() {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        Date date = null;
        if (booking instanceof MyServiceActiveBookings) {
            MyServiceActiveBookings service = (MyServiceActiveBookings) booking;
            if (service.StartDate != null && service.EndDate != null)
                return df.format(service.StartDate) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(service.EndDate);
            // A service with only a start, or only an end, falls through to the single-date format
            // using StartDate; if StartDate is null, the result is empty.
            date = service.StartDate;
        } else if (booking instanceof MyMenuActiveBookings) {
            date = ((MyMenuActiveBookings) booking).delivery_datetime;
        } else if (booking instanceof MyReserveActiveBookings) {
            date = ((MyReserveActiveBookings) booking).delivery_datetime;
        } else if (booking instanceof MyProductActiveBookings) {
            date = ((MyProductActiveBookings) booking).buy_datetime;
        }
        return date != null ? df.format(date) : "";
    }
}
