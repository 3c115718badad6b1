/*
 * Sends a form POST built by its PostFormBuilder and maps the reply to one object for a
 * HibernateCallback. execute sets a ResponseHandler that parses a JSON object into the callback's
 * entity class before calling post; unlike the GET variant, no caller-supplied HttpHandler can
 * replace that parser.
 */
package com.taltario.up7723.http.bzhttp.response;

import com.alibaba.fastjson.JSON;
import com.taltario.up7723.http.bzhttp.HibernateCallback;
import com.taltario.up7723.http.bzhttp.HttpBase;
import com.taltario.up7723.http.bzhttp.IbzRequestBuilder;
import com.taltario.up7723.http.bzhttp.request.BzCall;
import com.taltario.up7723.http.bzhttp.request.PostFormBuilder;

import okhttp3.OkHttpClient;

public class PostResponseHandler extends HttpBase implements BzCall {
    PostFormBuilder builder;


    public PostResponseHandler(PostFormBuilder builder, OkHttpClient mOkHttpClient, IbzRequestBuilder bzUrlBuilder) {
        super(mOkHttpClient, bzUrlBuilder);
        this.builder = builder;
    }

    @Override
    public <T> void execute(final HibernateCallback<T> callback) {
        setHttpHandler(new ResponseHandler<T>() {
            @Override
            public T makeJavaBean(String responseStr) {
                return JSON.parseObject(responseStr, callback.getEntityClass());
            }
        });
        post(builder, callback);
    }
}
