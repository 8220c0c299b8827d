/*
 * Exposes typed handles for the showcase detail layout. The layout has a collapsing toolbar with
 * its icon and title, text views for date, titolo and description, image containers and a video
 * area. The static inflate overloads all reach inflateInternal with
 * R.layout.show_case_details_fragment_layout. The bind overloads wrap a view already inflated from
 * that layout. Every path yields a subclass instance whose final fields were set once in the
 * protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component, and those that take a component are deprecated.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evnorio.mypushop.R;

/**
 * Each field is final and non-null and is assigned only in the constructor. Callers can therefore
 * cache these views but must not expect them to change after construction.
 */
public abstract class ShowCaseDetailsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapseToolbarIcon;

  @NonNull
  public final TextView collapseToolbarTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final LinearLayout mainImage;

  @NonNull
  public final Toolbar shopDetailCollapseToolbar;

  @NonNull
  public final TextView titolo;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final ImageView youtubeVideoView;

  /**
   * Views are stored by parameter position. The three ImageView parameters, collapseToolbarIcon,
   * videoThumb and youtubeVideoView, share a type, so a caller that swaps them compiles and
   * silently mismatches handles. The same holds for the four TextView parameters. _localFieldCount
   * tracks observable fields, and the subclass passes 0.
   */
  protected ShowCaseDetailsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView collapseToolbarIcon, TextView collapseToolbarTitle,
      CollapsingToolbarLayout collapsingToolbarLayout, TextView date, TextView description,
      LinearLayout imagesLayout, LinearLayout mainImage, Toolbar shopDetailCollapseToolbar,
      TextView titolo, RelativeLayout videoLayout, ImageView videoThumb,
      ImageView youtubeVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseToolbarIcon = collapseToolbarIcon;
    this.collapseToolbarTitle = collapseToolbarTitle;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.date = date;
    this.description = description;
    this.imagesLayout = imagesLayout;
    this.mainImage = mainImage;
    this.shopDetailCollapseToolbar = shopDetailCollapseToolbar;
    this.titolo = titolo;
    this.videoLayout = videoLayout;
    this.videoThumb = videoThumb;
    this.youtubeVideoView = youtubeVideoView;
  }

  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload. With attachToRoot
    // false, the parent only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here, so the layout resource is named in one place for inflation
    // with a parent.
    return ViewDataBinding.<ShowCaseDetailsFragmentLayoutBinding>inflateInternal(inflater, R.layout.show_case_details_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ShowCaseDetailsFragmentLayoutBinding>inflateInternal(inflater, R.layout.show_case_details_fragment_layout, null, false, component);
  }

  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowCaseDetailsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's general binding result. The view must come from
    // show_case_details_fragment_layout for the field mapping to match.
    return (ShowCaseDetailsFragmentLayoutBinding)bind(component, view, R.layout.show_case_details_fragment_layout);
  }
}
