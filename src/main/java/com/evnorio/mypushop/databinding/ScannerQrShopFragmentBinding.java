/*
 * Gives typed access to eleven views of the scanner_qr_shop_fragment layout. These are the QRview
 * reader and its QRviewCover, the flashOn, flashOff and changeCamera containers, the
 * centralSquare, bottomScanBar, manualCodeType, searchUser and timeOutLayout linear layouts, and
 * the buttonScanQR button. The static factories inflate that layout or wrap a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * their deprecated twins, which ask ViewDataBinding for the binding built for this layout's id.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.evnorio.mypushop.R;

/**
 * The shop's QR scanner: the camera view, its cover, flash and camera switches, and the bottom bar.
 */
public abstract class ScannerQrShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QRCodeReaderView QRview;

  @NonNull
  public final RelativeLayout QRviewCover;

  @NonNull
  public final LinearLayout bottomScanBar;

  @NonNull
  public final Button buttonScanQR;

  @NonNull
  public final LinearLayout centralSquare;

  @NonNull
  public final RelativeLayout changeCamera;

  @NonNull
  public final RelativeLayout flashOff;

  @NonNull
  public final RelativeLayout flashOn;

  @NonNull
  public final LinearLayout manualCodeType;

  @NonNull
  public final LinearLayout searchUser;

  @NonNull
  public final LinearLayout timeOutLayout;

  /**
   * Each of the eleven fields is final and set once here from views a concrete subclass found in
   * the inflated tree, so they all refer to that one tree.
   */
  protected ScannerQrShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, QRCodeReaderView QRview, RelativeLayout QRviewCover, LinearLayout bottomScanBar, Button buttonScanQR, LinearLayout centralSquare, RelativeLayout changeCamera, RelativeLayout flashOff, RelativeLayout flashOn, LinearLayout manualCodeType, LinearLayout searchUser, LinearLayout timeOutLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.QRview = QRview;
    this.QRviewCover = QRviewCover;
    this.bottomScanBar = bottomScanBar;
    this.buttonScanQR = buttonScanQR;
    this.centralSquare = centralSquare;
    this.changeCamera = changeCamera;
    this.flashOff = flashOff;
    this.flashOn = flashOn;
    this.manualCodeType = manualCodeType;
    this.searchUser = searchUser;
    this.timeOutLayout = timeOutLayout;
  }

  @NonNull
  public static ScannerQrShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScannerQrShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScannerQrShopFragmentBinding>inflateInternal(inflater, R.layout.scanner_qr_shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScannerQrShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScannerQrShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and must be added to a container
    // by the caller.
    return ViewDataBinding.<ScannerQrShopFragmentBinding>inflateInternal(inflater, R.layout.scanner_qr_shop_fragment, null, false, component);
  }

  @NonNull
  public static ScannerQrShopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScannerQrShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a scanner_qr_shop_fragment layout.
    return (ScannerQrShopFragmentBinding)bind(component, view, R.layout.scanner_qr_shop_fragment);
  }
}
