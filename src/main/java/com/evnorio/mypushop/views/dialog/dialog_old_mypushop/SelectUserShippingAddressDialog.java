/*
 * Lists the current user's shipping addresses, lets the user add one through an inline form, and
 * returns the address marked as selected to the responder. The list is first seeded from the
 * static BookingShippingAddress.shippingAddress cache, then replaced by the result of
 * Booking.getUserShippingAddress. addressesList is handed to the adapter once and afterwards only
 * changed in place, with each change followed by notifyDataSetChanged. The listLayout and
 * addressItem views are toggled to switch between list and form inside the same dialog.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListAddressAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectUserShippingAddressDialog extends MyFragmentDialog
{
    /**
     * Read once from the cached current user when the dialog object is constructed. The fetch in
     * onCreateDialog uses it, while the save handler reads the id again.
     */
    int userID;
    List<BookingShippingAddress> addressesList;
    GResponder<BookingShippingAddress> responder;
    LinearLayout layoutSelectUserShipAddress;

    /**
     * Requires UserManager.getCurrentCached() to return a user at construction time.
     */
    public SelectUserShippingAddressDialog()
    {
        userID = UserManager.getCurrentCached().getId();
    }

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        AlertDialog alertDialog;
        final AlertDialog d;

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        layoutSelectUserShipAddress = (LinearLayout) layoutInflater.inflate(R.layout.dialog_select_user_shipping_address, null);

        builder.setView(layoutSelectUserShipAddress);

        // The dialog is not cancelable and has no builder buttons, so in this code it closes only
        // from the select button once an address is chosen.
        builder.setTitle(R.string.dialog_select_address_title)
               .setCancelable(false);

        alertDialog = builder.create();
        d = alertDialog;

        // The cache maps a user id to a map of addresses, and only that inner map's values are
        // copied. A missing cache or a missing entry for the user gives an empty list.
        if(BookingShippingAddress.shippingAddress != null && BookingShippingAddress.shippingAddress.containsKey(userID))
        {
            addressesList = new ArrayList<>();
            addressesList.addAll(BookingShippingAddress.shippingAddress.get(userID).values());
        }
        else
           addressesList = new ArrayList<>();

        RecyclerView recyclerView = layoutSelectUserShipAddress.findViewById(R.id.generic_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // addressesList is passed here and later changed only through clear, addAll and add, each
        // followed by notifyDataSetChanged on this adapter.
        final ListAddressAdapter adapter = new ListAddressAdapter(getActivity(), addressesList);
        recyclerView.setAdapter(adapter);

        layoutSelectUserShipAddress.findViewById(R.id.buttonSeleziona).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BookingShippingAddress selectedAddress = null;

                // Takes the first address whose selectedInList flag is set, sends it to the
                // responder when one is set, and closes the dialog; later flagged items are
                // ignored. When no item is flagged, a toast is shown and the dialog stays open.
                for(BookingShippingAddress item : addressesList)
                {
                    if(item.realmGet$selectedInList())
                    {
                        selectedAddress = item;

                        if(responder != null)
                            responder.onGResponse(item);

                        dismiss();

                        break;
                    }
                }

                if(selectedAddress == null)
                    Toast.makeText(BaseActivity.getLastInstance(), getResources().getText(R.string.nonSelezionato), Toast.LENGTH_SHORT).show();
            }
        });
        layoutSelectUserShipAddress.findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the list with INVISIBLE, which keeps its space in the layout, and shows
                // the address form.
                layoutSelectUserShipAddress.findViewById(R.id.listLayout).setVisibility(View.INVISIBLE);
                layoutSelectUserShipAddress.findViewById(R.id.addressItem).setVisibility(View.VISIBLE);
            }
        });
        layoutSelectUserShipAddress.findViewById(R.id.buttonAnnulla).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Returns to the list. The form becomes GONE, so it no longer takes any space.
                layoutSelectUserShipAddress.findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
                layoutSelectUserShipAddress.findViewById(R.id.addressItem).setVisibility(View.GONE);
            }
        });
        layoutSelectUserShipAddress.findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A failing check throws InvalidFormValue, which ends the handler at that field,
                // so no request is sent and the exception's message is shown as a toast. Fields
                // are checked in this order: city, provincia, zip code, country, address, phone,
                // address again, name, surname.
                try
                {
                    final BookingShippingAddress bookingShippingAddress = new BookingShippingAddress();

                    bookingShippingAddress.realmSet$city(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtCity), R.string.reg_citta)
                            .required()
                            .getValue()
                    );

                    bookingShippingAddress.realmSet$provincia(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtProvincia), R.string.reg_provincia)
                            .required()
                            .getValue()
                    );

                    bookingShippingAddress.realmSet$zip_code(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtZipCode), R.string.reg_codice_postale)
                            .required()
                            .getValue()
                    );

                    bookingShippingAddress.realmSet$country(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtNazione), R.string.reg_nazione)
                            .required()
                            .getValue()
                    );

                    // This call only validates txtAddress at this point in the order; the address
                    // value is stored by the later call.
                    EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtAddress), R.string.reg_indirizzo)
                            .required()
                            .getValue();

                    bookingShippingAddress.realmSet$phone(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtPhone), R.string.reg_telefono)
                            .required()
                            .getValue()
                    );

                    bookingShippingAddress.realmSet$address(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtAddress), R.string.reg_indirizzo)
                            .required()
                            .getValue()
                    );

                    // codice_fiscale has no field in this form and is always stored as an empty
                    // string.
                    bookingShippingAddress.realmSet$codice_fiscale("");

                    final int userId = UserManager.getCurrentCached().getId();

                    bookingShippingAddress.realmSet$firstname(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtName), R.string.reg_nome)
                            .required()
                            .getValue()
                    );

                    bookingShippingAddress.realmSet$surname(EditTextValidator
                            .check(BaseActivity.getLastInstance(), (EditText) layoutSelectUserShipAddress.findViewById(R.id.txtLastName), R.string.reg_cognome)
                            .required()
                            .getValue()
                    );

                    // On the response, the form is swapped back for the list, and the object built
                    // here is appended and shown rather than the item passed to the callback.
                    Booking.addUserShippingAddress(userId, bookingShippingAddress, new GResponder<BookingShippingAddress>()
                    {
                        @Override
                        public void onGResponse(BookingShippingAddress item)
                        {
                            layoutSelectUserShipAddress.findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
                            layoutSelectUserShipAddress.findViewById(R.id.addressItem).setVisibility(View.GONE);

                            addressesList.add(bookingShippingAddress);
                            adapter.notifyDataSetChanged();

                            layoutSelectUserShipAddress.findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
                            layoutSelectUserShipAddress.findViewById(R.id.addressItem).setVisibility(View.GONE);
                        }
                    });
                }
                catch(InvalidFormValue ifv)
                {
                    Toast.makeText(BaseActivity.getLastInstance(), ifv.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs each time the dialog is built. The response replaces whatever the cache supplied,
        // so the list is cleared before the new items are added, which keeps cached entries from
        // appearing twice.
        Booking.getUserShippingAddress(userID, new GResponder<List<BookingShippingAddress>>()
        {
            @Override
            public void onGResponse(List<BookingShippingAddress> items)
            {
                addressesList.clear(); //Need clean list
                addressesList.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });

        return d;
    }

    /**
     * Optional; when it is unset, selecting an address only closes the dialog.
     */
    public void setResponder(GResponder<BookingShippingAddress> responder)
    {

        this.responder = responder;
    }
}
