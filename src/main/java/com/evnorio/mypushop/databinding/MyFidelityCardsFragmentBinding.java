/*
 * Gives typed access to the four views of the my_fidelity_cards_fragment layout: the card list,
 * the empty and loading panels and the add button. Each static factory either inflates that layout
 * or wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those call ViewDataBinding with
 * this layout's resource id to get the concrete binding.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The user's fidelity cards, with the button that adds one.
 */
public abstract class MyFidelityCardsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final FloatingActionButton fabCardList;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final RecyclerView myCardList;

  /**
   * The subclass supplies the views it found in the inflated tree. It passes 0 as _localFieldCount
   * because it watches no observable fields.
   */
  protected MyFidelityCardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyList, FloatingActionButton fabCardList, LinearLayout loading, RecyclerView myCardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyList = emptyList;
    this.fabCardList = fabCardList;
    this.loading = loading;
    this.myCardList = myCardList;
  }

  @NonNull
  public static MyFidelityCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFidelityCardsFragmentBinding>inflateInternal(inflater, R.layout.my_fidelity_cards_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyFidelityCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters until a container adds it.
    return ViewDataBinding.<MyFidelityCardsFragmentBinding>inflateInternal(inflater, R.layout.my_fidelity_cards_fragment, null, false, component);
  }

  @NonNull
  public static MyFidelityCardsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFidelityCardsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a my_fidelity_cards_fragment layout, since the
    // binding built for that layout id is of this type.
    return (MyFidelityCardsFragmentBinding)bind(component, view, R.layout.my_fidelity_cards_fragment);
  }
}
