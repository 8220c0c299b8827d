/*
 * Renders each MenuCategory in data as one row: a category image, a title and a container that is
 * refilled with one inflated sub-row per shown MenuItem. A category's items are sorted with
 * Collections.sort, so MenuItem's natural ordering decides both their order and which item
 * supplies the header image. viewOnlySeleced, changed through showOnlySelected, limits the
 * sub-rows to items with quantitySelectedInList above zero, and a category left with no shown
 * items is hidden entirely. Clicking a sub-row hands its MenuItem to responder.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.ImageModel;
import com.evnorio.mypushop.data.models.BookingNew.MenuCategory;
import com.evnorio.mypushop.data.models.BookingNew.MenuItem;
import com.evnorio.mypushop.utils.GResponder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class ListMenuAdapter extends CustomRecyclerViewAdapter<ListMenuAdapter.ItemViewHolder> {
    final GResponder<MenuItem> responder;
    Context ctx;
    ListMenuAdapter currentAdapter;
    View view;
    /**
     * Read on every bind to filter the sub-rows; change it through showOnlySelected so the rows
     * are redrawn with the new value.
     */
    public boolean viewOnlySeleced = false;

    public ListMenuAdapter(Context ctx, List data, GResponder<MenuItem> responder) {
        super(ctx, data);
        this.ctx = ctx;
        currentAdapter = this;
        this.data = data;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        view = this.inflater.inflate(R.layout.menu_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder holder, int position) {

        final MenuCategory currentCategory = (MenuCategory) data.get(position);
        // Stores the adapter position on the category object itself, so code holding the category
        // can find its row.
        currentCategory.positionInList = position;

        // menuItems is a map, so its values are copied into a list before they can be sorted.
        List<MenuItem> listCategoria = new ArrayList<>();
        listCategoria.addAll((currentCategory.menuItems.values()));
        Collections.sort(listCategoria);
        // The header image is the first image of the first sorted item; only an empty category is
        // skipped, so that item must have at least one entry in images.
        if (listCategoria.size() > 0) {
            ImageModel image = listCategoria.get(0).images[0];
            showImage(holder.menuCategoryImage,image.image);
        }

        holder.TitleMenuCategory.setText(currentCategory.name);
        // The holder is recycled, so sub-rows from its previous category are removed before new
        // ones are added.
        holder.menuItemContainer.removeAllViews();
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        int countVisibleItem = 0;
        for (final MenuItem i : listCategoria) {
            // An item is shown when isVisible and either the filter is off or it has a selected
            // quantity; with the filter on, an item with quantity 0 is skipped.
            if (i.isVisible && (viewOnlySeleced ==false || i.quantitySelectedInList>0)) {
                countVisibleItem++;
                // The currency is set per item because items can carry different currency codes;
                // the formatter keeps the default locale's layout.
                formatter.setCurrency(Currency.getInstance(i.currency));

                LinearLayout subitem = (LinearLayout) inflater.inflate(R.layout.menu_list_subitem, null);
                ((TextView) subitem.findViewById(R.id.menuItemName)).setText(i.name);
                ((TextView) subitem.findViewById(R.id.menuItemDescription)).setText(i.description);
                ((TextView) subitem.findViewById(R.id.menuItemPrice)).setText(formatter.format(i.price));

                // A selected quantity is printed; zero or less leaves the text empty.
                if (i.quantitySelectedInList > 0){
                    ((TextView) subitem.findViewById(R.id.menuItemQuantita)).setText(String.valueOf(i.quantitySelectedInList));
                }else{
                    ((TextView) subitem.findViewById(R.id.menuItemQuantita)).setText("");
                }

                if (i.quantitySelectedInList > 0)
                    subitem.findViewById(R.id.menuItem).setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDarkTransparent2));
                else
                    subitem.findViewById(R.id.menuItem).setBackgroundColor(context.getResources().getColor(R.color.transparent));


                // domicilioIcon is shown only when the item is both isShips and isBookable.
                if(i.isShips && i.isBookable){
                    subitem.findViewById(R.id.domicilioIcon).setVisibility(View.VISIBLE);
                }else{
                    subitem.findViewById(R.id.domicilioIcon).setVisibility(View.GONE);
                }

                holder.menuItemContainer.addView(subitem);
                // Both branches attach the same click handler; a non-bookable item differs only in
                // the textGrayXLight background, which replaces the highlight set just above.
                if (i.isBookable == true ) {

                    subitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            responder.onGResponse(i);
                        }
                    });
                }else{
                    subitem.findViewById(R.id.menuItem).setBackgroundColor(context.getResources().getColor(R.color.textGrayXLight));

                    subitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            responder.onGResponse(i);
                        }
                    });
                }


                // The count is compared with all items, not just shown ones: with 3 items all
                // visible the third sub-row hides its separator, but if one is hidden the count
                // stops at 2 and no separator is hidden.
                if (countVisibleItem == listCategoria.size()) {
                    subitem.findViewById(R.id.subitemSeparator).setVisibility(View.GONE);
                }



            }
        }

        // Hides the whole category row when the filter left nothing; the else branch is needed
        // because a recycled holder may have been hidden before.
        if (countVisibleItem == 0) {
            holder.item.setVisibility(View.GONE);

        }else{
            holder.item.setVisibility(View.VISIBLE);

        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout menuItemContainer;
        public ImageView menuCategoryImage;
        public TextView TitleMenuCategory;
        public View item;


        public ItemViewHolder(View view) {
            super(view);
            menuItemContainer = view.findViewById(R.id.menuItemContainer);
            menuCategoryImage = view.findViewById(R.id.menuCategoryImage);
            TitleMenuCategory = view.findViewById(R.id.TitleMenuCategory);
            item = view.findViewById(R.id.item);


        }
    }


    @Override
    public void showImage(final ImageView imageView, String imageURL) {

        // Loads through the Context passed to the constructor.
        Glide.with(ctx)
                .load(imageURL)
                .into(imageView);
    }

    /**
     * Every category may change when the filter flips, so the whole list is redrawn.
     */
    public void showOnlySelected(boolean viewOnlySelected){
        this.viewOnlySeleced = viewOnlySelected;
        notifyDataSetChanged();
    }
}
