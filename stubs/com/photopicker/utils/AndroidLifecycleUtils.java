// Stands in for the photopicker library's AndroidLifecycleUtils: an image may be loaded unless its activity is finishing or gone.
package com.photopicker.utils;

import android.app.Activity;
import android.content.Context;

public class AndroidLifecycleUtils {
    public static boolean canLoadImage(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
