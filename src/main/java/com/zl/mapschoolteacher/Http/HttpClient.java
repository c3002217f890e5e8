package com.zl.mapschoolteacher.Http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpClient {
    static AsyncHttpClient client = new KeepingClient();

    static {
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
     * loopj 1.4.4 passes each reply to its response handler through a weak reference (its
     * ResponderHandler), so a handler the garbage collector takes between the reply and its delivery
     * drops the reply unseen. This client keeps every handler reachable until the looper that sent
     * the request has run the handler's last message.
     */
    static class KeepingClient extends AsyncHttpClient {
        private static final Set<ResponseHandlerInterface> pending = Collections.synchronizedSet(new HashSet<ResponseHandlerInterface>());

        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request, String contentType,
                                            final ResponseHandlerInterface handler, Context androidContext) {
            if (handler == null || Looper.myLooper() == null) {
                return super.sendRequest(client, context, request, contentType, handler, androidContext);
            }
            pending.add(handler);
            final Handler sender = new Handler();
            return super.sendRequest(client, context, request, contentType, new ResponseHandlerInterface() {
                public void sendResponseMessage(HttpResponse response) throws IOException {
                    handler.sendResponseMessage(response);
                }

                public void sendStartMessage() {
                    handler.sendStartMessage();
                }

                public void sendFinishMessage() {
                    handler.sendFinishMessage();
                    // Queued after the handler's own messages, so it runs once they have been handled.
                    sender.post(new Runnable() {
                        public void run() {
                            pending.remove(handler);
                        }
                    });
                }

                public void sendProgressMessage(int bytesWritten, int bytesTotal) {
                    handler.sendProgressMessage(bytesWritten, bytesTotal);
                }

                public void sendSuccessMessage(int statusCode, Header[] headers, byte[] body) {
                    handler.sendSuccessMessage(statusCode, headers, body);
                }

                public void sendFailureMessage(int statusCode, Header[] headers, byte[] body, Throwable error) {
                    handler.sendFailureMessage(statusCode, headers, body, error);
                }

                public void sendRetryMessage() {
                    handler.sendRetryMessage();
                }

                public URI getRequestURI() {
                    return handler.getRequestURI();
                }

                public Header[] getRequestHeaders() {
                    return handler.getRequestHeaders();
                }

                public void setRequestURI(URI uri) {
                    handler.setRequestURI(uri);
                }

                public void setRequestHeaders(Header[] headers) {
                    handler.setRequestHeaders(headers);
                }

                public void setUseSynchronousMode(boolean synchronous) {
                    handler.setUseSynchronousMode(synchronous);
                }
            }, androidContext);
        }
    }
}
