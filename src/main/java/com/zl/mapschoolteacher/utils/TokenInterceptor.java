package com.zl.mapschoolteacher.utils;

import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the saved user's login token to every retrofit request as the "token" header. Requests
 * made with no saved user, or a user without a token (the login call itself), go out unchanged.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        User user = MyApplication.getUser_2();
        String token = user == null ? null : user.getToken();
        if (token == null || token.length() == 0) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
