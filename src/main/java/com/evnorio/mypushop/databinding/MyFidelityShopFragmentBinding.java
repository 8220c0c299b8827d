/*
 * Gives typed access to eight views of the my_fidelity_shop_fragment layout, among them the cover
 * and QR images, the code text, the fidelityShop list and the empty and loading panels. The static
 * factories inflate that layout or wrap a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component on to their deprecated twins, and those ask
 * ViewDataBinding for the binding registered under this layout's id.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * A shop's fidelity card: cover, QR code and code, the card list, and the full-screen QR.
 */
public abstract class MyFidelityShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final RecyclerView fidelityShop;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final FrameLayout myFidelityShopLayout;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final ImageView qrImgFull;

  /**
   * Each view arrives from a concrete subclass that located it in the inflated tree. The fields
   * are final, so they keep pointing at that one tree for the binding's life.
   */
  protected MyFidelityShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView codeText, ImageView coverImage, LinearLayout emptyList, RecyclerView fidelityShop, LinearLayout loading, FrameLayout myFidelityShopLayout, ImageView qrImg, ImageView qrImgFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeText = codeText;
    this.coverImage = coverImage;
    this.emptyList = emptyList;
    this.fidelityShop = fidelityShop;
    this.loading = loading;
    this.myFidelityShopLayout = myFidelityShopLayout;
    this.qrImg = qrImg;
    this.qrImgFull = qrImgFull;
  }

  @NonNull
  public static MyFidelityShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFidelityShopFragmentBinding>inflateInternal(inflater, R.layout.my_fidelity_shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyFidelityShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<MyFidelityShopFragmentBinding>inflateInternal(inflater, R.layout.my_fidelity_shop_fragment, null, false, component);
  }

  @NonNull
  public static MyFidelityShopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a my_fidelity_shop_fragment layout.
    return (MyFidelityShopFragmentBinding)bind(component, view, R.layout.my_fidelity_shop_fragment);
  }
}
