/*
 * Holds typed references to every view of detail_card_points_fragment. These are the customer
 * header, the total and log texts, a twelve-key pad (ten digit buttons, a double-zero and a
 * backspace), the add and remove buttons, and a progress area. The class adds no behaviour of its
 * own. The static inflate overloads create the tree and the binding together, while bind wraps a
 * view already inflated from the same layout. Overloads without a component fill in
 * DataBindingUtil's default one.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.CircleProgressBar;

/**
 * A customer's card points: who it is, the total, the log, and a keypad to add or take points.
 */
public abstract class DetailCardPointsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addPoints;

  /**
   * The container around the progress bar; the bar itself is customProgressBar.
   */
  @NonNull
  public final LinearLayout autoCloseProgressBarLayout;

  @NonNull
  public final Button button0;

  /**
   * A Button separate from button0; each key is its own field, so listeners are attached one
   * button at a time.
   */
  @NonNull
  public final Button button00;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonBackspace;

  /**
   * Typed as the app's own CircleProgressBar from the utils package, so its methods are reachable
   * without a cast.
   */
  @NonNull
  public final CircleProgressBar customProgressBar;

  @NonNull
  public final TextView logPointsMovements;

  /**
   * Despite its name, this is a TextView, not a picker widget.
   */
  @NonNull
  public final TextView numberPicker;

  @NonNull
  public final Button removePoints;

  @NonNull
  public final TextView totalPoint;

  /**
   * A plain ImageView; loading the picture is left to the caller.
   */
  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userInformation;

  @NonNull
  public final LinearLayout userInformationLayout;

  /**
   * Takes twenty-two view parameters in field order; most share the Button type, so a swapped
   * argument would still type-check and silently wire the wrong key.
   */
  protected DetailCardPointsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addPoints, LinearLayout autoCloseProgressBarLayout, Button button0, Button button00, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button buttonBackspace, CircleProgressBar customProgressBar, TextView logPointsMovements, TextView numberPicker, Button removePoints, TextView totalPoint, ImageView userImage, TextView userInformation, LinearLayout userInformationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPoints = addPoints;
    this.autoCloseProgressBarLayout = autoCloseProgressBarLayout;
    this.button0 = button0;
    this.button00 = button00;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonBackspace = buttonBackspace;
    this.customProgressBar = customProgressBar;
    this.logPointsMovements = logPointsMovements;
    this.numberPicker = numberPicker;
    this.removePoints = removePoints;
    this.totalPoint = totalPoint;
    this.userImage = userImage;
    this.userInformation = userInformation;
    this.userInformationLayout = userInformationLayout;
  }

  @NonNull
  public static DetailCardPointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailCardPointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates detail_card_points_fragment and builds the concrete binding over it.
    return ViewDataBinding.<DetailCardPointsFragmentBinding>inflateInternal(inflater, R.layout.detail_card_points_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DetailCardPointsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailCardPointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the returned root is not attached anywhere.
    return ViewDataBinding.<DetailCardPointsFragmentBinding>inflateInternal(inflater, R.layout.detail_card_points_fragment, null, false, component);
  }

  @NonNull
  public static DetailCardPointsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailCardPointsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from detail_card_points_fragment.
    return (DetailCardPointsFragmentBinding)bind(component, view, R.layout.detail_card_points_fragment);
  }
}
