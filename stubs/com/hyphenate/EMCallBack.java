// Stand-in for the Hyphenate chat SDK's EMCallBack (the service can't be had here): the callback for chat operations without a result.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
