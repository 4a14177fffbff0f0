/*
 * Binds a DeviceSettingViewModel's eight LiveData properties to three switches and three text
 * views, refreshing only what changed. Each property owns one bit in mDirtyFlags; bit 8 marks a
 * new view model and bit 9 a full invalidation. Setters and LiveData callbacks only set bits and
 * request a rebind. executeBindings later takes and clears the bits in one synchronized step,
 * re-reads just the properties whose masks match, re-registers their LiveData observers and pushes
 * the values to the views. Changes to the flags are made under the binding's own lock.
 */
package com.taldera.melmelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldera.melmelor.BR;

public class FragmentDeviceSettingsBindingImpl extends FragmentDeviceSettingsBinding {

  /**
   * Both are null: nothing is included, and no view is located by id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.TextView mboundView1;

  public FragmentDeviceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 is the size of the bindings array. Index 0 is the root, 1 is the LED text, and 2 to 6
      // are the five named views in constructor order.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 8 is the count of observed local fields, one per LiveData property, matching registration
      // slots 0 to 7 in executeBindings.
      super(bindingComponent, root, 8
      , (android.widget.Switch) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.Switch) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.Switch) bindings[6]
      );
    // Clears the tag on each located view once mapBindings has used the tags to find them.
    this.ledSwitch.setTag(null);
    this.listenOnlyModeInfoTextView.setTag(null);
    this.listenOnlySwitch.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.relayModeInfoTextView.setTag(null);
    this.relayModeSwitch.setTag(null);
    // setRootTag stores this binding on the root view so it can be looked up from the view later.
    // invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x200 alone matches every property mask, since each mask
        // includes 0x300, so one pass re-reads all eight properties.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work, whichever property it belongs to.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel (6) is accepted; other ids return false so the caller can tell the
    // variable does not belong here. A value of another type fails the cast with
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.taldera.base.setting.DeviceSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taldera.base.setting.DeviceSettingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x100 is part of every property mask. A new model, or null, therefore makes the next
        // pass re-read all eight properties and move the observers to the new LiveData.
        mDirtyFlags |= 0x100L;
    }
    // notifyPropertyChanged reports the viewModel change to listeners of this binding.
    // requestRebind schedules executeBindings instead of running it immediately.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so slot n maps to bit 1<<n.
    // For example, a change in relayModeText (slot 5) sets 0x20. Returning true requests a rebind,
    // and false ignores the change.
    switch (localFieldId) {
        case 0 :
            return onListenOnlyModeToggleChange(fieldId);
        case 1 :
            return onListenOnlyModeEnableChange(fieldId);
        case 2 :
            return onLedModeToggleChange(fieldId);
        case 3 :
            return onLedModeTextChange(fieldId);
        case 4 :
            return onRelayModeToggleChange(fieldId);
        case 5 :
            return onRelayModeTextChange(fieldId);
        case 6 :
            return onRelayModeEnableChange(fieldId);
        case 7 :
            return onListenOnlyModeTextChange(fieldId);
    }
    return false;
  }
  public final boolean onListenOnlyModeToggleChange(int fieldId) {
    // LiveData changes arrive with fieldId BR._all, so only that id marks the property dirty; this
    // holds for all eight handlers.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onListenOnlyModeEnableChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLedModeToggleChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLedModeTextChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onRelayModeToggleChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onRelayModeTextChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onRelayModeEnableChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 is the last one. Its bit 0x80 is the highest property bit, just below the view-model
   * bit 0x100.
   */
  public final boolean onListenOnlyModeTextChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under one lock means a change arriving during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.taldera.base.setting.DeviceSettingViewModel viewModel = mViewModel;
    // These defaults stay in place when the model or a LiveData is null, so switches end up
    // unchecked and disabled and texts receive null.
    boolean viewModelListenOnlyModeToggleGetValue = false;
    boolean viewModelListenOnlyModeEnableGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelListenOnlyModeToggle = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelListenOnlyModeEnable = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLedModeToggle = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelLedModeText = null;
    boolean viewModelLedModeToggleGetValue = false;
    java.lang.String viewModelRelayModeTextGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelRelayModeText = null;
    java.lang.String viewModelListenOnlyModeTextGetValue = null;
    java.lang.String viewModelLedModeTextGetValue = null;
    boolean viewModelRelayModeToggleGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRelayModeToggle = null;
    boolean viewModelRelayModeEnableGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRelayModeEnable = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelListenOnlyModeText = null;

    // 0x3ff covers bits 0 to 9. When none is set, the read phase is skipped and every view guard
    // below is false as well.
    if ((dirtyFlags & 0x3ffL) != 0) {


        // Each property mask is its own bit plus 0x300. Example: listenOnlyModeToggle changes and
        // onFieldChange sets 0x1. Then 0x1 & 0x301 is nonzero while 0x1 & 0x302 is zero, so only
        // this block and the listenOnlySwitch checked update run.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listenOnlyModeToggle
                    viewModelListenOnlyModeToggle = viewModel.getListenOnlyModeToggle();
                }
                // Registration runs even with a null LiveData. Slot 0 then drops any observer left
                // on the previous model's LiveData; otherwise it observes the new one.
                updateLiveDataRegistration(0, viewModelListenOnlyModeToggle);


