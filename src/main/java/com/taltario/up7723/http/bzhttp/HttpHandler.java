/*
 * Strategy that builds the OkHttp Callback for a request and converts response text into T.
 */
package com.taltario.up7723.http.bzhttp;

import com.taltario.up7723.http.OnHttpRequest;
import com.taltario.up7723.http.bzhttp.request.BzRequest;

import okhttp3.Callback;

public interface HttpHandler<T> {
    Callback onCallback(BzRequest request, OnHttpRequest listener);

    T makeJavaBean(String responseStr);
}
