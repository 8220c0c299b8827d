package com.evnorio.mypushop.data.models.course;

import java.util.Date;

/**
 * Places booked on one appointment (course_appointment is the Appointment's id) on one date.
 * Field names are the JSON keys.
 */
public class CourseAppointmentBooking {
    private int course_appointment;
    private Date date;
    private int quantity;

    public int getCourse_appointment() {
        return course_appointment;
    }

    /**
     * The stored Date itself: callers move it to the appointment's time in place.
     */
    public Date getDate() {
        return date;
    }

    public int getQuantity() {
        return quantity;
    }
}
