/*
 * Lists saved payment cards. Each row holds card data as a JSON string. When a row is bound, the
 * string is parsed to show a masked number and the expiry. Choosing delete in the row's popup
 * passes the original ManagedJSonObject to the removal responder. If parsing fails, the row is
 * left as it was.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.utils.GResponder;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardListAdapter extends RecyclerViewAdapter<ManagedJSonObject, CreditCardListAdapter.CustomViewHolder> {

    Context ctx;
    /**
     * Receives the row's ManagedJSonObject when the user picks delete from its popup menu.
     */
    GResponder<ManagedJSonObject> creditCardRemove;


    public CreditCardListAdapter(Context ctx, GResponder<ManagedJSonObject> creditCardRemove) {
        super(ctx);
        this.ctx = ctx;
        this.creditCardRemove = creditCardRemove;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.credit_card_list_item, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder holder, final ListItem<ManagedJSonObject> item, int position) {
        // Reads the item again from the adapter's data list by position, rather than taking it
        // from the item parameter.
        final ManagedJSonObject currentManagedJSonObject = this.data.get(position).item;

        JSONObject currentJsonObject = null;
        try {
            // The stored string must be a JSON object that holds last4, exp_month and exp_year. A
            // missing key or bad JSON jumps to the catch block.
            currentJsonObject = new JSONObject(currentManagedJSonObject.getJsonString());
            Log.d(TAG, "onBindItemViewHolder: SCA REQUIRED");

            // Only the last four digits are shown, after three fixed masked groups.
            holder.cardNumber.setText("**** **** **** " + currentJsonObject.getString("last4"));
            // Keeps the third and fourth characters of exp_year, so a four-digit year shows as its
            // last two digits after the month and a slash.
            holder.date.setText(currentJsonObject.getString("exp_month") + "/" + currentJsonObject.getString("exp_year").substring(2, 4));

            // The listener is set only after both texts parse. On a parse failure, a recycled
            // holder keeps its previous listener.
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PopupMenu popup = new PopupMenu(getContext(), v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.credit_card_item_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(android.view.MenuItem item) {
                            switch (item.getItemId()) {
                                // Only the delete action is handled. Returning false leaves the
                                // click unconsumed for any other handlers.
                                case R.id.action_delete_credit_card:
                                    creditCardRemove.onGResponse(currentManagedJSonObject);
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
        } catch (JSONException e) {
            // A parse error is only printed, and the row is not filled for this item.
            e.printStackTrace();
        }
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView cardNumber;
        TextView date;
        View menuButton;

        public CustomViewHolder(View itemView) {
            super(itemView);
            menuButton = itemView.findViewById(R.id.menuButton);
            cardNumber = itemView.findViewById(R.id.cardNumber);
            date = itemView.findViewById(R.id.date);
        }
    }


}
