/*
 * Displays a grid of images, each either an in-memory bitmap or a remote URL loaded with Glide,
 * and opens ImageActivity at the tapped position. Images come either from newInstance arguments,
 * which carry Gson JSON plus a separate bitmap list, or from the host activity's intent, which
 * supplies the JSON under TAG and an optional title under NAME. onCreate rebuilds mImages from
 * whichever source applies, and onCreateView builds the grid with the chosen column count and an
 * adapter that reads mImages.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.ImageActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment {
    /**
     * Images the adapter reads; filled in onCreate from the arguments or from the intent.
     */
    private ArrayList<Image> mImages;
    public static final String TAG = "GalleryFragment";
    public static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_BITMAPS = "ARG_BITMAPS";
    private static final int DEFAULT_COLUMN = 2;
    public static final String NAME = "name";
    private RecyclerView mRecyclerView;
    private String name;
    /**
     * -1 means no column count was set, so DEFAULT_COLUMN is used; setColumnNumber has to run
     * before onCreateView to take effect.
     */
    private int mSpanCount = -1;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GalleryFragment.
     */
    public static GalleryFragment newInstance(List<Image> images) {
        GalleryFragment fragment = new GalleryFragment();
        // Images are passed as a Gson JSON string under ARG_IMAGES; onCreate reads it back as
        // ArrayList<Image>. Bitmaps, which Gson skips, go in order under ARG_BITMAPS.
        Gson gson = new Gson();
        String json = gson.toJson(images);
        Bundle args = new Bundle();
        args.putString(ARG_IMAGES, json);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (Image image : images) {
            bitmaps.add(image.bitmap);
        }
        args.putParcelableArrayList(ARG_BITMAPS, bitmaps);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonImages = getArguments().getString(ARG_IMAGES);
            Type type = new TypeToken<ArrayList<Image>>() {
            }.getType();
            mImages = new Gson().fromJson(jsonImages, type);
            ArrayList<Bitmap> bitmaps = getArguments().getParcelableArrayList(ARG_BITMAPS);
            if (bitmaps != null) {
                // Bitmaps are matched to images by index, up to the shorter list; an image built
                // from a URL gets its null bitmap back.
                for (int i = 0; i < mImages.size() && i < bitmaps.size(); i++) {
                    mImages.get(i).bitmap = bitmaps.get(i);
                }
            }
        } else {

            // Without arguments, the images come from the activity's intent; images read this way
            // have no bitmap, since the bitmap field is left out of the JSON.
            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();

            if (extras.containsKey(TAG)) {
                String gsonString = intent.getStringExtra(TAG);
                Type type = new TypeToken<ArrayList<Image>>(){}.getType();
                mImages = new Gson().fromJson(gsonString, type);
            }
            // The title extra is optional; without it, name stays null and onCreateView leaves the
            // title alone.
            if(intent.getExtras().containsKey(NAME)){
                name = intent.getStringExtra(NAME);
            }
            else {
                name = null;
            }
        }
    }

    public void setColumnNumber(int spanCount) {
        mSpanCount = spanCount;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        int spanCount = mSpanCount == -1 ? DEFAULT_COLUMN : mSpanCount;

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new RecyclerViewAdapter());

        if(name!=null){
            getActivity().setTitle(name);
        }

        return view;
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, int position) {
            Image image = getItem(position);
            // LOCAL images show their bitmap directly, and REMOTE ones are fetched by URL with
            // Glide tied to this fragment's lifecycle.
            switch (image.type) {
                case LOCAL:
                    holder.imageView.setImageBitmap(image.bitmap);
                    break;
                case REMOTE:
                    Glide.with(GalleryFragment.this)
                            .load(image.URL)
                            .into(holder.imageView);
                    break;
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image-list string from the host intent is forwarded to ImageActivity,
                    // together with the position the holder has at tap time, so an item that has
                    // moved opens at its current place.
                    String id = getActivity().getIntent().getStringExtra(TAG);

                    Intent intent = new Intent(getContext(), ImageActivity.class);
                    intent.putExtra(ImageActivity.TAG, id);
                    intent.putExtra("POSITION", holder.getAdapterPosition());
                    startActivity(intent);
                }
            });
        }

        public Image getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);

            }
        }
    }

    /**
     * An image is LOCAL when built from a bitmap and REMOTE when built from a URL, and its type
     * decides how it is drawn.
     */
    public static class Image {
        /**
         * Transient, so Gson leaves it out when the image list is turned into JSON.
         */
        private transient Bitmap bitmap;
        private String URL;

        public String getURL() {
            return URL;
        }

        private ImageType type;

        public Image(String URL) {
            this.URL = URL;
            type = ImageType.REMOTE;
        }

        public Image(Bitmap bitmap) {
            this.bitmap = bitmap;
            type = ImageType.LOCAL;
        }

        /**
         * Draws the image into any ImageView, the same way the adapter does.
         */
        public void showImage (Context context, ImageView imageView){
            switch (type){
                case LOCAL:
                    imageView.setImageBitmap(bitmap);
                    break;
                case REMOTE:
                    Glide.with(context).load(URL).into(imageView);
                    break;
            }
        }
    }

    public enum ImageType{
        REMOTE,
        LOCAL
    }
}
