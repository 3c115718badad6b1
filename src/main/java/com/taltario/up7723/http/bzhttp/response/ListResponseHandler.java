/*
 * Runs a GET request from its GetBuilder and turns the reply into a list for a
 * HibernateListCallback. execute sets, on HttpBase, a ResponseHandler whose makeJavaBean parses a
 * JSON array into the callback's entity class, and only then calls get, so the parser is ready
 * when the reply arrives.
 */
package com.taltario.up7723.http.bzhttp.response;

import com.alibaba.fastjson.JSON;
import com.taltario.up7723.http.bzhttp.HibernateListCallback;
import com.taltario.up7723.http.bzhttp.HttpBase;
import com.taltario.up7723.http.bzhttp.IbzRequestBuilder;
import com.taltario.up7723.http.bzhttp.request.BzListCall;
import com.taltario.up7723.http.bzhttp.request.GetBuilder;

import java.util.List;

import okhttp3.OkHttpClient;

public class ListResponseHandler extends HttpBase implements BzListCall {
    private GetBuilder builder;

    public ListResponseHandler(GetBuilder builder, OkHttpClient mOkHttpClient, IbzRequestBuilder bzUrlBuilder) {
        super(mOkHttpClient, bzUrlBuilder);
        this.builder = builder;
    }

    @Override
    public <T> void execute(final HibernateListCallback<T> callback) {
        setHttpHandler(new ResponseHandler<List<T>>() {
            @Override
            public List<T> makeJavaBean(String responseStr) {

                return JSON.parseArray(responseStr, callback.getEntityClass());
            }
        });

        get(builder, callback);
    }
}
