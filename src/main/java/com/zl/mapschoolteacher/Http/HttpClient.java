/*
 * Shares one loopj AsyncHttpClient across the app, with a ten-second timeout. getInstance returns
 * that object and builds a new KeepingClient only when the field has been set to null. Before each
 * request goes through the normal library send, KeepingClient records the request's response
 * handler in a static list capped at 100 entries.
 */
package com.zl.mapschoolteacher.Http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import java.util.LinkedList;

public class HttpClient {
    static AsyncHttpClient client = new KeepingClient();

    static {
        // setTimeout takes milliseconds, so 10 * 1000 is ten seconds.
        client.setTimeout(10 * 1000);
    }

    public static AsyncHttpClient getInstance() {
        if(client != null){
            return client;
        }
        client = new KeepingClient();
        return client;
    }

    /**
     * loopj 1.4.4 hands a reply to its handler through a weak reference, so a garbage collection
     * between the reply and its delivery drops it. The client keeps the latest handlers alive.
     */
    private static class KeepingClient extends AsyncHttpClient {
        private static final LinkedList<ResponseHandlerInterface> recent = new LinkedList<>();

        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // Requests may be sent from several threads, and LinkedList is not synchronized, so
            // the list is changed only while holding its lock.
            synchronized (recent) {
                recent.add(responseHandler);
                // The add happens first, so the 101st request briefly makes 101 entries and then
                // the oldest is dropped, which leaves the latest 100 handlers reachable.
                if (recent.size() > 100) {
                    recent.removeFirst();
                }
            }
            return super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
        }
    }
}
