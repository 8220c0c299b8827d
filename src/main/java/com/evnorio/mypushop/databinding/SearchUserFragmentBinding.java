/*
 * Declares the typed view handles for the user search layout and the static entry points that
 * produce them. Every inflate overload ends in inflateInternal with R.layout.search_user_fragment.
 * Every bind overload ends in the library's bind for that same layout. Either path returns a
 * subclass instance whose final fields were filled once in the protected constructor. The
 * overloads without a component argument supply DataBindingUtil's default component, and the ones
 * that take a component are deprecated.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * Each field is final and assigned only in the constructor, so it refers to the same view for the
 * binding's whole life. The non-null marks hold because the subclass passes every field from a
 * mapped view slot.
 */
public abstract class SearchUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardCodeFund;

  @NonNull
  public final TextView cardCodeLabel;

  @NonNull
  public final LinearLayout cardFinded;

  @NonNull
  public final LinearLayout cardFoundLayout;

  @NonNull
  public final TextView cardNotFoundLabel;

  @NonNull
  public final RelativeLayout emptyList;

  @NonNull
  public final RelativeLayout noCardFoundLayout;

  @NonNull
  public final RelativeLayout noCodeInserted;

  @NonNull
  public final TextView noUserLabel;

  @NonNull
  public final AppCompatEditText searchText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userInformation;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final RelativeLayout userListLayout;

  /**
   * The subclass passes 0 for _localFieldCount, the count of observable fields the binding tracks.
   * The views are assigned by parameter position. Two arguments of the same type swapped by a
   * caller, such as cardCodeFund and cardCodeLabel, would compile and silently point the handles
   * at the wrong views.
   */
  protected SearchUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardCodeFund, TextView cardCodeLabel, LinearLayout cardFinded,
      LinearLayout cardFoundLayout, TextView cardNotFoundLabel, RelativeLayout emptyList,
      RelativeLayout noCardFoundLayout, RelativeLayout noCodeInserted, TextView noUserLabel,
      AppCompatEditText searchText, ImageView userImage, TextView userInformation,
      RecyclerView userList, RelativeLayout userListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCodeFund = cardCodeFund;
    this.cardCodeLabel = cardCodeLabel;
    this.cardFinded = cardFinded;
    this.cardFoundLayout = cardFoundLayout;
    this.cardNotFoundLabel = cardNotFoundLabel;
    this.emptyList = emptyList;
    this.noCardFoundLayout = noCardFoundLayout;
    this.noCodeInserted = noCodeInserted;
    this.noUserLabel = noUserLabel;
    this.searchText = searchText;
    this.userImage = userImage;
    this.userInformation = userInformation;
    this.userList = userList;
    this.userListLayout = userListLayout;
  }

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload. With
    // attachToRoot false, the parent only supplies layout parameters and the inflated tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserFragmentBinding>inflateInternal(inflater, R.layout.search_user_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflation runs with a null root and attachToRoot false, and the
    // caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchUserFragmentBinding>inflateInternal(inflater, R.layout.search_user_fragment, null, false, component);
  }

  @NonNull
  public static SearchUserFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from search_user_fragment instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns the general binding type, so the cast narrows it. The view has to
    // come from this layout for the cast and the field mapping to hold.
    return (SearchUserFragmentBinding)bind(component, view, R.layout.search_user_fragment);
  }
}
