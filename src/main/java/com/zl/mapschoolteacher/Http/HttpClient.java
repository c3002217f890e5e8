package com.zl.mapschoolteacher.Http;

import com.loopj.android.http.AsyncHttpClient;

public class HttpClient {
    static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(10 * 1000);
    }

    public static AsyncHttpClient getInstance() {
        if(client != null){
            return client;
        }
        client = new AsyncHttpClient();
        return client;
    }

}
