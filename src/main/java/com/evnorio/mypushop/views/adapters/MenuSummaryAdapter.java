/*
 * Summarises the chosen menu items. Each row shows the item's first image, name, booking note (or
 * a fallback string) and the selected quantity with the unit price in the item's currency.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.MenuItem;

import java.text.NumberFormat;
import java.util.Currency;

public class MenuSummaryAdapter extends RecyclerViewAdapter<MenuItem, MenuSummaryAdapter.CustomViewHolder> {
  
  public MenuSummaryAdapter(Context context) {
    super(context);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
    final View v = this.inflater.inflate(R.layout.item_menu_summary, parent, false);
    return new CustomViewHolder(v);
  }
  
  @Override
  public void onBindItemViewHolder(final CustomViewHolder customViewHolder, final ListItem<MenuItem> item, final int position) {
    // Reads the item through getItem(position) rather than through the item parameter.
    final MenuItem menuItem = this.getItem(position);

    // images must not be null; an empty array takes the else branch. Only the first image is
    // loaded.
    if (menuItem.images.length > 0) {
      Glide.with(getContext()).asBitmap().load(menuItem.images[0].image).into(customViewHolder.menuItemImage);
    } else {
      // Clearing the view cancels any pending load and removes an image left from a row the holder
      // showed before.
      Glide.with(getContext()).clear(customViewHolder.menuItemImage);
    }

    customViewHolder.menuItemName.setText(menuItem.name);

    // A null or empty note shows the no_booking_note string.
    if (menuItem.BookingNote != null && menuItem.BookingNote.length() > 0) {
      customViewHolder.menuItemNote.setText(menuItem.BookingNote);
    } else {
      customViewHolder.menuItemNote.setText(R.string.no_booking_note);
    }

    // A new formatter is created per bind, so setting its currency cannot affect other rows.
    // Currency.getInstance needs a valid ISO currency code.
    final NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
    currencyFormatter.setCurrency(Currency.getInstance(menuItem.currency));

    // Shows the quantity, an "X" and the unit price. A quantity of 2 at 3.5 euros shows "2X €3.50"
    // in a euro-style locale. The price is not multiplied by the quantity.
    customViewHolder.menuItemPrice.setText(menuItem.quantitySelectedInList + "X " + currencyFormatter.format(menuItem.price));
  }
  
  public class CustomViewHolder extends RecyclerView.ViewHolder {

    public TextView menuItemName;
    public TextView menuItemNote;
    public TextView menuItemPrice;
    public ImageView menuItemImage;
    
    public CustomViewHolder(final View itemView) {
      super(itemView);
      this.menuItemName = itemView.findViewById(R.id.menuItemName);
      this.menuItemNote = itemView.findViewById(R.id.menuItemNote);
      this.menuItemPrice = itemView.findViewById(R.id.menuItemPrice);
      this.menuItemImage = itemView.findViewById(R.id.menuItemImage);
    }
    
  }
  
}
