/*
 * A full-screen image viewer. It reads a JSON list of gallery images from the launch intent and
 * decodes it with Gson. A ViewPager then pages through the list: its adapter builds one ImageView
 * per page and lets that image's own showImage load it. A missing extra or a JSON null finishes
 * the activity before any layout is set. Once the adapter is in place, the pager jumps without
 * animation to the POSITION extra, which defaults to 0.
 */
package com.evnorio.mypushop.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.fragments.GalleryFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the gallery's images full screen, one per page, starting at the "POSITION" extra. The
 * images come as the JSON list under TAG, the form GalleryFragment receives them in.
 */
public class ImageActivity extends AppCompatActivity {

    public static final String TAG = "ImageActivity";

    private List<GalleryFragment.Image> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = getIntent().getStringExtra(TAG);
        if (json == null) {
            finish();
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GalleryFragment.Image objects instead of plain maps.
        Type type = new TypeToken<ArrayList<GalleryFragment.Image>>() {
        }.getType();
        mImages = new Gson().fromJson(json, type);
        // Gson returns null for the JSON text "null" and for empty input, so both also finish the
        // activity.
        if (mImages == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_image);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object returned by instantiateItem is the ImageView itself, so identity is
                // the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mImages.get(position).showImage(ImageActivity.this, imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager drop pages it no longer keeps; instantiateItem
                // builds and loads the image again if the page comes back.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an out-of-range position to the list bounds; for example, 7 with five
        // images shows the last one.
        pager.setCurrentItem(getIntent().getIntExtra("POSITION", 0), false);
    }
}
