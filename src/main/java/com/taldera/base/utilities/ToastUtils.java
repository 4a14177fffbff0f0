package com.taldera.base.utilities;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Utility class the manages showing toasts.
 */
public class ToastUtils {

    /**
     * Shows a toast at the bottom of the screen for a long duration
     *
     * @param context The context in which to show the toast
     * @param resId   The resource id of the message to be shown.
     */
    public static void showToastBottomAndLong(Context context, int resId) {

        showToast(context, resId, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    /**
     * Creates a configured toast and displays it to the user
     *
     * @param context  the Context in which to show the toast
     * @param resId    The resource id of the message to be shown.
     * @param gravity  The gravity location you'd like it to appear at
     * @param duration The duration value the toast should be visible
     */
    public static void showToast(Context context, int resId, int gravity, int duration) {

        Toast toast = Toast.makeText(context, resId, duration);

        // Only a centered toast drops the default offsets, so it sits exactly in the middle; any
        // other gravity keeps the toast's own default offsets. Both flags always have the same
        // value.
        boolean zeroXOffset = gravity == Gravity.CENTER;
        boolean zeroYOffset = gravity == Gravity.CENTER;

        // The gravity must be set before show(), because a toast that is already showing keeps its
        // position.
        toast.setGravity(gravity, zeroXOffset ? 0 : toast.getXOffset(), zeroYOffset ? 0 : toast.getYOffset());
        toast.show();
    }

    /**
     * Creates and shows a toast that contains a charSequence message.
     *
     * @param context  the Context in which to show the toast
     * @param text     A charSequence that is the body of the toast message.
     * @param gravity  The gravity location you'd like it to appear at
     * @param duration The duration of the toast.
     */
    public static void showToast(Context context, CharSequence text, int gravity, int duration) {
        // Same placement rule as the resource-id version; keep the two in step.
        Toast toast = Toast.makeText(context, text, duration);

        boolean zeroXOffset = gravity == Gravity.CENTER;
        boolean zeroYOffset = gravity == Gravity.CENTER;

        toast.setGravity(gravity, zeroXOffset ? 0 : toast.getXOffset(), zeroYOffset ? 0 : toast.getYOffset());
        toast.show();
    }
}
