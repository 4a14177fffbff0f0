/*
 * Binds an FAQ question to a scrolling detail screen. setFaqQuestion stores the question, sets a
 * dirty bit and asks for a rebind. executeBindings later puts the answer into textView3 as HTML
 * and the question text into textView. mDirtyFlags is a bit mask, read and written while
 * synchronized on this object, that records what changed between a setter or invalidateAll call
 * and the next executeBindings pass.
 */
package com.taldera.melmelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldera.melmelor.faq.data.FAQQuestion;

public class FragmentFaqDetailBindingImpl extends FragmentFaqDetailBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFaqDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds three bound views, so mapBindings fills a three-slot array; no included
        // layouts and no id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private FragmentFaqDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that marked these views for mapBindings are cleared once the views have been
        // captured.
        this.textView3.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits rather than adding to them; because
                // executeBindings tests the mask 0x3, this bit alone makes both text views
                // refresh.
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
        // Id 1 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not applied, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setFaqQuestion((FAQQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaqQuestion(@Nullable FAQQuestion FaqQuestion) {
        this.mFaqQuestion = FaqQuestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        java.lang.String faqQuestionAnswerText = null;
        java.lang.String faqQuestionQuestionText = null;
        com.taldera.melmelor.faq.data.FAQQuestion faqQuestion = mFaqQuestion;

        // Either bit, a new question (0x1) or a full refresh (0x2), triggers the read; with a null
        // question both strings stay null and both views are given null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (faqQuestion != null) {
                    // read faqQuestion.answerText
                    faqQuestionAnswerText = faqQuestion.getAnswerText();
                    // read faqQuestion.questionText
                    faqQuestionQuestionText = faqQuestion.getQuestionText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.taldera.base.bindingAdapter.FAQBindingAdapterKt.setHTMLText(this.textView3, faqQuestionAnswerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, faqQuestionQuestionText);
        }
    }
    /**
     * Bit 0x1 marks a new question and 0x2 a full refresh; the mapping below lists both.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqQuestion
        flag 1 (0x2L): null
    flag mapping end*/
}
