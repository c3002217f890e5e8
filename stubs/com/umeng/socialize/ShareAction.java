// Stand-in for Umeng social's ShareAction (the service can't be had here): open() starts sharing to the first platform offered, as a pick on the share board would, and reports that it failed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener != null) {
            if (displayList.length > 0) {
                listener.onStart(displayList[0]);
            }
            listener.onError(displayList.length > 0 ? displayList[0] : null,
                    new UnsupportedOperationException("Umeng sharing is not available here"));
        }
    }
}
