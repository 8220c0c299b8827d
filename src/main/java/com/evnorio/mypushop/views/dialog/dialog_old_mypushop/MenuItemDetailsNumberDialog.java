/*
 * Shows a menu item's name, description, formatted price, image gallery and delivery icon. For
 * bookable items it also lets the user adjust a quantity and a note. The quantity is kept in
 * quantity_number, seeded from the item's quantitySelectedInList and changed by the minus and plus
 * views. On OK the quantity and note are written back into the same MenuItem object, the shop's
 * menuItemSelectedProcessed flag is cleared, and the item goes to myDialogListener. Non-bookable
 * items get only the OK button, which just dismisses. setMenuItem must be called before creation.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.models.BookingNew.ImageModel;
import com.evnorio.mypushop.data.models.BookingNew.MenuItem;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.fragments.GalleryFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

public class MenuItemDetailsNumberDialog extends MyFragmentDialog {

    /**
     * contiene il MenuItem
     */
    MenuItem menuItem;
    /**
     * Working copy of the quantity. The decrement guard keeps it at zero or above; there is no
     * upper limit.
     */
    int quantity_number;
    public final static String GA_TAG = "MenuItemDetails";

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout layout =  (LinearLayout)inflater.inflate(R.layout.menu_item_dialog_number_dialog, null);
        EditText mappa_note =  layout.findViewById(R.id.carrello_item_note);

        TextView menuItemName = layout.findViewById(R.id.menuItemName);
        TextView menuItemDescription = layout.findViewById(R.id.menuItemDescription);;
        TextView menuItemPrice = layout.findViewById(R.id.menuItemPrice);
        View menuItemDecQuantity = layout.findViewById(R.id.decQuantity);
        View menuItemIncQuantity = layout.findViewById(R.id.incQuantity);
        TextView menuItemQuantity = layout.findViewById(R.id.quantity_text);


        LinearLayoutManager menuImages = new LinearLayoutManager(getContext());
        menuImages.setOrientation(LinearLayoutManager.HORIZONTAL);

        menuItemName.setText(menuItem.name);
        menuItemDescription.setText(menuItem.description);
        mappa_note.setText(menuItem.BookingNote);

        // Uses the default locale's currency layout with the item's currency code.
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        final NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setCurrency(Currency.getInstance(menuItem.currency));
        menuItemPrice.setText(numberFormat.format(menuItem.price));

        // Seeded from the item, so reopening the dialog shows the previously chosen quantity.
        quantity_number = menuItem.quantitySelectedInList;
        menuItemQuantity.setText(String.valueOf(quantity_number));

        // The loader callback loads each image's URL by index into the view that GalleryPreview
        // supplies. Arrays.asList needs a non-null images array.
        GalleryPreview.showGallery((LinearLayout) layout.findViewById(R.id.main_image), Arrays.asList(menuItem.images), new GalleryPreview.ImageLoader() {
            @Override
            public void showImage(ImageView imageView, int index) {
                String imageUrl = menuItem.images[index].image;
                Glide.with(getContext()).load(imageUrl).into(imageView);
            }
        });

        // Tapping the gallery opens SecondaryActivity with the GalleryFragment class name, the
        // image URLs serialized to JSON with Gson, and the item name as extras.
        layout.findViewById(R.id.main_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<GalleryFragment.Image> imagess = new ArrayList<>();
                for(ImageModel image : menuItem.images){
                    imagess.add(new GalleryFragment.Image( image.image));
                }

                Gson mGson = new Gson();
                String galleryarrayList = mGson.toJson(imagess);

                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, galleryarrayList);
                intent.putExtra("name", menuItem.name);
                getContext().startActivity(intent);
            }
        });

        if(menuItem.isShips){
            layout.findViewById(R.id.domicilioIcon).setVisibility(View.VISIBLE);
        }else{
            layout.findViewById(R.id.domicilioIcon).setVisibility(View.GONE);
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        builder.setView(layout);

        builder
                .setCancelable(true)
                .setPositiveButton(R.string.continua, null);

        // Only bookable items get a cancel button and working quantity controls. Otherwise the
        // quantity panel and the note field are hidden.
        if(menuItem.isBookable){
            builder.setNegativeButton(R.string.annulla, null);
            menuItemDecQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing minus at 0 keeps 0, so a bookable item can be set to zero. Plus has
                    // no cap.
                    if(quantity_number > 0){
                        quantity_number--;
                    }
                    menuItemQuantity.setText(String.valueOf(quantity_number));
                }
            });

            menuItemIncQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quantity_number++;
                    menuItemQuantity.setText(String.valueOf(quantity_number));
                }
            });
        }else{
            layout.findViewById(R.id.selectQuntityPanel).setVisibility(View.GONE);
            layout.findViewById(R.id.carrello_item_note).setVisibility(View.GONE);
        }

        AlertDialog d=builder.create();

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button_ok =d.getButton(AlertDialog.BUTTON_POSITIVE);
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item's fields are updated before the listener call so the receiver
                        // sees the new quantity and note. Non-bookable items skip straight to
                        // dismiss.
                        if(menuItem.isBookable){
                            menuItem.quantitySelectedInList = quantity_number;
                            menuItem.BookingNote = mappa_note.getText().toString();
                            menuItem.category.currentMenuShop.menuItemSelectedProcessed = false;
                            myDialogListener.onDialogResult(MenuItemDetailsNumberDialog.this, menuItem);
                        }

                        dismiss();
                    }
                });

            }
        });
        // Sends a screen view tagged GA_TAG each time the dialog is created.
        AnalyticsController.getInstance().sendScreen(BaseActivity.getLastInstance(),GA_TAG);
        return d;
    }

    /**
     * Loads a URL into the given view with Glide, the same way the inline gallery loader does.
     */
    public void showImage(@NonNull ImageView imageView, String url){
        Glide.with(getContext()).load(url).into(imageView);
    }

    public MenuItemDetailsNumberDialog setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        return this;
    }
}