                if (viewModelListenOnlyModeToggle != null) {
                    // read viewModel.listenOnlyModeToggle.getValue()
                    viewModelListenOnlyModeToggleGetValue = ViewDataBinding.safeUnbox(viewModelListenOnlyModeToggle.getValue());
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listenOnlyModeEnable
                    viewModelListenOnlyModeEnable = viewModel.getListenOnlyModeEnable();
                }
                updateLiveDataRegistration(1, viewModelListenOnlyModeEnable);


                if (viewModelListenOnlyModeEnable != null) {
                    // read viewModel.listenOnlyModeEnable.getValue()
                    viewModelListenOnlyModeEnableGetValue = ViewDataBinding.safeUnbox(viewModelListenOnlyModeEnable.getValue());
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ledModeToggle
                    viewModelLedModeToggle = viewModel.getLedModeToggle();
                }
                updateLiveDataRegistration(2, viewModelLedModeToggle);


                if (viewModelLedModeToggle != null) {
                    // read viewModel.ledModeToggle.getValue()
                    viewModelLedModeToggleGetValue = ViewDataBinding.safeUnbox(viewModelLedModeToggle.getValue());
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ledModeText
                    viewModelLedModeText = viewModel.getLedModeText();
                }
                updateLiveDataRegistration(3, viewModelLedModeText);


                // Strings are read without unboxing and may stay null.
                if (viewModelLedModeText != null) {
                    // read viewModel.ledModeText.getValue()
                    viewModelLedModeTextGetValue = viewModelLedModeText.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.relayModeToggle
                    viewModelRelayModeToggle = viewModel.getRelayModeToggle();
                }
                updateLiveDataRegistration(4, viewModelRelayModeToggle);


                if (viewModelRelayModeToggle != null) {
                    // read viewModel.relayModeToggle.getValue()
                    viewModelRelayModeToggleGetValue = ViewDataBinding.safeUnbox(viewModelRelayModeToggle.getValue());
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.relayModeText
                    viewModelRelayModeText = viewModel.getRelayModeText();
                }
                updateLiveDataRegistration(5, viewModelRelayModeText);


                if (viewModelRelayModeText != null) {
                    // read viewModel.relayModeText.getValue()
                    viewModelRelayModeTextGetValue = viewModelRelayModeText.getValue();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.relayModeEnable
                    viewModelRelayModeEnable = viewModel.getRelayModeEnable();
                }
                updateLiveDataRegistration(6, viewModelRelayModeEnable);


                if (viewModelRelayModeEnable != null) {
                    // read viewModel.relayModeEnable.getValue()
                    viewModelRelayModeEnableGetValue = ViewDataBinding.safeUnbox(viewModelRelayModeEnable.getValue());
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listenOnlyModeText
                    viewModelListenOnlyModeText = viewModel.getListenOnlyModeText();
                }
                updateLiveDataRegistration(7, viewModelListenOnlyModeText);


                if (viewModelListenOnlyModeText != null) {
                    // read viewModel.listenOnlyModeText.getValue()
                    viewModelListenOnlyModeTextGetValue = viewModelListenOnlyModeText.getValue();
                }
        }
    }
    // The write phase uses the same masks as the read phase, so a view is touched only when the
    // value it shows was just recomputed.
    if ((dirtyFlags & 0x304L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ledSwitch, viewModelLedModeToggleGetValue);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listenOnlyModeInfoTextView, viewModelListenOnlyModeTextGetValue);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.listenOnlySwitch, viewModelListenOnlyModeToggleGetValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        // The enabled and checked states of listenOnlySwitch come from separate properties, bits
        // 0x2 and 0x1, and are updated independently.
        this.listenOnlySwitch.setEnabled(viewModelListenOnlyModeEnableGetValue);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        // mboundView1 has no field in the parent type but shows ledModeText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLedModeTextGetValue);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relayModeInfoTextView, viewModelRelayModeTextGetValue);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.relayModeSwitch, viewModelRelayModeToggleGetValue);
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // relayModeSwitch follows the same split: 0x40 drives enabled and 0x10 drives checked.
        this.relayModeSwitch.setEnabled(viewModelRelayModeEnableGetValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.listenOnlyModeToggle
      flag 1 (0x2L): viewModel.listenOnlyModeEnable
      flag 2 (0x4L): viewModel.ledModeToggle
      flag 3 (0x8L): viewModel.ledModeText
      flag 4 (0x10L): viewModel.relayModeToggle
      flag 5 (0x20L): viewModel.relayModeText
      flag 6 (0x40L): viewModel.relayModeEnable
      flag 7 (0x80L): viewModel.listenOnlyModeText
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): null
    flag mapping end*/
}
