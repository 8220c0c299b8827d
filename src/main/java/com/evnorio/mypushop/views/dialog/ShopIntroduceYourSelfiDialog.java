/*
 * Asks the signed-in user for a first name and surname and saves them with
 * UsersController.updateDataUser. The layout supplies its own accept and refuse buttons, which are
 * wired directly on the inflated view; the builder sets no title, message or dialog buttons.
 * Neither button calls myDialogListener: the dialog either closes or shows a toast.
 */
package com.evnorio.mypushop.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;

public class ShopIntroduceYourSelfiDialog extends MyFragmentDialog {
    /**
     * The cached user, taken when the dialog is built; the accept handler edits this object in
     * place.
     */
    User user;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder alertBuilder, Bundle savedInstanceState) {

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_introduce_shop, null);

        user = UserManager.getCurrentCached();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        alertBuilder.setView(v);
        alertBuilder.setCancelable(false);

        final AlertDialog dialog = alertBuilder.create();

        // Refuse closes the dialog without saving or reporting anything.
        v.findViewById(R.id.button_presentati_rifiuta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        v.findViewById(R.id.button_presentati).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Both names are required. If the first name fails, its exception skips the
                    // surname; if the surname fails, the first name is already set on user but
                    // nothing is sent.
                    user.setFirstname(EditTextValidator.check(getActivity(), (EditText) v.findViewById(R.id.txtName), R.string.reg_nome)
                            .required()
                            .getValue());
                    user.setSurname(EditTextValidator.check(getActivity(), (EditText) v.findViewById(R.id.txtLastName), R.string.reg_cognome)
                            .required()
                            .getValue());
                    // false and the empty string are passed as given, and null is passed as the
                    // last argument.
                    UsersController.updateDataUser(user, false, "", new GResponder<User>() {
                        @Override
                        public void onGResponse(User responseObject) {
                            // Success closes the dialog; a null reply leaves it open with a
                            // generic error toast.
                            if(responseObject!=null) {
                                dismiss();
                            } else {
                                Toast.makeText(getActivity(), R.string.errore, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, null);
                } catch (InvalidFormValue e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    dismiss();
                }
            }
        });

        return dialog;
    }
}
