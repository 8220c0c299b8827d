/*
 * Base for the app's alert dialogs: it creates an AlertDialog.Builder with the chosen theme, hands
 * it to the subclass to build the content, and subclasses report results through MyDialogListener.
 * Callers configure an instance through the chaining setters before it is shown, and those values
 * are read when onCreateDialog runs. The input bundle is written into the saved state, and after
 * recreation the saved bundle becomes the input bundle; the listener object itself is not
 * restored.
 */
package com.evnorio.mypushop.views.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evnorio.mypushop.R;

public abstract class MyFragmentDialog extends DialogFragment {

        // event listener
        public static interface MyDialogListener {

                /**
                 * The dialogs that report here pass null for cancel or failure and a value for
                 * success.
                 */
                void onDialogResult(MyFragmentDialog dialog, Object result);
        }

        private AlertDialog.Builder alertBuilder;

        // input data
        private Bundle inputBundle;

        // events
        protected MyFragmentDialog.MyDialogListener myDialogListener;

        private final String IS_DIALOG_LISTENER_SETTED = "IS_DIALOG_LISTENER_SETTED";

        // style
        private int style = R.style.AppThemeAlertDialog;

        public MyFragmentDialog() {

        }

        /**
         * Keeps the listener only in the field and sets a flag in the input bundle, so the flag is
         * saved with the state but the listener is not.
         */
        public MyFragmentDialog setDialogListener(MyFragmentDialog.MyDialogListener listener) {

                getInputBundle().putBoolean(IS_DIALOG_LISTENER_SETTED, true);
                myDialogListener = listener;
                return this;
        }

        private Bundle getInputBundle() {

                if (inputBundle == null)
                        inputBundle = new Bundle();

                return inputBundle;
        }

        public void setDialogStyle(int styleID) {

                style = styleID;
        }

        /**
         * Merges rather than replaces, so keys from several calls accumulate and a later duplicate
         * key overwrites an earlier one; a null bundle is ignored.
         */
        public MyFragmentDialog setInputBundle(Bundle inputBundle) {

                if (inputBundle != null)
                        getInputBundle().putAll(inputBundle);
                return this;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {

                // The input entries are copied into outState before the framework adds its own
                // state.
                outState.putAll(getInputBundle());
                super.onSaveInstanceState(outState);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

                // Runs before the builder is made so that a restored input bundle is already in
                // place.
                initStateAndListeners(savedInstanceState);

                // Use the Builder class for convenient dialog construction

                alertBuilder = new AlertDialog.Builder(getActivity(), style);

                // Delegates to the subclass overload. The style was read just above, so
                // setDialogStyle must be called before the dialog is created.
                return this.onCreateDialog(alertBuilder, savedInstanceState);
        }

        public abstract AlertDialog onCreateDialog(AlertDialog.Builder alertBuilder, Bundle savedInstanceState);

        // initialize state and event listeners
        public void initStateAndListeners(Bundle savedInstanceState) {

                // initialize input bundle
                if (inputBundle == null)
                        inputBundle = (savedInstanceState != null) ? savedInstanceState : new Bundle();

                inputBundle.getBoolean(IS_DIALOG_LISTENER_SETTED, false);
        }

        @Override
        public void onDestroyView() {

                // For a retained fragment, clearing the dismiss message stops a view teardown from
                // sending the dialog's dismiss, so the dialog outlives the view.
                if (getDialog() != null && getRetainInstance())
                        getDialog().setDismissMessage(null);

                super.onDestroyView();
        }
}
