/*
 * Fills a container with a preview of up to three images plus a "+N" counter for the rest, and
 * hides the container when the source list is null or empty. showGallery picks a layout by count,
 * findImageViews caches that layout's three image slots in a static array, and setViews gives each
 * slot to the caller's ImageLoader by position. The static fields are shared between calls, so
 * findImageViews must run before setViews on the same inflated view.
 */
package com.evnorio.mypushop.utils.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorio.mypushop.R;

import java.util.List;

public class GalleryPreview {


    private static final int DOUBLE_VIEW = 2;
    private static final int MAX_VIEWS_VALUE = 4;

    /**
     * Count from the most recent showGallery call; setViews loops over it.
     */
    private static int numberOfImages;
    private static ImageView[] imageViews;

    public static View showGallery(ViewGroup galleryContainer, List sources, ImageLoader imageLoader) {
        if (sources != null && !sources.isEmpty()) {

            View view = null;

            LayoutInflater inflater = LayoutInflater.from(galleryContainer.getContext());

            galleryContainer.setVisibility(View.VISIBLE);
            galleryContainer.removeAllViews();

            // One or two sources use the two-image layout; three or more use the n-image layout,
            // so 5 sources inflate item_gallery_n_images.
            numberOfImages = sources.size();
            if (numberOfImages == 1 || numberOfImages == DOUBLE_VIEW) {
                view = inflater.inflate(R.layout.item_gallery_two_images, null, false);
                galleryContainer.addView(view);
            } else {
                view = inflater.inflate(R.layout.item_gallery_n_images, null, false);
                galleryContainer.addView(view);
            }

            findImageViews(view);

            setViews(view, imageLoader);

            return view;
        } else {
            galleryContainer.setVisibility(View.GONE);
            return null;
        }
    }

    private static void findImageViews(View view) {
        // Slot i, from 1 to 3, is looked up by R.id.imageI and stored at index i-1, giving a
        // three-element array.
        imageViews = new ImageView[MAX_VIEWS_VALUE - 1];
        for (int i = 1; i < MAX_VIEWS_VALUE; i++) {
            ImageView imageView = null;

            switch (i) {
                case 1:
                    imageView = view.findViewById(R.id.image1);
                    break;
                case 2:
                    imageView = view.findViewById(R.id.image2);
                    break;
                case 3:
                    imageView = view.findViewById(R.id.image3);
                    break;
            }

            imageViews[i - 1] = imageView;
        }
    }

    private static void setViews(View view, ImageLoader imageLoader) {
        // Positions below 3 go to the loader; later positions only update the counter. With one
        // source, case 0 hides the second slot and nothing shows it again; with two, case 1 makes
        // it visible.
        for (int j = 0; j < numberOfImages; j++) {
            switch (j) {
                case 0:
                    imageLoader.showImage(imageViews[j], j);
                    imageViews[1].setVisibility(View.GONE);
                    break;
                case 1:
                    imageViews[j].setVisibility(View.VISIBLE);
                    imageLoader.showImage(imageViews[j], j);
                    break;
                case 2:
                    imageLoader.showImage(imageViews[j], j);
                    // A third image hides the counter; with four or more sources the default
                    // branch runs afterwards and shows it again.
                    view.findViewById(R.id.more_images_layout).setVisibility(View.GONE);
                    break;
                // With 5 sources, positions 3 and 4 both land here and each sets the counter to
                // "+2".
                default:
                    // beyond the third image, show the count of the remaining ones
                    view.findViewById(R.id.more_images_layout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.images_number)).setText("+" + (numberOfImages - 3));
                    break;
            }
        }
    }

    /**
     * Called once for each shown position from 0 to 2, with the slot that should display that
     * source.
     */
    public interface ImageLoader {
        void showImage(ImageView imageView, int position);
    }
}
