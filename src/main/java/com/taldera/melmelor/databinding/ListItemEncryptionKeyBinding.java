/*
 * Declares the views and two bindable variables, a CryptoKey and an EncryptionKeyItemHandler, for
 * one row of the encryption key list. It also offers static factories that inflate or bind
 * R.layout.list_item_encryption_key. The overloads without a component use DataBindingUtil's
 * default component and end in ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * subclass implements both setters and the update of the row.
 */
package com.taldera.melmelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldera.base.bindingAdapter.EncryptionKeyItemHandler;
import com.taldera.base.crypto.db.CryptoKey;
import com.taldera.melmelor.R;

public abstract class ListItemEncryptionKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RadioButton radioButton;

  @Bindable
  public CryptoKey mKey;

  /**
   * Receives the row's click and selection events; it is stored as given and may be null.
   */
  @Bindable
  public EncryptionKeyItemHandler mKeyEventHandler;

  public ListItemEncryptionKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTextView, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.radioButton = radioButton;
  }

  /**
   * The subclass stores the key, sets a dirty bit and schedules a rebind; getKey returns what was
   * stored.
   */
  public abstract void setKey(@Nullable CryptoKey key);

  @Nullable
  public CryptoKey getKey() {
    return mKey;
  }

  /**
   * The subclass stores the handler; the click and check callbacks read it only when they fire.
   */
  public abstract void setKeyEventHandler(@Nullable EncryptionKeyItemHandler keyEventHandler);

  @Nullable
  public EncryptionKeyItemHandler getKeyEventHandler() {
    return mKeyEventHandler;
  }

  @NonNull
  public static ListItemEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view gets no parent and is not attached to one.
    return ViewDataBinding.<ListItemEncryptionKeyBinding>inflateInternal(inflater, R.layout.list_item_encryption_key, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListItemEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemEncryptionKeyBinding>inflateInternal(inflater, R.layout.list_item_encryption_key, root, attachToRoot, component);
  }

  public static ListItemEncryptionKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEncryptionKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_encryption_key.
    return (ListItemEncryptionKeyBinding)bind(component, view, R.layout.list_item_encryption_key);
  }
}
