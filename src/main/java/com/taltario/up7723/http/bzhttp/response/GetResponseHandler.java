/*
 * Runs a GET request through HttpBase and turns the reply into one object for a HibernateCallback.
 * execute first installs a response handler on the base and only then calls get, so the handler is
 * in place before the reply arrives. A caller can supply its own HttpHandler; otherwise an
 * anonymous ResponseHandler parses the method payload with fastjson into the callback's entity
 * class.
 */
package com.taltario.up7723.http.bzhttp.response;

import com.alibaba.fastjson.JSON;
import com.taltario.up7723.http.bzhttp.HibernateCallback;
import com.taltario.up7723.http.bzhttp.HttpBase;
import com.taltario.up7723.http.bzhttp.HttpHandler;
import com.taltario.up7723.http.bzhttp.IbzRequestBuilder;
import com.taltario.up7723.http.bzhttp.request.BzCall;
import com.taltario.up7723.http.bzhttp.request.GetBuilder;

import okhttp3.OkHttpClient;

public class  GetResponseHandler extends HttpBase implements BzCall {
    private GetBuilder builder;
    /**
     * Null when the three-argument constructor is used, which makes execute fall back to JSON
     * object parsing.
     */
    private HttpHandler httpHandler;

    public GetResponseHandler(GetBuilder builder, OkHttpClient mOkHttpClient, IbzRequestBuilder bzUrlBuilder) {
        super(mOkHttpClient, bzUrlBuilder);
        this.builder = builder;
    }

    public GetResponseHandler(GetBuilder builder, OkHttpClient mOkHttpClient, IbzRequestBuilder bzUrlBuilder, HttpHandler httpHandler) {
        this(builder, mOkHttpClient, bzUrlBuilder);
        this.httpHandler = httpHandler;
    }

    @Override
    public <T> void execute(final HibernateCallback<T> callback) {
        if (httpHandler != null) {
            setHttpHandler(httpHandler);
        } else {
            setHttpHandler(new ResponseHandler<T>() {
                @Override
                public T makeJavaBean(String responseStr) {
                    return JSON.parseObject(responseStr, callback.getEntityClass());
                }
            });
        }
        get(builder, callback);
    }
}
