/*
 * Holds the toolbar, tab strip and pager of the explorer search layout as public fields and offers
 * static inflate and bind methods for R.layout.top_explorer_search_fragment. Overloads without a
 * component use DataBindingUtil's default component and forward to the overloads that take one.
 * The fields are set once by a subclass constructor and never change after that.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnorio.mypushop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The explorer search: toolbar, tabs and their pages.
 */
public abstract class TopExplorerSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass passes the views already cast, in this order: tabs, toolbar, pager.
   */
  protected TopExplorerSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout slidingTabs, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static TopExplorerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopExplorerSearchFragmentBinding>inflateInternal(inflater, R.layout.top_explorer_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TopExplorerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that the caller must add to a container
    // itself.
    return ViewDataBinding.<TopExplorerSearchFragmentBinding>inflateInternal(inflater, R.layout.top_explorer_search_fragment, null, false, component);
  }

  @NonNull
  public static TopExplorerSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopExplorerSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated top_explorer_search_fragment; the cast relies on the
    // library building that layout's binding.
    return (TopExplorerSearchFragmentBinding)bind(component, view, R.layout.top_explorer_search_fragment);
  }
}
