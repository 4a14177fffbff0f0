/*
 * Image button that gives touch feedback. While it is pressed, it shows a second drawable if the
 * layout supplies one. Otherwise it darkens the image with a translucent black color filter. It
 * registers itself as its own touch listener during construction, and setEnabled reuses the same
 * darkening filter to mark a disabled button.
 */
package com.taldera.map.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.taldera.map.R;

public class CustomImageButton extends AppCompatImageButton implements View.OnTouchListener {
    /**
     * Alpha 0 makes this filter fully transparent, so applying it removes the pressed darkening
     * and leaves the image looking unchanged.
     */
    public static final int normalTint = Color.argb(0,155, 155, 155);
    public static final int pressedTint = Color.argb(150, 0, 0, 0);

    public boolean hasDepressedDrawable = false;
    public Drawable normalDrawable;
    public Drawable depressedDrawable;

    public CustomImageButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Runs from every constructor. normalDrawable is captured here, so a touch release always
     * restores the image present at construction, not one assigned later. Without attrs, no
     * pressed drawable is read and the tint path is used.
     */
    public final void applyAttributes(AttributeSet attrs) {
        super.setOnTouchListener(this);
        normalDrawable = getDrawable();
        if(attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageButton);
            depressedDrawable = array.getDrawable(R.styleable.CustomImageButton_depressedImageState);
            array.recycle();
            hasDepressedDrawable = (depressedDrawable != null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hasDepressedDrawable) {
                    setImageDrawable(depressedDrawable);
                }else {
                    setColorFilter(pressedTint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(hasDepressedDrawable) {
                    setImageDrawable(normalDrawable);
                }else {
                    setColorFilter(normalTint);
                }
                break;
        }
        // Forwarding to onTouchEvent keeps the standard pressed state and click handling, and its
        // result is returned as the consumed flag.
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled){
        this.setEnabled(enabled, true);
    }

    /**
     * Passing false for colorFilter changes only the enabled state and leaves any current filter
     * in place.
     */
    public void setEnabled(boolean enabled, boolean colorFilter){
        super.setEnabled(enabled);
        if(colorFilter){
            if(enabled){
                setColorFilter(normalTint);
            }else{
                setColorFilter(pressedTint);
            }
        }
    }
}
