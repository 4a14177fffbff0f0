/*
 * Declares the typed view references and the DeviceSettingViewModel variable for the
 * device-settings layout, and leaves setViewModel to a subclass that does the actual binding.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_device_settings, while
 * bind wraps a view that is already inflated. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.taldera.melmelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldera.base.setting.DeviceSettingViewModel;
import com.taldera.melmelor.R;

public abstract class FragmentDeviceSettingsBinding extends ViewDataBinding {
  /**
   * Holds the current view model, which may be null. It is written by the subclass setter and read
   * back unchanged by getViewModel.
   */
  @Bindable
  public DeviceSettingViewModel mViewModel;

  @NonNull
  public final Switch ledSwitch;

  @NonNull
  public final TextView listenOnlyModeInfoTextView;

  @NonNull
  public final Switch listenOnlySwitch;

  @NonNull
  public final TextView relayModeInfoTextView;

  @NonNull
  public final Switch relayModeSwitch;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 8. The views arrive already located in the inflated hierarchy.
   */
  public FragmentDeviceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch ledSwitch, TextView listenOnlyModeInfoTextView,
      Switch listenOnlySwitch, TextView relayModeInfoTextView, Switch relayModeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ledSwitch = ledSwitch;
    this.listenOnlyModeInfoTextView = listenOnlyModeInfoTextView;
    this.listenOnlySwitch = listenOnlySwitch;
    this.relayModeInfoTextView = relayModeInfoTextView;
    this.relayModeSwitch = relayModeSwitch;
  }

  @Nullable
  public DeviceSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * An implementation must store the model and schedule a rebind so the switches and texts
   * refresh.
   */
  public abstract void setViewModel(@Nullable DeviceSettingViewModel viewModel);

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated hierarchy
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, null, false, component);
  }

  public static FragmentDeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout. The mapper rejects a mismatched root
    // tag with IllegalArgumentException before any binding is built.
    return (FragmentDeviceSettingsBinding)bind(component, view, R.layout.fragment_device_settings);
  }
}
