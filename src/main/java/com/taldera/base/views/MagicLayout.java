package com.taldera.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Linear layout that sizes the first TextView inside itself
 * in order for it to fill the horizontal space up to the next child's View.
 * This way the contents of the TextView can be broken down into a multi-line string
 * instead of trailing off.
 */
public class MagicLayout extends LinearLayout {

    public MagicLayout(Context context) {
        super(context);
    }

    public MagicLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MagicLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure must run first, so getMeasuredWidth below holds this layout's
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The rule applies only when the first child is a TextView and a visible second child
        // exists. Otherwise the TextView keeps whatever max width it was given earlier.
        if (getChildAt(0) instanceof TextView) {
            TextView textView = (TextView) getChildAt(0);
            View otherView = getChildAt(1);

            if (otherView != null && otherView.getVisibility() == VISIBLE) {

                // Get the width of the next view
                otherView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                LayoutParams textViewLayoutParams = (LayoutParams) textView.getLayoutParams();
                LayoutParams otherViewLayoutParams = (LayoutParams) otherView.getLayoutParams();

                // The width of the TextView is the width of the full layout, minus the width of the
                // second view, minus the margins
                int width = getMeasuredWidth()
                        - otherView.getMeasuredWidth()
                        - textViewLayoutParams.getMarginStart()
                        - textViewLayoutParams.getMarginEnd()
                        - otherViewLayoutParams.getMarginStart()
                        - otherViewLayoutParams.getMarginEnd();

                // This allows all the text inside to be broken down to size space appropriately
                textView.setMaxWidth(width);
            }
        }
    }
}
