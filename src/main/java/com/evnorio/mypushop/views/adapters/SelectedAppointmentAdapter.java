/*
 * Lists chosen appointment days, each with a formatted date, a start time and a remove button that
 * hands the row's ListItem back to the caller. One Calendar and one date format are shared by all
 * rows, and each bind sets the calendar's time before formatting.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.CourseBookingFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SelectedAppointmentAdapter extends RecyclerViewAdapter<CourseBookingFragment.AppointmentDay, SelectedAppointmentAdapter.CustomViewHolder> {

    private final GResponder<ListItem<CourseBookingFragment.AppointmentDay>> appointmentClick;
    /**
     * Reused for every row; each bind sets its time before reading it back.
     */
    Calendar calendar=Calendar.getInstance();
    /**
     * Day name, day number and month name in the device language, such as "Monday 3 June" in
     * English.
     */
    SimpleDateFormat dayFormat=new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
    public SelectedAppointmentAdapter(Context ctx , GResponder<ListItem<CourseBookingFragment.AppointmentDay>> appointmentClick) {
        super(ctx);
        this.appointmentClick=appointmentClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View header = inflater.inflate(R.layout.selected_appointment_list_item, parent, false);
        return new CustomViewHolder(header);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder holder, final ListItem<CourseBookingFragment.AppointmentDay> listItem, int position) {
        CourseBookingFragment.AppointmentDay appointment = listItem.item;
        calendar.setTime(appointment.dayOfYear);
        holder.appointments_date.setText(dayFormat.format(calendar.getTime()));
        // Keeps the first five characters of the open time, so a value like "09:30:00" shows as
        // "09:30"; the string must have at least five characters.
        holder.appointments_time.setText(appointment.appointment.getOpen_time().substring(0,5));
        holder.removeAppointment.setOnClickListener(v -> {
            // Passes the ListItem rather than only the day, so the caller receives the entry with
            // its position as well as the appointment.
            appointmentClick.onGResponse(listItem);
        });

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView appointments_time;
        public TextView appointments_date;
        public View appointment_item_layout;
        public View removeAppointment;

        public CustomViewHolder(View view) {
            super(view);
            appointments_time = view.findViewById(R.id.appointments_time);
            appointments_date = view.findViewById(R.id.appointments_date);
            appointment_item_layout = view.findViewById(R.id.appointment_item_layout);
            removeAppointment = view.findViewById(R.id.removeAppointment);
        }

    }


}
