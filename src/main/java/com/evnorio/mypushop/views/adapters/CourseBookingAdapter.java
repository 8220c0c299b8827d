/*
 * Binds one course booking per row. Each row shows the course's shop item title and first image,
 * the booking's status label, and a single line with the booked day and the appointment's opening
 * time. The appointment's time comes from the course's appointment set, matched by the id stored
 * in the booking. The optional responder decides the row's mode. If it is given, the overflow view
 * opens a reject menu that hands the booking back to the caller. Without it, the menu view is
 * removed and the card is greyed.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.course.Appointment;
import com.evnorio.mypushop.data.models.course.BookingCourse;
import com.evnorio.mypushop.data.models.course.CourseAppointmentBooking;
import com.evnorio.mypushop.data.models.course.MappedBookingCourse;
import com.evnorio.mypushop.utils.GResponder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CourseBookingAdapter extends RecyclerViewAdapter<MappedBookingCourse, CourseBookingAdapter.CustomViewHolder> {

    /**
     * Stays null when the one-argument constructor is used, and the binding code reads null as
     * "rows are read-only": no reject menu is wired and cards get the grey background.
     */
    private GResponder<BookingCourse> rejectBookingresponder = null;
    Calendar calendar = Calendar.getInstance();
    /**
     * Uses the device's default locale with the full weekday name, the day number and the full
     * month name. Some locales give weekday names in lower case, which is why the first character
     * is upper-cased later.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
    SimpleDateFormat time_format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public CourseBookingAdapter(Context context) {
        super(context);
    }

    /**
     * Use this constructor to enable the per-row reject popup. The responder receives the row's
     * BookingCourse, not the mapped wrapper.
     */
    public CourseBookingAdapter(Context context, GResponder<BookingCourse> rejectBookingresponder) {
        super(context);
        this.rejectBookingresponder = rejectBookingresponder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_booking_course, parent, false);

        return new CustomViewHolder(v);
    }


    @Override
    public void onBindItemViewHolder(final CustomViewHolder customViewHolder, final ListItem<MappedBookingCourse> item, final int position) {
        final MappedBookingCourse mappedBookingCourse = item.item;

        customViewHolder.booking_title.setText(mappedBookingCourse.getBookingCourse().getCourse().getShopItem().getTitle());
        // Must run before setBooking_status. The status switch may hide the menu for rejected
        // bookings, so this line first restores visibility on a recycled holder.
        customViewHolder.menuItem.setVisibility(View.VISIBLE);
        customViewHolder.setBooking_status(mappedBookingCourse.getBookingCourse().getStatus());

        // Only the first image of the shop item is used, and it is scaled with fitCenter. A null
        // or empty image list takes the else branch.
        if (mappedBookingCourse.getBookingCourse().getCourse().getShopItem().getImages() != null && mappedBookingCourse.getBookingCourse().getCourse().getShopItem().getImages().size() > 0) {
            Glide.with(getContext())
                    .load(mappedBookingCourse.getBookingCourse().getCourse().getShopItem().getImages().get(0).getImage())
                    .apply(new RequestOptions().fitCenter())
                    .into(customViewHolder.booking_image);
        } else {
            // Loads an empty model into the view, so the row does not keep an image from a row it
            // showed before.
            Glide.with(getContext()).load("").into(customViewHolder.booking_image);
        }

        // Index the course appointments by id for lookup
        SparseArray<Appointment> course_appointments = new SparseArray<>();
        // Builds an id-to-appointment map of the course's appointments for the lookup below. If
        // two appointments share an id, the later one wins.
        for (Appointment appointment : mappedBookingCourse.getBookingCourse().getCourse().getCourseappointment_set()) {
            course_appointments.put(appointment.getId(), appointment);
        }

        // Clears the text first because the line below appends to whatever the view currently
        // holds.
        customViewHolder.booking_appointments_list.setText("");
        CourseAppointmentBooking appointmentBooking = mappedBookingCourse.getAppointmentBooking();

        // Joins the formatted booking date with the first five characters of the matched
        // appointment's open time. An open time of 09:30:00 becomes 09:30.
        String _data = dayFormat.format(appointmentBooking.getDate()) + " " +
                course_appointments.get(appointmentBooking.getCourse_appointment()).getOpen_time().substring(0, 5);
        // Upper-cases only the first character, which turns a locale's lower-case weekday into a
        // capitalised one.
        _data = _data.substring(0, 1).toUpperCase() + _data.substring(1);
        customViewHolder.booking_appointments_list.setText(customViewHolder.booking_appointments_list.getText() + _data + "\n");

        // A fresh listener is attached on every bind. It captures this row's mappedBookingCourse,
        // so a recycled holder always rejects the booking it currently shows.
        if (rejectBookingresponder != null) {
            customViewHolder.menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PopupMenu popup = new PopupMenu(getContext(), customViewHolder.menuItem);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // No item id is checked, so any entry in the reject menu reports the
                            // booking to the responder.
                            rejectBookingresponder.onGResponse(mappedBookingCourse.getBookingCourse());
                            return false;
                        }
                    });

                    popup.inflate(R.menu.menu_booking_reject);
                    popup.show();
                }
            });
        } else {
            // Read-only mode. GONE removes the menu from the layout, and the card takes a fixed
            // light grey.
            customViewHolder.menuItem.setVisibility(View.GONE);
            customViewHolder.cardView.setCardBackgroundColor(Color.rgb(229, 229, 229));
        }

    }


    /**
     * The STATUS_ constants are the integer codes that BookingCourse.getStatus() is compared
     * against in setBooking_status.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public static final int STATUS_NONE = 0;
        public static final int STATUS_CONFIRMED = 1;
        public static final int STATUS_SHIPPED = 2;
        public static final int STATUS_MODIFIED = 3;
        public static final int STATUS_REJECTED = 4;
        public static final int STATUS_USER_REJECTED = 5;

        public CardView cardView;
        public TextView booking_title;
        public ImageView booking_image;
        public TextView booking_appointments_list;
        public View menuItem;
        public TextView booking_status;

        public CustomViewHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.booking_card_view);

            this.booking_title = itemView.findViewById(R.id.booking_title);
            this.booking_status = itemView.findViewById(R.id.booking_status);
            this.booking_appointments_list = itemView.findViewById(R.id.booking_appointments_list);
            this.booking_image = itemView.findViewById(R.id.booking_image);
            this.menuItem = itemView.findViewById(R.id.menuItem);


        }


        /**
         * Maps a status code to the label's text and colour. NONE hides the label. Both rejected
         * states also make the menu INVISIBLE, which keeps its space in the layout. Codes outside
         * these six cases match nothing and leave the label as it was.
         */
        public void setBooking_status(int booking_status_code) {

            switch (booking_status_code) {
                case STATUS_NONE:
                    this.booking_status.setVisibility(View.GONE);
                    break;
                case STATUS_CONFIRMED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_confirmed);
                    this.booking_status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStatusPositive));
                    break;
                case STATUS_MODIFIED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_modified);
                    this.booking_status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStatusModified));
                    break;
                case STATUS_REJECTED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_rejected);
                    this.booking_status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStatusNegative));
                    this.itemView.findViewById(R.id.menuItem).setVisibility(View.INVISIBLE);
                    break;
                case STATUS_SHIPPED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_shipped);
                    this.booking_status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStatusPositive));
                    break;
                case STATUS_USER_REJECTED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_user_rejected);
                    this.booking_status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStatusNegative));
                    this.itemView.findViewById(R.id.menuItem).setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

}
