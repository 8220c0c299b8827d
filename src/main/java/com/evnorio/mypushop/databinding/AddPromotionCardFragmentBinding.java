/*
 * Holds the views of the add_promotion_card_fragment layout as public final fields: the QR reader,
 * the two flash toggles and the manual-code container. The static inflate and bind methods are the
 * way to get an instance. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or bind
 * with R.layout.add_promotion_card_fragment.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.evnorio.mypushop.R;

/**
 * Scans a promotion card QR code, with the flash and manual-code controls.
 */
public abstract class AddPromotionCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QRCodeReaderView QRview;

  @NonNull
  public final RelativeLayout flashOff;

  @NonNull
  public final RelativeLayout flashOn;

  @NonNull
  public final LinearLayout manualCodeType;

  /**
   * Protected, so only subclasses construct it; each view field is assigned once here and never
   * reassigned.
   */
  protected AddPromotionCardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, QRCodeReaderView QRview, RelativeLayout flashOff, RelativeLayout flashOn, LinearLayout manualCodeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.QRview = QRview;
    this.flashOff = flashOff;
    this.flashOn = flashOn;
    this.manualCodeType = manualCodeType;
  }

  @NonNull
  public static AddPromotionCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPromotionCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddPromotionCardFragmentBinding>inflateInternal(inflater, R.layout.add_promotion_card_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddPromotionCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPromotionCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddPromotionCardFragmentBinding>inflateInternal(inflater, R.layout.add_promotion_card_fragment, null, false, component);
  }

  @NonNull
  public static AddPromotionCardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPromotionCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of add_promotion_card_fragment.
    return (AddPromotionCardFragmentBinding)bind(component, view, R.layout.add_promotion_card_fragment);
  }
}
