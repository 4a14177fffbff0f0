/*
 * Drives one row of the key list. setKey and setKeyEventHandler store their values and set dirty
 * bits. executeBindings then updates the name, the visibility of two labels, and the radio
 * button's visibility and check state. Clicks on the row container (mboundView1) and on the icon
 * (mboundView6) reach _internalCallbackOnClick through OnClickListener callbacks with ids 1 and 3,
 * and both call onShowKeyDetail. The radio button's check listener reaches
 * _internalCallbackInvoke, which calls onKeySelected. Every callback reads mKey and
 * mKeyEventHandler when the event happens, so the listeners, which are attached only on a full
 * refresh, never need to be re-attached when the key or the handler changes.
 */
package com.taldera.melmelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldera.base.crypto.db.KeyExtKt;

public class ListItemEncryptionKeyBindingImpl extends ListItemEncryptionKeyBinding implements com.taldera.melmelor.generated.callback.OnClickListener.Listener, com.taldera.melmelor.generated.callback.Function0.Listener {

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.ImageView mboundView6;
    /**
     * Each callback object is created once in the constructor; the number passed to it is the
     * sourceId that the dispatch methods later receive.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final kotlin.jvm.functions.Function0<kotlin.Unit> mCallback2;

    public ListItemEncryptionKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one per bound view, with no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ListItemEncryptionKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameTextView.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so the first rebind, which runs with the
        // 0x4 bit set, can attach them.
        mCallback3 = new com.taldera.melmelor.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.taldera.melmelor.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.taldera.melmelor.generated.callback.Function0(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches listeners; the views that depend on the key
                // also refresh, because their mask 0x6 includes this bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handler and id 2 is the key; any other id returns false.
        if (3 == variableId) {
            setKeyEventHandler((com.taldera.base.bindingAdapter.EncryptionKeyItemHandler) variable);
        }
        else if (2 == variableId) {
            setKey((com.taldera.base.crypto.db.CryptoKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKey(@Nullable com.taldera.base.crypto.db.CryptoKey Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setKeyEventHandler(@Nullable com.taldera.base.bindingAdapter.EncryptionKeyItemHandler KeyEventHandler) {
        this.mKeyEventHandler = KeyEventHandler;
        synchronized(this) {
            // The handler bit 0x1 is in neither update mask in executeBindings, so a new handler
            // refreshes no view; the callbacks read mKeyEventHandler when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyName = null;
        boolean keyActive = false;
        com.taldera.base.crypto.db.CryptoKey key = mKey;
        int androidxDatabindingViewDataBindingSafeUnboxKeyInvalidRadioButtonAndroidVisibilityRadioButtonAndroidVisibilityGone = 0;
        int mboundView5AndroidVisibility = 0;
        int mboundView4AndroidVisibility = 0;
        boolean keyInvalid = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxKeySelfCreatedMboundView4AndroidVisibilityMboundView4AndroidVisibilityGone = false;

        // Runs when the key changed (0x2) or on a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // read key.selfCreated
                androidxDatabindingViewDataBindingSafeUnboxKeySelfCreatedMboundView4AndroidVisibilityMboundView4AndroidVisibilityGone = KeyExtKt.isSelfCreated(key);
                // read key.invalid
                keyInvalid = KeyExtKt.isInvalid(key);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxKeySelfCreatedMboundView4AndroidVisibilityMboundView4AndroidVisibilityGone) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // keyInvalid sets two bits in the local copy, 0x10 and 0x100 when true or 0x8 and 0x80
            // when false, one bit for each expression that uses it.
            if((dirtyFlags & 0x6L) != 0) {
                if(keyInvalid) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read key.name
                keyName = key.getName();
                // read key.active
                keyActive = key.isActive();

                // read key.selfCreated ? View.VISIBLE : View.GONE
            mboundView4AndroidVisibility = ((androidxDatabindingViewDataBindingSafeUnboxKeySelfCreatedMboundView4AndroidVisibilityMboundView4AndroidVisibilityGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read key.invalid ? View.INVISIBLE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxKeyInvalidRadioButtonAndroidVisibilityRadioButtonAndroidVisibilityGone = ((keyInvalid) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                // read key.invalid ? View.VISIBLE : View.GONE
            mboundView5AndroidVisibility = ((keyInvalid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full refresh; they need no later update because the
        // callbacks read the fields at event time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback3);
            com.taldera.base.bindingAdapter.KeyBindingAdapterKt.setRadioButtonCheckListener(this.radioButton, mCallback2);
        }
        // Example: an invalid key that was not self-created makes mboundView4 GONE, mboundView5
        // VISIBLE and the radio button INVISIBLE, so the button keeps its space but cannot be
        // seen; its check state still follows key.isActive().
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setVisibility(mboundView4AndroidVisibility);
            this.mboundView5.setVisibility(mboundView5AndroidVisibility);
            TextViewBindingAdapter.setText(this.nameTextView, keyName);
            this.radioButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxKeyInvalidRadioButtonAndroidVisibilityRadioButtonAndroidVisibilityGone);
            com.taldera.base.bindingAdapter.KeyBindingAdapterKt.setRadioButtonCheckState(this.radioButton, keyActive);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // keyEventHandler != null
        boolean keyEventHandlerJavaLangObjectNull = false;
        com.taldera.base.bindingAdapter.EncryptionKeyItemHandler keyEventHandler1 = null;
        com.taldera.base.bindingAdapter.EncryptionKeyItemHandler keyEventHandler2 = null;
        com.taldera.base.crypto.db.CryptoKey key = mKey;

        // Ids 1 (row) and 3 (icon) both show the key detail; any other id does nothing, and when
        // no handler is set the click is ignored.
        switch(sourceId) {
            case 1: {
                keyEventHandler1 = mKeyEventHandler;
                // keyEventHandler != null
                keyEventHandlerJavaLangObjectNull = (keyEventHandler1) != (null);
                if (keyEventHandlerJavaLangObjectNull) {




                    keyEventHandler1.onShowKeyDetail(key);
                }
                break;
            }
            case 3: {
                keyEventHandler2 = mKeyEventHandler;
                // keyEventHandler != null
                keyEventHandlerJavaLangObjectNull = (keyEventHandler2) != (null);
                if (keyEventHandlerJavaLangObjectNull) {




                    keyEventHandler2.onShowKeyDetail(key);
                }
                break;
            }
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // There is only one Function0 callback, so sourceId is not examined.
        com.taldera.base.bindingAdapter.EncryptionKeyItemHandler keyEventHandler = mKeyEventHandler;
        // keyEventHandler != null
        boolean keyEventHandlerJavaLangObjectNull = false;
        com.taldera.base.crypto.db.CryptoKey key = mKey;

        // keyEventHandler != null
        keyEventHandlerJavaLangObjectNull = (keyEventHandler) != (null);
        if (keyEventHandlerJavaLangObjectNull) {




            keyEventHandler.onKeySelected(key);
        }
        // Null is returned as the Unit result whether or not a handler ran.
        return null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyEventHandler
        flag 1 (0x2L): key
        flag 2 (0x4L): null
        flag 3 (0x8L): key.invalid is false
        flag 4 (0x10L): key.invalid is true
        flag 5 (0x20L): key.selfCreated is false
        flag 6 (0x40L): key.selfCreated is true
        flag 7 (0x80L): key.invalid is false
        flag 8 (0x100L): key.invalid is true
    flag mapping end*/
}
