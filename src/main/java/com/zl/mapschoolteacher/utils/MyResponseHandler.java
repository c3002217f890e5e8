package com.zl.mapschoolteacher.utils;

import com.zl.mapschoolteacher.interfaces.MyAsyncHttpResponseHandler;

/**
 * The handler the screens pass to loopj's client; failures go to MyAsyncHttpResponseHandler's hooks.
 */
public class MyResponseHandler extends MyAsyncHttpResponseHandler {
}
