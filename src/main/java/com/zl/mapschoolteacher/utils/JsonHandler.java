package com.zl.mapschoolteacher.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * A loopj handler that hands its callers the reply parsed as a JSON object.
 */
public class JsonHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, String content) {
        onSuccess(statusCode, JSON.parseObject(content));
    }

    public void onSuccess(int statusCode, JSONObject res) {
    }
}
