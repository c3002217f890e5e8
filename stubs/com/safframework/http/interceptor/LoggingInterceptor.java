// Stand-in for the safframework okhttp logging interceptor (not served here): logs each request and its reply status.
package com.safframework.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs method and URL before the call and status and URL after, each only when enabled;
 * hideVerticalLine does nothing, and no headers or bodies are logged in this stub.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder b;

    private LoggingInterceptor(Builder b) {
        this.b = b;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (b.loggable && b.request) Log.d(b.requestTag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (b.loggable && b.response) Log.d(b.responseTag, response.code() + " " + request.url());
        return response;
    }

    public static class Builder {
        private boolean loggable, request, response;
        private String requestTag = "Request", responseTag = "Response";

        public Builder loggable(boolean loggable) { this.loggable = loggable; return this; }
        public Builder request() { request = true; return this; }
        public Builder response() { response = true; return this; }
        public Builder requestTag(String tag) { requestTag = tag; return this; }
        public Builder responseTag(String tag) { responseTag = tag; return this; }
        public Builder hideVerticalLine() { return this; }
        public LoggingInterceptor build() { return new LoggingInterceptor(this); }
    }
}
