/*
 * Response handler base that sorts request failures into connection errors and other load errors,
 * then calls one of two empty hooks that subclasses override.
 */
package com.zl.mapschoolteacher.interfaces;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.ConnectException;

public class MyAsyncHttpResponseHandler extends AsyncHttpResponseHandler{
    public MyAsyncHttpResponseHandler(){
        super();
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // Only the failure's cause is checked, so a ConnectException given directly as the
        // throwable goes to onLoadError.
        if (throwable.getCause() instanceof ConnectException) {
            onConnectError();
        } else {
            onLoadError();
        }
    }

    public void onConnectError () {
    }

    public void onLoadError () {
    }
}
