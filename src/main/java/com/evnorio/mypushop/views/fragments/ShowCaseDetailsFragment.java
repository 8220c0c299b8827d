/*
 * Loads one showcase by the id in the launching intent and fills a data-bound layout with the shop
 * name and rounded icon, the title, date and description, and either a YouTube thumbnail or an
 * image gallery. A progress dialog is shown when the view is created and dismissed shortly after
 * updateUI runs. A missing id or a null response finishes the activity instead. The thumbnail
 * opens YouTubePlayerActivity with the extracted video id. Tapping the images area opens
 * GalleryFragment with the image list serialized as JSON, with HD URLs where present.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.databinding.ShowCaseDetailsFragmentLayoutBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.YoutubeUtils;
import com.evnorio.mypushop.utils.images.GalleryPreview;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.YouTubePlayerActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ShowCaseDetailsFragment extends BaseFragment {
    /**
     * Long date with short time, in the device's default locale.
     */
    DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
    public static final String SHOW_CASE_ID = "showCaseId";
    /**
     * -1 means no id was passed, in which case onViewCreated finishes the activity.
     */
    private int showCaseID = -1;
    ShowCaseDetailsFragmentLayoutBinding showCaseDetailsFragmentLayoutBinding;
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the activity's toolbar, since updateUI installs the layout's collapsing toolbar as
        // the action bar; any failure, such as a host that is not a BaseActivity, is ignored.
        try {
            ((BaseActivity) getActivity()).getToolbar().setVisibility(View.GONE);
        } catch (Exception e) {

        }
        showCaseID = activity.getIntent().getIntExtra(SHOW_CASE_ID, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showCaseDetailsFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.show_case_details_fragment_layout, container, false);
        return showCaseDetailsFragmentLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Indeterminate dialog with an empty title; updateUI is the only place that dismisses it.
        dialog = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);

        if (showCaseID != -1) {
            // Asynchronous: updateUI runs only when the response arrives.
            ShopController.getShowCase(showCaseID, new GResponder<ShowCase>() {
                @Override
                public void onGResponse(ShowCase sc) {
                    // A screen the user has left shows nothing.
                    if (!isAdded())
                        return;
                    if (sc != null)
                        updateUI(sc);
                    else
                        activity.finish();
                }
            });
        } else
            activity.finish();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void updateUI(final ShowCase showCaseCurrent) {
        // The layout's toolbar replaces the hidden one, and its navigation icon acts as back.
        activity.setSupportActionBar(showCaseDetailsFragmentLayoutBinding.shopDetailCollapseToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        showCaseDetailsFragmentLayoutBinding.shopDetailCollapseToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        CollapsingToolbarLayout ctl = view.findViewById(R.id.collapsingToolbarLayout);
        // A blank title keeps the collapsing layout from drawing one, leaving the shop name to
        // collapseToolbarTitle.
        ctl.setTitle("  ");
        showCaseDetailsFragmentLayoutBinding.collapseToolbarTitle.setText(showCaseCurrent.getShop().getName());
        final ImageView iconTmp = showCaseDetailsFragmentLayoutBinding.collapseToolbarIcon;
        Glide.with(getContext()).asBitmap().load(showCaseCurrent.getShop().getIcon()).apply(new RequestOptions().centerCrop()).into(new BitmapImageViewTarget(iconTmp) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource == null) return;
                try {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                    // The radius is a quarter of the larger side, so a 200x100 icon gets a radius
                    // of 50: rounded corners, not a circle.
                    circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                    iconTmp.setImageDrawable(circularBitmapDrawable);
                } catch (Exception e) {

                }
            }
        });
        showCaseDetailsFragmentLayoutBinding.titolo.setText(showCaseCurrent.getTitle());
        showCaseDetailsFragmentLayoutBinding.date.setText(formatter.format(showCaseCurrent.getIssued_date()));
        // A non-empty video takes priority; a null or empty one shows the images instead.
        if (showCaseCurrent.getVideo() == null || showCaseCurrent.getVideo().isEmpty()) {
            showCaseDetailsFragmentLayoutBinding.videoLayout.setVisibility(View.GONE);
            showCaseDetailsFragmentLayoutBinding.imagesLayout.setVisibility(View.VISIBLE);
            final List<Image> imageList = showCaseCurrent.getImages();
            // With no images at all, the images area is hidden too, leaving only the text.
            if (imageList.size() > 0) {

                GalleryPreview.showGallery(showCaseDetailsFragmentLayoutBinding.mainImage, imageList, new GalleryPreview.ImageLoader() {
                    @Override
                    public void showImage(ImageView imageView, int index) {
                        // GalleryPreview asks for each index as it is shown, and the URL at that
                        // position is loaded with Glide.
                        String url = imageList.get(index).getImage();
                        Glide.with(getActivity()).load(url).into(imageView);
                    }
                });
            } else {
                showCaseDetailsFragmentLayoutBinding.imagesLayout.setVisibility(View.GONE);
            }
        } else {

            showCaseDetailsFragmentLayoutBinding.videoLayout.setVisibility(View.VISIBLE);
            showCaseDetailsFragmentLayoutBinding.imagesLayout.setVisibility(View.GONE);
            // Despite its name, this holds the video id, used both for the thumbnail URL and as
            // the "URL" extra for the player.
            String videoUrl = YoutubeUtils.getYouTubeId(showCaseCurrent.getVideo());
            Glide.with(getActivity()).load("https://img.youtube.com/vi/" + videoUrl + "/0.jpg").into(showCaseDetailsFragmentLayoutBinding.youtubeVideoView);
            showCaseDetailsFragmentLayoutBinding.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from BaseActivity.getLastInstance() rather than from this fragment's
                    // context.
                    Intent openYouTubePlayerActivity = new Intent(BaseActivity.getLastInstance(), YouTubePlayerActivity.class)
                            .putExtra("URL", videoUrl);
                    BaseActivity.getLastInstance().startActivity(openYouTubePlayerActivity);
                }
            });
        }
        showCaseDetailsFragmentLayoutBinding.description.setText(showCaseCurrent.getText());
        // The image list is built at click time, from the same showcase object passed to updateUI.
        showCaseDetailsFragmentLayoutBinding.imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GalleryFragment.Image> images = new ArrayList<>();
                for (Image image : showCaseCurrent.getImages()) {
                    // Falls back to the standard image URL when no HD one exists.
                    if (image.getImage_hd() == null)
                        images.add(new GalleryFragment.Image(image.getImage()));
                    else
                        images.add(new GalleryFragment.Image(image.getImage_hd()));
                }
                String serializedImageList = new Gson().toJson(images);
                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, serializedImageList);
                intent.putExtra("name", showCaseCurrent.getTitle());
                getContext().startActivity(intent);
            }
        });
        // Dismissed 250 ms after the UI is filled, posted on the fragment's view.
        if (dialog != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 250);

        }
    }

}
