/*
 * Asks for a quantity with a number picker bounded by the fields that setValues fills. The
 * positive button hands three items to the dialog listener as a list: the picked value, the text
 * of a hidden note field and currentProduct. The positive button's click handler is attached in
 * the show listener, so a click runs this code and the dialog then closes through its own
 * dismiss() call.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerDialog extends MyFragmentDialog
{
    BuyProductEntity currentProduct;
    /**
     * These defaults give a 1 to 99 range starting at 1 when setValues is not called before the
     * dialog is built.
     */
    int minValue = 1;
    int value = 1;
    int maxValue = 99;


    /**
     * Returns this so the call can be chained when the dialog is created. It must run before
     * onCreateDialog, because the picker reads these fields only there. Example: setValues(1, 3,
     * 10) shows 3 in a 1 to 10 range.
     */
    public NumberPickerDialog setValues(int minValue, int value, int maxValue)
    {
        this.minValue = minValue;
        this.value = value;
        this.maxValue = maxValue;

        return this;
    }


    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        AlertDialog alertDialog;

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.buy_product_number_dialog, null);

        final NumberPicker np = layout.findViewById(R.id.booking_numero);
        final EditText note = layout.findViewById(R.id.carrello_item_note);

        // The range is set before the value, so setValue applies within the new bounds.
        np.setMinValue(minValue);
        np.setMaxValue(maxValue);
        np.setValue(value);

        // The note field is hidden, yet its text is still read on confirm as the list's second
        // item.
        layout.findViewById(R.id.carrello_item_note).setVisibility(View.GONE);

        // Makes the hosting activity ignore the orientation sensor while this dialog is in use.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        builder.setView(layout);

        builder
                .setCancelable(true)
                .setNegativeButton(R.string.annulla, null)
                .setPositiveButton(R.string.continua, null);

        alertDialog = builder.create();
        final AlertDialog d = alertDialog;

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
                Button button = d.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The receiver gets the items in this order: the Integer value, the note
                        // string, then the product.
                        List<Object> obs = new ArrayList<>();

                        obs.add(np.getValue());
                        obs.add(String.valueOf(note.getText()));
                        obs.add(currentProduct);
                        myDialogListener.onDialogResult(NumberPickerDialog.this, obs);

                        dismiss();
                    }
                });
            }
        });

        return alertDialog;
    }
}
