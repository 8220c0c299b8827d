/*
 * Reuses the buy-product layout to edit a single note. It hides the people-count row, shows the
 * note row prefilled from setValues, and on OK returns the edited text to myDialogListener in a
 * one-element list before dismissing. The number picker is configured from minValue, value and
 * maxValue, but only the note text is returned.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class NotePickerDialog extends MyFragmentDialog {
    BuyProductEntity currentProduct;

    /**
     * Range and starting value for the picker: 1 to 99, starting at 1.
     */
    int minValue = 1;
    int value = 1;
    int maxValue = 99;

    private String noteText;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout layout =  (LinearLayout)inflater.inflate(R.layout.buy_product_number_dialog, null);
        NumberPicker productNumber =  layout.findViewById(R.id.booking_numero);
        EditText productNote =  layout.findViewById(R.id.carrello_item_note);

        productNumber.setMinValue(minValue);
        productNumber.setMaxValue(maxValue);
        productNumber.setValue(value);

        layout.findViewById(R.id.carrello_tavolo_numero_persone).setVisibility(View.GONE);
        layout.findViewById(R.id.carrello_item_note_layout).setVisibility(View.VISIBLE);

        // When setValues was not called, noteText is null and TextView.setText shows an empty
        // field.
        productNote.setText(this.noteText);



        // Fixes the host activity's orientation so it ignores the rotation sensor. Nothing here
        // restores it afterwards.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        builder.setView(layout);
        builder
                .setCancelable(true)
                .setNegativeButton(R.string.annulla,null)
                .setPositiveButton(R.string.continua, null);

        AlertDialog d=builder.create();

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button_ok =d.getButton(AlertDialog.BUTTON_POSITIVE);
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result list holds only the note String, at index 0.
                        List<Object> resultProduct = new ArrayList<>();
                        resultProduct.add(String.valueOf(productNote.getText()));

                        myDialogListener.onDialogResult(NotePickerDialog.this, resultProduct);
                        dismiss();
                    }
                });

            }
        });
        return d;
    }

    /**
     * Fluent setter; it must run before onCreateDialog, because the text is copied into the field
     * only there.
     */
    public NotePickerDialog setValues(String noteText){
        this.noteText = noteText;

        return this;
    }




}
