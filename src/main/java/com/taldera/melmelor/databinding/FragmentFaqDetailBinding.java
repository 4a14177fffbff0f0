/*
 * Declares two text views and an FAQQuestion variable for the FAQ detail layout, and leaves
 * setFaqQuestion to a subclass that does the binding. The inflate overloads lead to
 * inflateInternal with R.layout.fragment_faq_detail, while bind wraps a view that is already
 * inflated. The variants without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.taldera.melmelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldera.melmelor.R;
import com.taldera.melmelor.faq.data.FAQQuestion;

public abstract class FragmentFaqDetailBinding extends ViewDataBinding {
  /**
   * Holds the current question, null until set. getFaqQuestion returns it unchanged.
   */
  @Bindable
  public FAQQuestion mFaqQuestion;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * textView and textView3 are views already located in the inflated layout and passed up by the
   * subclass.
   */
  public FragmentFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Nullable
  public FAQQuestion getFaqQuestion() {
    return mFaqQuestion;
  }

  public abstract void setFaqQuestion(@Nullable FAQQuestion faqQuestion);

  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, R.layout.fragment_faq_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root element's layout params are not applied until the
    // caller attaches the returned view.
    return ViewDataBinding.<FragmentFaqDetailBinding>inflateInternal(inflater, R.layout.fragment_faq_detail, null, false, component);
  }

  public static FragmentFaqDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaqDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view from another layout fails in the mapper, which checks the tag against
    // layout/fragment_faq_detail_0.
    return (FragmentFaqDetailBinding)bind(component, view, R.layout.fragment_faq_detail);
  }
}
