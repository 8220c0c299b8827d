/*
 * Shows appointment days as rows, each with a start time and a checkbox, and keeps each day's
 * selected flag in step with its checkbox. A tap anywhere on the row toggles the checkbox. Every
 * checkbox change writes the new state into the bound AppointmentDay and passes its ListItem
 * wrapper to the caller's responder.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.CourseBookingFragment;

public class AppointmentAdapter extends RecyclerViewAdapter<CourseBookingFragment.AppointmentDay, AppointmentAdapter.CustomViewHolder> {
    /**
     * Called with the wrapped item on every checkbox change, including changes made while a row is
     * being bound.
     */
    private final GResponder<ListItem<CourseBookingFragment.AppointmentDay>> appointmentClick;

    public AppointmentAdapter(Context ctx, GResponder<ListItem<CourseBookingFragment.AppointmentDay>> appointmentClick) {
        super(ctx);
        this.appointmentClick = appointmentClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.appointment_list_item, parent, false);
        CustomViewHolder vh = new CustomViewHolder(convertView);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder viewHolder, ListItem<CourseBookingFragment.AppointmentDay> itemWC, int position) {

        CourseBookingFragment.AppointmentDay appointmentDay = itemWC.item;

        // Toggling the checkbox, rather than setting the flag here, sends row taps and checkbox
        // taps down the same path, the checked-change listener below.
        viewHolder.appointment_item_layout.setOnClickListener((v)->{
            viewHolder.appointment_selected_icon.setChecked(!viewHolder.appointment_selected_icon.isChecked());
        });

        // Both listeners are replaced before the checked state is restored, so a recycled checkbox
        // only updates the day now bound to it. If the restored state differs from the view's old
        // state, this listener fires during binding and calls the responder.
        viewHolder.appointment_selected_icon.setOnCheckedChangeListener((v, isChecked)->{
            appointmentDay.selected = isChecked;
            appointmentClick.onGResponse(itemWC);
        });

        // Keeps the first five characters, so "09:30:00" shows as "09:30". A time shorter than
        // five characters throws.
        viewHolder.appointments_time.setText(appointmentDay.appointment.getOpen_time().substring(0, 5));
        viewHolder.appointment_selected_icon.setChecked(appointmentDay.selected);
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView appointments_time;
        public CheckBox appointment_selected_icon;
        public View appointment_item_layout;

        public CustomViewHolder(View convertView) {
            super(convertView);
            appointments_time = convertView.findViewById(R.id.appointments_time);
            appointment_selected_icon = convertView.findViewById(R.id.appointment_selected_icon);
            appointment_item_layout = convertView.findViewById(R.id.appointment_item_layout);
        }
    }
}
