// Stand-in for Umeng social's UMImage (the service can't be had here): an image given by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
