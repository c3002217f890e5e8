// Stand-in for the Hyphenate chat SDK's EMValueCallBack (the service can't be had here): the callback for chat operations that return a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
