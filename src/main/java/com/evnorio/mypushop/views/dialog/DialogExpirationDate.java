/*
 * Dialog fragment with two number pickers that choose a month and a year and report them through
 * DialogResponse when OK is pressed. The year is handled as an offset from 2000, so callers pass
 * in and receive two-digit values.
 */
package com.evnorio.mypushop.views.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.evnorio.mypushop.R;

import java.util.Calendar;

public class DialogExpirationDate extends DialogFragment {

    NumberPicker yearPicker, monthPicker;
    View view;
    DialogResponse response;
    /**
     * The defaults are month 1 and year 0. When the view is built, a year of 0 is replaced by the
     * current year.
     */
    int month = 1, year = 0;

    public DialogExpirationDate() {
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_expiration_date, container, false);

        monthPicker = view.findViewById(R.id.monthPicker);
        // Months run from 1 to 12, and a month of 0 is shown as 1.
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        if (this.month == 0)
            this.month = 1;
        monthPicker.setValue(this.month);

        Calendar calendar = Calendar.getInstance();

        yearPicker = view.findViewById(R.id.yearPicker);
        // Years are stored minus 2000. The picker covers the current year up to 20 years ahead.
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR) + 20 - 2000);
        yearPicker.setMinValue(calendar.get(Calendar.YEAR) - 2000);
        if (this.year == 0)
            this.year = calendar.get(Calendar.YEAR) - 2000;
        yearPicker.setValue(this.year);

        view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports the values and closes the dialog only when a response is set;
                // newInstance is where it is set.
                if (response != null) {
                    response.onselectedDate(monthPicker.getValue(), yearPicker.getValue());
                    DialogExpirationDate.this.dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public static DialogExpirationDate newInstance(DialogResponse response) {

        Bundle args = new Bundle();

        DialogExpirationDate fragment = new DialogExpirationDate();
        fragment.setArguments(args);
        // The callback is kept only in this field, not in the arguments bundle.
        fragment.response = response;
        return fragment;
    }

    public interface DialogResponse {
        void onselectedDate(int month, int year);
    }
}
