/*
 * Date picker fragment that stores the chosen date in a field and delivers it through a GResponder
 * when the dialog is dismissed, not when a date is set. Callers set the responder, and optionally
 * an initial date and minimum and maximum bounds in epoch milliseconds, before showing it. A bound
 * of zero means no bound.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.ManagementDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataPickerDialogNew extends DialogFragment {


    private GResponder<Date> dateGResponder;

    private Date date;

    /**
     * Zero is the "unset" marker, so a bound exactly at the epoch cannot be applied.
     */
    private long minData = 0;
    private long maxData = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        // A null date opens the picker on today.
        if(date != null && !date.equals("")){
            c.setTime(date);
        }
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog myDatePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // Locale.US keeps digit parsing stable. SimpleDateFormat accepts the
                        // unpadded month and day, so month index 2 and day 7 parse as "yyyy-3-7".
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date d;
                        try {
                            d = format.parse(year + "-" + (month + 1) + "-" + day);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            d = null;
                        }
                        // The age check receives seconds (milliseconds divided by 1000) and the
                        // value 18.
                        ManagementDate.getIstance().isMinorOf((d.getTime() / 1000), 18);
                        date = d;

                    }
                }, mYear, mMonth, mDay);

        if(minData != 0){
            myDatePickerDialog.getDatePicker().setMinDate(minData);
        }
        if(maxData != 0){
            myDatePickerDialog.getDatePicker().setMaxDate(maxData);
        }

        return myDatePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including cancel. When nothing was picked, the responder
        // receives the initial date (or null). setResponder must have been called first, otherwise
        // this throws a NullPointerException.
        dateGResponder.onGResponse(date);
        super.onDismiss(dialog);
    }



    public void setResponder(GResponder<Date> dateGResponder){
        this.dateGResponder = dateGResponder;
    }


    public void setDate(Date selectedDate){
        this.date = selectedDate;
    }

    public void setMinData(long minDate)
    {
        minData = minDate;
    }

    public void setMaxData(long maxDate)
    {
        maxData = maxDate;
    }
}
