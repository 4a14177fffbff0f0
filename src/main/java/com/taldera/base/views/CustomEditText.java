package com.taldera.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Custom subclass of the android EditText view.
 * <p>Used to handle custom soft key behaviour where the default behaviour is not desired.</p>
 */
public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        int key = event.getKeyCode();

        // Back and delete are sent straight to this view's own key dispatch before the IME handles
        // them. Returning false leaves the event unconsumed, so normal pre-IME handling continues.
        if (key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_DEL) {

            this.dispatchKeyEvent(event);
            return false;

        } else {

            return super.onKeyPreIme(keyCode, event);
        }
    }
}
