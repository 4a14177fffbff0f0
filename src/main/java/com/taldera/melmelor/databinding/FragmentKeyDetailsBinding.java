/*
 * Declares the typed view references and the bindable key for the key details layout, and offers
 * static factories that inflate or bind R.layout.fragment_key_details and return the matching
 * binding. The overloads without a component pass DataBindingUtil's default component to the forms
 * that take one. Those forms call ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass supplies setKey and the logic that updates the views.
 */
package com.taldera.melmelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldera.base.crypto.db.CryptoKey;
import com.taldera.melmelor.R;

public abstract class FragmentKeyDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteKeyButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout shareKeyButton;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout validateKeyButton;

  /**
   * Holds the last key passed to setKey, possibly null; getKey returns it as stored.
   */
  @Bindable
  public CryptoKey mKey;

  /**
   * The views are passed in after being found in the inflated layout; each is stored once in a
   * final field.
   */
  public FragmentKeyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deleteKeyButton, LinearLayout linearLayout3, LinearLayout linearLayout4,
      ConstraintLayout rootView, LinearLayout shareKeyButton, TextView textView7,
      LinearLayout validateKeyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteKeyButton = deleteKeyButton;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.rootView = rootView;
    this.shareKeyButton = shareKeyButton;
    this.textView7 = textView7;
    this.validateKeyButton = validateKeyButton;
  }

  public abstract void setKey(@Nullable CryptoKey key);

  @Nullable
  public CryptoKey getKey() {
    return mKey;
  }

  @NonNull
  public static FragmentKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, attachToRoot decides whether the new view is added to it or only uses
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKeyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<FragmentKeyDetailsBinding>inflateInternal(inflater, R.layout.fragment_key_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyDetailsBinding>inflateInternal(inflater, R.layout.fragment_key_details, root, attachToRoot, component);
  }

  public static FragmentKeyDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_key_details.
    return (FragmentKeyDetailsBinding)bind(component, view, R.layout.fragment_key_details);
  }
}
