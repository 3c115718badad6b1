/*
 * Sends a BzRequest asynchronously through OkHttp and takes the address from the
 * IbzRequestBuilder. get puts the params in the query string and post sends them as a url-encoded
 * form. Each call's Callback comes from the HttpHandler, so setHttpHandler has to run before the
 * first request, or enqueue throws NullPointerException.
 */
package com.taltario.up7723.http.bzhttp;

import com.taltario.up7723.http.OnHttpRequest;
import com.taltario.up7723.http.bzhttp.request.BzRequest;
import com.taltario.up7723.http.bzhttp.request.GetBuilder;
import com.taltario.up7723.http.bzhttp.request.PostFormBuilder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpBase {
    private OkHttpClient mOkHttpClient;
    private IbzRequestBuilder bzUrlBuilder;
    private HttpHandler httpHandler;

    public HttpBase(OkHttpClient mOkHttpClient, IbzRequestBuilder bzUrlBuilder) {
        this.mOkHttpClient = mOkHttpClient;
        this.bzUrlBuilder = bzUrlBuilder;
    }

    public void setHttpHandler(HttpHandler httpHandler) {
        this.httpHandler = httpHandler;
    }

    public void get(GetBuilder builder, OnHttpRequest listener) {
        // Any query already in the built URL is kept, and params are appended in insertion order,
        // so id=7 on game/get gives .../game/get?id=7.
        HttpUrl.Builder url = HttpUrl.get(bzUrlBuilder.buildUrl(builder)).newBuilder();
        for (Map.Entry<String, String> param : builder.getParams().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(builder, new Request.Builder().url(url.build()).build(), listener);
    }

    public void post(PostFormBuilder builder, OnHttpRequest listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : builder.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // No query is added here; the same id=7 becomes the form body id=7.
        enqueue(builder, new Request.Builder().url(bzUrlBuilder.buildUrl(builder)).post(body.build()).build(), listener);
    }

    private void enqueue(BzRequest request, Request okRequest, OnHttpRequest listener) {
        mOkHttpClient.newCall(okRequest).enqueue(httpHandler.onCallback(request, listener));
    }
}
