/*
 * Shows the platform date picker and reports the picked date to myDialogListener as a
 * "year-month-day" string. The picker starts on the cached user's birth date when that date is
 * after the epoch, and on today otherwise. This class overrides the plain Dialog factory after
 * initStateAndListeners, while the builder-based overload returns null.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

public class DataPickerDialog extends MyFragmentDialog {



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initStateAndListeners(savedInstanceState);

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Only positive epoch milliseconds count as a set birth date. A birth date of 0, or any
        // date before 1970 (negative milliseconds), leaves the picker on today.
        if(UserManager.getCurrentCached().getBirth_date().getTime() > 0){
            c.setTimeInMillis(UserManager.getCurrentCached().getBirth_date().getTime());
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }


        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog myDatePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    // The picker's month is zero-based, hence month+1, and no zero padding is
                    // added. For example, month 2 and day 7 produce "...-3-7".
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
                        try {
                            // A parse failure is only logged; the listener call below runs either
                            // way.
                            df.parse(year+"-"+(month+1)+"-"+day);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (myDialogListener != null) {
                            myDialogListener.onDialogResult(DataPickerDialog.this,year+"-"+(month+1)+"-"+day);
                        }

                    }}, mYear, mMonth, mDay);



        return myDatePickerDialog;
    }

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        // Returns null; this class builds its dialog through the Bundle-only onCreateDialog above.
        return null;
    }
}
