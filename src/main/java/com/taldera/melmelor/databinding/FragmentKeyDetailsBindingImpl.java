/*
 * Fills the key details screen from a CryptoKey. setKey stores the key and sets a dirty bit, and
 * executeBindings shows the key's timestamp and UUID and shows or hides the share and validate
 * buttons. The share button is VISIBLE only when KeyExtKt.isSelfCreated(key) is true, and the
 * validate button only when KeyExtKt.isInvalid(key) is true; otherwise each is GONE. Pending work
 * lives in mDirtyFlags, which is read and cleared under a lock on this object, so each rebind
 * handles each change once.
 */
package com.taldera.melmelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldera.base.bindingAdapter.KeyBindingAdapterKt;
import com.taldera.base.crypto.db.KeyExtKt;
import com.taldera.melmelor.R;

public class FragmentKeyDetailsBindingImpl extends FragmentKeyDetailsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that have an id but no binding expression to their slots in the
        // bindings array: slots 5 to 8, after the bound views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 5);
        sViewsWithIds.put(R.id.linearLayout4, 6);
        sViewsWithIds.put(R.id.deleteKeyButton, 7);
        sViewsWithIds.put(R.id.textView7, 8);
    }
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public FragmentKeyDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the five views with expressions plus the four id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentKeyDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base constructor: 7 is deleteKeyButton, 5 and 6 are
        // the two linear layouts, 0 is the root, 3 is share, 8 is textView7 and 4 is validate.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        this.shareKeyButton.setTag(null);
        this.validateKeyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, because every update block in executeBindings tests
                // the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the key variable; any other id returns false.
        if (2 == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        java.lang.String keyUuid = null;
        long keyTime = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxKeySelfCreated = false;
        com.taldera.base.crypto.db.CryptoKey key = mKey;
        int shareKeyButtonAndroidVisibility = 0;
        int validateKeyButtonAndroidVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxKeyInvalid = false;

        // When the key bit (0x1) or the full-refresh bit (0x2) is set, all four values are
        // recomputed from the current key.
        if ((dirtyFlags & 0x3L) != 0) {

                // read key.selfCreated
                androidxDatabindingViewDataBindingSafeUnboxKeySelfCreated = KeyExtKt.isSelfCreated(key);
                // read key.invalid
                androidxDatabindingViewDataBindingSafeUnboxKeyInvalid = KeyExtKt.isInvalid(key);
            // Records which side of key.selfCreated was taken, 0x8 for true and 0x4 for false, in
            // the local copy only; mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxKeySelfCreated) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // In the same way, key.invalid sets 0x20 when true and 0x10 when false.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxKeyInvalid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read key.uuid
                keyUuid = String.valueOf(key.getUuid());
                // read key.timesStamp
                keyTime = key.getTimesStamp();

                // read key.selfCreated ? View.VISIBLE : View.GONE
            shareKeyButtonAndroidVisibility = ((androidxDatabindingViewDataBindingSafeUnboxKeySelfCreated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read key.invalid ? View.VISIBLE : View.GONE
            validateKeyButtonAndroidVisibility = ((androidxDatabindingViewDataBindingSafeUnboxKeyInvalid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a self-created, valid key makes share VISIBLE and validate GONE; setTime
        // receives the raw timestamp, and the UUID is shown as its String.valueOf text.
        if ((dirtyFlags & 0x3L) != 0) {

            KeyBindingAdapterKt.setTime(this.mboundView1, keyTime);
            TextViewBindingAdapter.setText(this.mboundView2, keyUuid);
            this.shareKeyButton.setVisibility(shareKeyButtonAndroidVisibility);
            this.validateKeyButton.setVisibility(validateKeyButtonAndroidVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): key
        flag 1 (0x2L): null
        flag 2 (0x4L): key.selfCreated is false
        flag 3 (0x8L): key.selfCreated is true
        flag 4 (0x10L): key.invalid is false
        flag 5 (0x20L): key.invalid is true
    flag mapping end*/
}
