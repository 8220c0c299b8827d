/*
 * Offers a choice between the spedisci and ritira radio options and, on the positive button,
 * passes the boolean spedisci to the dialog listener. The value is true when the spedisci option
 * is checked. The label texts depend on isService, and the ritira label carries currentShop's
 * name. isService and setShop are chained setters to call before the dialog is built. setShop is
 * required because getName is called on the shop in both branches.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

public class SelectShippingOrPickup extends MyFragmentDialog
{
    /**
     * Starts true to match the spedisci button checked during creation. That check happens before
     * the change listener is attached, so only this default records it.
     */
    boolean spedisci = true;
    boolean isService = false;
    LinearLayout layout;
    Shop currentShop;

    /**
     * Selects which pair of label strings is used; the default is false.
     */
    public SelectShippingOrPickup isService(boolean isService)
    {
        this.isService = isService;

        return this;
    }

    public SelectShippingOrPickup setShop(Shop shop)
    {
        this.currentShop = shop;

        return this;
    }

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        AlertDialog alertDialog;

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_select_shipping_pickup, null);

        ((RadioButton) layout.findViewById(R.id.spedisci)).setChecked(true);

        // Both branches append a space and the shop name to the ritira label; only the string
        // resources differ.
        if(isService)
        {
            ((RadioButton) layout.findViewById(R.id.ritira)).setText(getString(R.string.booking_presso) + " " + currentShop.getName());
            ((RadioButton) layout.findViewById(R.id.spedisci)).setText(getString(R.string.booking_tuo_indirizzo));
        }
        else
        {
            ((RadioButton) layout.findViewById(R.id.ritira)).setText(getString(R.string.booking_ritira) + " " + currentShop.getName());
            ((RadioButton) layout.findViewById(R.id.spedisci)).setText(getString(R.string.booking_spedisci_tuo_indirizzo));
        }

        ((RadioGroup) layout.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Any checked id other than spedisci yields false. Example: checking ritira sets
                // spedisci to false, and confirming then sends false to the listener.
                spedisci = (i == R.id.spedisci);
            }
        });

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
                // The handler is set here rather than through the builder, so the click delivers
                // the current choice and then closes the dialog with dismiss().
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        myDialogListener.onDialogResult(SelectShippingOrPickup.this, spedisci);

                        dismiss();
                    }
                });
            }
        });

        return alertDialog;
    }
}
