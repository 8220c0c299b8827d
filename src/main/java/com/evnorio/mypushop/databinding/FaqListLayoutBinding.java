/*
 * Wraps faq_list_layout, whose only referenced view is the FAQ RecyclerView, and provides the
 * inflate and bind factories that create the binding. Overloads without a component pass
 * DataBindingUtil's default one to the deprecated overloads, which do the work.
 */
package com.evnorio.mypushop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;

/**
 * The list of frequently asked questions.
 */
public abstract class FaqListLayoutBinding extends ViewDataBinding {
  /**
   * Needs an adapter and a layout manager from the caller before it shows anything.
   */
  @NonNull
  public final RecyclerView faqList;

  /**
   * Subclasses pass in the list already found in the inflated tree.
   */
  protected FaqListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView faqList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqList = faqList;
  }

  @NonNull
  public static FaqListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FaqListLayoutBinding>inflateInternal(inflater, R.layout.faq_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FaqListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<FaqListLayoutBinding>inflateInternal(inflater, R.layout.faq_list_layout, null, false, component);
  }

  @NonNull
  public static FaqListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from faq_list_layout for this cast to hold.
    return (FaqListLayoutBinding)bind(component, view, R.layout.faq_list_layout);
  }
}
