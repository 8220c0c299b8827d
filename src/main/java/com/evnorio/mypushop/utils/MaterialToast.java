/*
 * Builds Android toasts from a string resource id or plain text and, when the toast has a view,
 * gives it padding and a dark grey background. The last built toast is kept in a static field, and
 * setMaterialToastGravity and show act on that stored toast, so one of the makeText overloads must
 * run before them; each new makeText call replaces it.
 */
package com.evnorio.mypushop.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evnorio.mypushop.R;

public class MaterialToast{

    /**
     * These values match Toast.LENGTH_LONG and Toast.LENGTH_SHORT, so either can be passed
     * straight to Toast.makeText as the length.
     */
    public static int LENGTH_LONG = 1;
    public static int LENGTH_SHORT = 0;

    private static Toast toast;
    private static View view;

    public static Toast makeText(Context context, int stringResource, int length){

        toast =
        Toast.makeText(context, context.getResources().getString(stringResource), length);
        view = toast.getView();
        // Toast.getView can return null for plain text toasts; in that case the default look is
        // kept and only the text and length apply.
        if (view != null) {
            view.setPadding(8,8,8,8);
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.grey800));
        }

        return toast;
    }

    public static Toast makeText(Context context, String string, int length){

        toast = Toast.makeText(context, string, length);

        view = toast.getView();
        if (view != null) {
            view.setPadding(8,8,8,8);
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.grey800));
        }

        return toast;
    }

    public static Toast makeText(Context context, int stringResource, int length, int toastGravity){

        toast = Toast.makeText(context, context.getResources().getString(stringResource), length);

        toast.setGravity(toastGravity,0,0);

        view = toast.getView();
        if (view != null) {
            // This overload pads by 16 pixels on each side, while the other three pad by 8.
            view.setPadding(16,16,16,16);
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.grey800));
        }

        return toast;
    }


    public static Toast makeText(Context context, String string, int length, int toastGravity){

        toast = Toast.makeText(context, string, length);

        toast.setGravity(toastGravity,0,0);

        view = toast.getView();
        if (view != null) {
            view.setPadding(8,8,8,8);
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.grey800));
        }

        return toast;
    }


    public static Toast setMaterialToastGravity(int toastGravity){
        toast.setGravity(toastGravity, 0, 0);

        return toast;
    }

    public void show() {

        toast.show();

    }

}
