/*
 * Shows an update prompt whose text and mode come from a JSON object that setJSonData must supply
 * before the dialog is created. When the object's block flag is true, the dialog has only an
 * Update button, which opens the store page without closing the dialog. Otherwise a cancel button
 * is added, and Update closes the dialog as usual after opening the store. The static isOpened
 * flag is cleared on dismiss or view destruction, but only for a blocking dialog.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;

import org.json.JSONException;
import org.json.JSONObject;

public class blockUpdateDialog extends MyFragmentDialog {

    /**
     * Shared by all instances; these methods only ever set it to false, and only when isBlocking
     * is true.
     */
    public static boolean isOpened = false;

    JSONObject data = null;
    boolean isBlocking = false;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder alertBuilder, Bundle savedInstanceState) {

        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE)
                    getActivity().finish();
            }
        };

        String Message = "";
        // Reset before parsing so that a failed read leaves the dialog non-blocking.
        isBlocking = false;

        // Keys are read in order: if message is missing, both keep their defaults (empty text,
        // non-blocking); if only block is missing, the message is kept and the dialog is
        // non-blocking.
        try {
            Message = data.getString("message");
            isBlocking = data.getBoolean("block");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Makes the fragment non-cancelable, so back and outside touches do not close it in either
        // mode.
        this.setCancelable(false);

        final DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market: scheme first and falls back to the web page
                    // when no activity can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        };
        alertBuilder.setMessage(Message).setPositiveButton("Update", updateListener);

        if(!isBlocking){
            alertBuilder.setNegativeButton(getString(R.string.annulla), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                }
            });
        }

        if(isBlocking)
            alertBuilder.setCancelable(false);

        final AlertDialog dialog = alertBuilder.create();

        // Replacing the positive button's listener after show removes the default auto-dismiss, so
        // a blocking dialog is still there when the user comes back from the store.
        if(isBlocking)
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                        }
                    });
                }
            });

        return dialog;
    }

    public blockUpdateDialog setJSonData(JSONObject data){
        this.data = data;

        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // isBlocking holds the value parsed in the last onCreateDialog.
        if(isBlocking)
            isOpened = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(isBlocking)
            isOpened = false;
    }
}
