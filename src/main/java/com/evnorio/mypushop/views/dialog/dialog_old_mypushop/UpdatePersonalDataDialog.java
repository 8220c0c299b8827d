/*
 * Prefills a personal data form from the user captured when the dialog object is constructed, and
 * lets a birth date be picked through DataPickerDialogNew. On the positive button it validates the
 * fields, writes them into that User object and sends it with UsersController.updateDataUser. The
 * name fields are prefilled with the "Utente" and "Anonimo" texts removed. The positive handler is
 * attached in the show listener, so a validation failure keeps the dialog open; only the server
 * response path dismisses it. Guest users see no email field, keep their email, and are saved with
 * sex "A".
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Edits name, surname, phone, email, sex and birth date of the cached current user, then sends
 * the changes to the server.
 */
public class UpdatePersonalDataDialog extends MyFragmentDialog
{
    /**
     * Captured once in the constructor. The save handler changes its fields directly before the
     * update request.
     */
    User user;
    /**
     * Set only by the radio group listener, to "F" or "M".
     */
    String sexString;
    /**
     * Stays null until a date is picked in this dialog, and while it is null the user's existing
     * birth date is left unchanged.
     */
    Date birthDate;
    Button birthDateButton;
    private RadioGroup rgSex;

    public UpdatePersonalDataDialog()
    {
        super();

        user = UserManager.getCurrentCached();
    }

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        final AlertDialog d;

        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_personal_data_update, null);

        rgSex = layout.findViewById(R.id.rgSex);
        // The listener is attached before rgSex.check() below, so the initial check already fills
        // sexString with that button's sex code, "F" or "M".
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                sexString = checkedId == R.id.rbFemale ? "F" : "M";
            }
        });

        // A null sex becomes an empty string so the equals check below works. Any value other than
        // "F", including "" or "A", checks the male button.
        if (user.getSex() == null)
            user.setSex("");

        rgSex.check(user.getSex().equals("F") ? R.id.rbFemale : R.id.rbMale);

        birthDateButton = layout.findViewById(R.id.reg_data_nascita);

        // A time of 0 or less is treated as unset, and the placeholder text is shown instead.
        if (user.getBirth_date() != null && user.getBirth_date().getTime() > 0)
        {
            Calendar cal = Calendar.getInstance(Locale.ITALIAN);
            cal.setTimeInMillis(user.getBirth_date().getTime());
            // Formats the date as day, month and four-digit year separated by dashes, the same
            // pattern used for a newly picked date.
            String date = DateFormat.format("dd-MM-yyyy", cal).toString();
            birthDateButton.setText(date);
        }
        else
            birthDateButton.setText(R.string.reg_data_nascita_vuota);

        birthDateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DataPickerDialogNew dataPickerDialogNew = (DataPickerDialogNew) BaseActivity.showFragmentDialog(DataPickerDialogNew.class);

                // The picked date is shown on the button and applied to the user on save. Closing
                // the picker without a date keeps the previous one.
                dataPickerDialogNew.setResponder(new GResponder<Date>()
                {
                    @Override
                    public void onGResponse(Date date)
                    {
                        if (date == null)
                            return;
                        birthDate = date;
                        birthDateButton.setText(DateFormat.format("dd-MM-yyyy", date));
                    }
                });
            }
        });

        ((EditText) layout.findViewById(R.id.txtEmail)).setText(user.getEmail());

        // For guests the email field is hidden, and the save handler then neither validates nor
        // stores an email.
        if(UserManager.isGuest())
            layout.findViewById(R.id.txtEmail).setVisibility(View.GONE);

        ((EditText) layout.findViewById(R.id.txtName)).setText(user.getFirstname().replace("Utente", ""));
        ((EditText) layout.findViewById(R.id.txtLastName)).setText(user.getSurname().replace("Anonimo", ""));

        builder.setView(layout);

        builder.setTitle(R.string.dialog_modificadati_personali_title)
               .setCancelable(false)
               .setNegativeButton(R.string.annulla, null)
               .setPositiveButton(R.string.salva, null);

        AlertDialog alertDialog = builder.create();
        d = alertDialog;

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                Button button = d.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Validation order is email, name, surname, phone. All fields are validated
                        // before any of them is applied to the cached user.
                        try
                        {
                            // Stays null for guests, whose email is never assigned.
                            String email = null;
                            if(!UserManager.isGuest())
                                email = EditTextValidator
                                        .check(getActivity(), (EditText) layout.findViewById(R.id.txtEmail), R.string.reg_email)
                                        .required()
                                        .isEmail()
                                        .getValue();

                            String firstname = EditTextValidator
                                    .check(getActivity(), (EditText) layout.findViewById(R.id.txtName), R.string.reg_nome)
                                    .required()
                                    .getValue();

                            String surname = EditTextValidator
                                    .check(getActivity(), (EditText) layout.findViewById(R.id.txtLastName), R.string.reg_cognome)
                                    .required()
                                    .getValue();

                            String phone = EditTextValidator
                                    .check(getActivity(), (EditText) layout.findViewById(R.id.txtPhone), R.string.reg_telefono)
                                    .required()
                                    .getValue();

                            // Guests are always saved with sex "A", whichever radio button is
                            // checked; other users get the code from the radio group.
                            if(!UserManager.isGuest()) {
                                user.setEmail(email);
                                user.setSex(sexString);
                            } else
                                user.setSex("A");
                            if (birthDate != null)
                                user.setBirth_date(birthDate);

                            user.setFirstname(firstname);
                            user.setSurname(surname);
                            user.setPhone(phone);

                            UsersController.updateDataUser(user, false, "", new GResponder<User>()
                            {
                                @Override
                                public void onGResponse(User user)
                                {
                                    // The returned user is reported and the dialog closed only
                                    // when a dialog listener is set; without one the dialog stays
                                    // open after the update.
                                    if(myDialogListener != null)
                                    {
                                        myDialogListener.onDialogResult(UpdatePersonalDataDialog.this, user);
                                        dismiss();
                                    }
                                }
                            }, null);
                        }
                        catch (InvalidFormValue ifv)
                        {
                            // The dialog stays open for correction, and the listener is also told
                            // of the failure with a null result.
                            Toast.makeText(getActivity(), ifv.getMessage(), Toast.LENGTH_SHORT).show();

                            if(myDialogListener != null)
                                myDialogListener.onDialogResult(UpdatePersonalDataDialog.this, null);
                        }
                    }
                });
            }
        });

        return d;
    }
}
