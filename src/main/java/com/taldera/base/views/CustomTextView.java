/*
 * Applies the font named by the typeface attribute to the text view. It loads the font from the
 * assets folder under fonts/ and keeps it in a static cache shared by every instance. A null
 * attribute set leaves the default font, while an existing typeface style is kept.
 */
package com.taldera.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.collection.LruCache;

import com.taldera.base.R;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Holds at most 12 fonts keyed by the attribute string, dropping the least recently used one
     * when full.
     */
    public static LruCache<String, Typeface> typefaceCache = new LruCache<>(12);

    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            try {
                String typeface = a.getString(R.styleable.CustomTextView_typeface);
                if (typeface != null && !"".equals(typeface)) {
                    // Font loading is skipped in the layout editor preview.
                    if (!isInEditMode()) {
                        Typeface tf = typefaceCache.get(typeface);

                        if (tf == null) {
                            tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typeface);
                            typefaceCache.put(typeface, tf);
                        }

                        if (getTypeface() == null) {
                            setTypeface(tf);
                        } else {
                            // Keeps the current style, such as bold, on the new font.
                            setTypeface(tf, getTypeface().getStyle());
                        }
                        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    }
                }
            } finally {
                // Runs even if loading the asset throws.
                a.recycle();
            }
        }
    }
}
