/*
 * Asks how many units of a product to buy and accepts an optional note, then hands the choice back
 * as a three-element list. setProduct must be called before creation, because the picker's upper
 * bound comes from the product. The OK click builds the list, calls myDialogListener and dismisses
 * the dialog.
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

public class BuyProductNumberDialog extends MyFragmentDialog {
    BuyProductEntity currentProduct;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout layout =  (LinearLayout)inflater.inflate(R.layout.buy_product_number_dialog, null);
        NumberPicker productNumber =  layout.findViewById(R.id.booking_numero);
        EditText productNote =  layout.findViewById(R.id.carrello_item_note);

        productNumber.setMinValue(1);
        // The range runs from one to the product's stored quantity; for example, a quantity of 5
        // allows 1 to 5.
        productNumber.setMaxValue(currentProduct.realmGet$quantity());
        productNumber.setValue(1);

        // Fixes the host activity's orientation so it ignores the rotation sensor. Nothing in this
        // class restores the previous setting after the dialog closes.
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
                        // Order is fixed: index 0 holds the Integer count, index 1 the note
                        // String, and index 2 the product itself. Receivers read the values by
                        // position.
                        List<Object> resultProduct = new ArrayList<>();
                        resultProduct.add(productNumber.getValue());
                        resultProduct.add(String.valueOf(productNote.getText()));
                        resultProduct.add(currentProduct);
                        myDialogListener.onDialogResult(BuyProductNumberDialog.this, resultProduct);
                        dismiss();
                    }
                });

            }
        });
        return d;
    }

    public BuyProductNumberDialog setProduct(BuyProductEntity product){
        this.currentProduct = product;
        return this;
    }
}
