/*
 * Builds a non-cancelable booking confirmation dialog with a notes field. Depending on toShip it
 * also shows either a prefilled phone field and a pickup label, or nothing more. Callers chain
 * toShip, isService and setShop before the dialog is created, because onCreateDialog reads those
 * fields once. The OK button is rewired in an OnShowListener so that a click can validate input
 * without closing the dialog. In pickup mode a changed phone number is sent as a PATCH to the user
 * resource before dismissing. Every click that passes validation hands the note text to
 * myDialogListener.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.HashMap;

public class BookingConfirmDialog extends MyFragmentDialog {


    private EditText nazione;
    private EditText citta;
    private EditText provincia;
    private EditText cap;
    private EditText indirizzo;
    private EditText telefono;
    private EditText nome;
    private EditText cognome;

    /**
     * Defaults to true. In that mode the phone field, the shipping radio group and the pickup
     * label are all hidden. False switches to the pickup-only layout.
     */
    public boolean toShip = true;

    /**
     * Text appended to the pickup label when a non-pickup shipping option is checked. The empty
     * string means no label is shown for those options.
     */
    String noShipsProduct = "";

    boolean isService = false;
    private RadioGroup rg_ship;
    /**
     * Evaluated once when the instance is constructed, from the cached user, so later changes to
     * that user are not seen here. At click time it decides whether a PATCH is needed; a null
     * value always triggers one.
     */
    String phone = UserManager.getCurrentCached().getPhone();
    Shop currentShop;

    public static final  int SHIP_TYPE_RITIRO = 0;
    public static final  int SHIP_TYPE_SPEDIZIONE = 1;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout layout =  (LinearLayout)inflater.inflate(R.layout.dialog_booking_confirm, null);
        LinearLayout layoutNuovoIndirizzo = layout.findViewById(R.id.booking_altro_indirizzo_layout);
        EditText note =  layout.findViewById(R.id.booking_notes);

         nazione= layout.findViewById(R.id.txtNazione);
         citta= layout.findViewById(R.id.txtCity);
         provincia= layout.findViewById(R.id.txtProvincia);
         cap= layout.findViewById(R.id.txtZipCode);
         indirizzo= layout.findViewById(R.id.txtAddress);
         telefono= layout.findViewById(R.id.txtPhone);
         nome= layout.findViewById(R.id.txtName);
         cognome= layout.findViewById(R.id.txtLastName);
        rg_ship = layout.findViewById(R.id.rg_booking_shipment);
        layoutNuovoIndirizzo.setVisibility(View.GONE);
        // Any option other than pickup shows the label with noShipsProduct appended, but only when
        // that text is non-empty; otherwise the label's visibility is left unchanged. Only the
        // "altroindirizzo" option reveals the extra address fields. For example, checking it with
        // a non-empty noShipsProduct shows both the label and the address layout. Checking pickup
        // hides both.
        rg_ship.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i != R.id.rb_booking_shipment_ritiro) {
                    if(!noShipsProduct.equals(""))
                    {
                        layout.findViewById(R.id.booking_ritira_presso_label).setVisibility(View.VISIBLE);
                        ((TextView)layout.findViewById(R.id.booking_ritira_presso_label)).setText(getString(R.string.booking_ritira_seguenti_prodotti) + noShipsProduct);
                    }

                } else {
                    layout.findViewById(R.id.booking_ritira_presso_label).setVisibility(View.GONE);
                }
                if (i == R.id.rb_booking_shipment_altroindirizzo) {
                    layoutNuovoIndirizzo.setVisibility(View.VISIBLE);
                } else {
                    layoutNuovoIndirizzo.setVisibility(View.GONE);
                }

            }
        });

        ((RadioButton)rg_ship.findViewById(R.id.rb_booking_shipment_ritiro)).setText(getString(R.string.booking_ritira)+" "+currentShop.getName());

        /*PLACE RUN RITIRO SOLO IN BOOKING*/
        if(!toShip){
            rg_ship.setVisibility(View.GONE);
            telefono.setVisibility(View.VISIBLE);
            if(phone != null)
                telefono.setText(phone);
            else
                telefono.setText("");
            layout.findViewById(R.id.booking_ritira_presso_label).setVisibility(View.VISIBLE);
            if(isService)
            {
                ((TextView)layout.findViewById(R.id.booking_ritira_presso_label)).setText(getString(R.string.booking_presso)+" "+currentShop.getName());
            }
            else {
                ((TextView)layout.findViewById(R.id.booking_ritira_presso_label)).setText(getString(R.string.booking_ritira_ebasta)+" "+currentShop.getName());
            }
        }
        else{
            telefono.setVisibility(View.GONE);
            rg_ship.setVisibility(View.GONE);
            layout.findViewById(R.id.booking_ritira_presso_label).setVisibility(View.GONE);

        }


        // Both buttons get null listeners. The positive button's handler is replaced once the
        // dialog is shown, so AlertDialog's automatic dismiss on click does not apply to it.
        builder.setView(layout);
        builder
                .setCancelable(false)
                .setTitle(R.string.booking_conferma)
                .setNegativeButton(R.string.annulla,null)
                .setPositiveButton(R.string.ok, null);
        AlertDialog d=builder.create();

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // AlertDialog.getButton returns the button only after the dialog is shown, which
                // is why the wiring happens inside onShow.
                Button button_ok =d.getButton(AlertDialog.BUTTON_POSITIVE);
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(!toShip)
                            {

                                // Throws InvalidFormValue when the phone is empty. Control then
                                // jumps to the catch block, so the dialog stays open and the
                                // listener is not called.
                                EditTextValidator.check(getActivity(), telefono, R.string.reg_telefono)
                                        .required()
                                        .getValue();

                                // Only update the user's phone when it changed
                                if (phone != null && phone.equals(telefono.getText().toString())) {
                                    dismiss();
                                } else {
                                    // Sends the new phone with the user's auth headers. Dismissal
                                    // happens only in the subscribe callback, so the dialog stays
                                    // open until a response arrives.
                                    HashMap<String, String> userAuthHeaderHashMap = UserManager.getAuthHeaderHashMap();
                                    RxHttpRequest myHttpRequest = new RxHttpRequest("https://shop.example/api/users/" + UserManager.getCurrentCached().getId() + "/", "PATCH", userAuthHeaderHashMap);
                                    HashMap<String, String> hm=new HashMap<>();
                                    hm.put("phone", telefono.getText().toString());
                                    myHttpRequest.setData(hm).subscribe(httpResponse -> {
                                        httpResponse.toString();
                                        dismiss();
                                    });
                                }

                            }

                            // Runs in both modes right after the phone branch, without waiting for
                            // the PATCH response. When toShip is true nothing in this handler
                            // dismisses the dialog.
                            if (myDialogListener != null) {
                                myDialogListener.onDialogResult(BookingConfirmDialog.this,note.getText().toString());
                            }
                        } catch (InvalidFormValue invalidFormValue) {
                            // A validation failure is only logged; the dialog remains open for
                            // correction.
                            invalidFormValue.printStackTrace();
                        }
                    }
                });

            }
        });


        return d;
    }




    /**
     * Fluent setters that return this so they can be chained. They must run before the dialog is
     * created to take effect.
     */
    public BookingConfirmDialog toShip(boolean ship){
        this.toShip = ship;
        return this;
    }

    public BookingConfirmDialog isService(boolean isService){
        this.isService = isService;
        return this;
    }

    public BookingConfirmDialog setShop(Shop shop){
        this.currentShop = shop;
        return this;
    }


}
