/*
 * Shows Material snackbars anchored to a given view, in three styles. One is an error message with
 * an optional trailing icon. Another is a success message built from three text parts, with the
 * first two colored and bold. The last is an indefinite message with one action button. Only the
 * action variant returns its Snackbar, because it stays on screen until it is dismissed or its
 * action is tapped.
 */
package com.evnorio.mypushop.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.evnorio.mypushop.R;

public class MySnackBar {

    public static void setSnackBarError(View src, boolean errorIcon, String message) {
        Snackbar snackbar = Snackbar.make(src,message, Snackbar.LENGTH_LONG);

        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);

        if(errorIcon) {
            // The relative setter places the icon at the end side of the text, so it follows
            // right-to-left layouts; older APIs fall back to a fixed right-hand icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_error_red_outline_24dp, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_red_outline_24dp, 0);
            }
        }

        tv.setGravity(Gravity.CENTER);

        snackbar.show();
    }

    public static void setSnackBarSuccess(View src, String first,String second,String third, int firstColor, int secondColor) {

        SpannableStringBuilder snackBarText = new SpannableStringBuilder();

        // Each pair of spans covers only the text just appended. For a first part of "Order " (6
        // chars) and a second part of "42", the spans run 0..6 and 6..8.
        int start = snackBarText.length();
        snackBarText.append(first);

        // EXCLUSIVE_EXCLUSIVE stops these spans from growing over later appends, which is why the
        // third part keeps the default color and weight.
        snackBarText.setSpan(new ForegroundColorSpan(firstColor), start, snackBarText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        snackBarText.setSpan(new StyleSpan(Typeface.BOLD), start, snackBarText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = snackBarText.length();
        snackBarText.append(second);

        snackBarText.setSpan(new ForegroundColorSpan(secondColor), start, snackBarText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        snackBarText.setSpan(new StyleSpan(Typeface.BOLD), start, snackBarText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        snackBarText.append(third);

        Snackbar.make(src,snackBarText, Snackbar.LENGTH_LONG).show();
    }

    public static Snackbar setSnackBarAction(View src, String message, String actionMessage, View.OnClickListener action) {
        // The wrapper listener forwards the clicked view to the caller's listener, and Snackbar
        // dismisses itself once the action has run.
        Snackbar snackbar = Snackbar.make(src,message, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        action.onClick(view);
                    }
                });
        int snackbarActionTextColor = Color.RED;
        snackbar.setActionTextColor(snackbarActionTextColor);

        int snackbarTextColor = Color.YELLOW;
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(snackbarTextColor);

        snackbar.show();
        return snackbar;
    }
}
