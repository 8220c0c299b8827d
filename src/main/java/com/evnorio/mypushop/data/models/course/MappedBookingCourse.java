package com.evnorio.mypushop.data.models.course;

/**
 * One row of the user's course bookings: a booking with one of its appointment bookings.
 */
public class MappedBookingCourse {
    private BookingCourse bookingCourse;
    private CourseAppointmentBooking appointmentBooking;

    public MappedBookingCourse() {
    }

    public BookingCourse getBookingCourse() {
        return bookingCourse;
    }

    public void setBookingCourse(BookingCourse bookingCourse) {
        this.bookingCourse = bookingCourse;
    }

    public CourseAppointmentBooking getAppointmentBooking() {
        return appointmentBooking;
    }

    public void setAppointmentBooking(CourseAppointmentBooking appointmentBooking) {
        this.appointmentBooking = appointmentBooking;
    }
}
