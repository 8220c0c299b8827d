package com.evnorio.mypushop.data.models.course;

import java.util.List;

/**
 * A user's booking of a course, as the server answers it (field names are the JSON keys). status
 * is one of CourseBookingAdapter.CustomViewHolder's STATUS_ values.
 */
public class BookingCourse {
    private int id;
    private int status;
    private Course course;
    private List<CourseAppointmentBooking> courseappointmentbooking_set;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public Course getCourse() {
        return course;
    }

    public List<CourseAppointmentBooking> getCourseappointmentbooking_set() {
        return courseappointmentbooking_set;
    }
}
