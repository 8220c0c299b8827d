/*
 * Shows the details of one reward, chosen by an id that the hosting activity's intent carries.
 * onCreate loads the reward through RewardsManager, and onCreateView fills in the title,
 * description, an image preview strip and the points of the first price. Tapping the preview opens
 * a full-screen GalleryFragment inside SecondaryActivity, passing the images as JSON. If no reward
 * was loaded, the hosting activity is finished instead.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.RewardsManager;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.databinding.RewardsDetailsFragmentBinding;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.RewardsAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class RewardsDetailsFragment extends BaseFragment {

    /**
     * Key of the int extra read from the hosting activity's intent; when the extra is missing the
     * default -1 is used.
     */
    public static final String REWARDS_ID = "Rewards_ID";
    private Shop shop;
    private boolean isPreview = false;
    private Rewards rewards;
    private RewardsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RewardsDetailsFragmentBinding rewardsDetailsFragmentBinding;
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id comes from the activity's intent, not from fragment arguments, so whoever starts
        // the activity must put it there.
        int rewardsId =  getActivity().getIntent().getIntExtra(REWARDS_ID, -1);

        RewardsManager rewardsManager = new RewardsManager();

        // With no id, rewards stays null and onCreateView finishes the activity.
        if(rewardsId!=-1)
            rewards = rewardsManager.getRewards(rewardsId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rewardsDetailsFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.rewards_details_fragment, container, false);

        if(rewards != null) {
            rewardsDetailsFragmentBinding.nome.setText(rewards.getTitle());
            rewardsDetailsFragmentBinding.descrizione.setText(rewards.getDescription());

            final List<Image> imageList = rewards.getImages();
            // GalleryPreview hands the loader a view and an index into imageList; the loader takes
            // the URL at that index and lets Glide load it into the view.
            GalleryPreview.showGallery(rewardsDetailsFragmentBinding.imagesLayout, imageList, new GalleryPreview.ImageLoader() {
                @Override
                public void showImage(ImageView view, int index) {
                    String url = imageList.get(index).getImage();
                    Glide.with(getContext()).load(url).into(view);
                }
            });
            rewardsDetailsFragmentBinding.imagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefer the HD version of each image for the full-screen gallery
                    List<GalleryFragment.Image> imageList = new ArrayList<>();
                    // Each entry falls back to the normal image when no HD URL exists, so no image
                    // is dropped from the gallery.
                    for(Image i: rewards.getImages()) {
                        if(i.getImage_hd() == null) {
                            imageList.add(new GalleryFragment.Image(i.getImage()));
                        } else {
                            imageList.add(new GalleryFragment.Image(i.getImage_hd()));
                        }
                    }
                    // The list is sent as a JSON string under GalleryFragment.TAG, because an
                    // intent extra cannot carry these objects directly.
                    String data = new Gson().toJson(imageList);

                    Intent intent = new Intent(getContext(), SecondaryActivity.class);
                    intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                    intent.putExtra(GalleryFragment.TAG, data);
                    intent.putExtra("name", rewards.getTitle());
                    getContext().startActivity(intent);
                }
            });
            rewardsDetailsFragmentBinding.imagesLayout.setVisibility(View.VISIBLE);

            // Only the first price entry is shown, so a reward needs at least one price; the text
            // is the points, a newline, then the localized points label.
            rewardsDetailsFragmentBinding.pointTxt.setText(rewards.getPrices().get(0).getPoints()+"\n"+getContext().getString(R.string.shop_punti));

            activity.getSupportActionBar().setTitle(rewards.getTitle());
        } else {
            // The inflated root view is still returned after finish is requested.
            activity.finish();
        }

        return rewardsDetailsFragmentBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the shop on the fragment for later use.
     */
    public void setShop(Shop shop) {
        this.shop = shop;
    }

}
