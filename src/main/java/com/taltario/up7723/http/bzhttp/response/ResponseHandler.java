/*
 * Turns an OkHttp callback into main-thread success or failure calls on an OnHttpRequest listener,
 * leaving subclasses only the conversion of the method payload through makeJavaBean. The reply
 * body is read as a flat JSON map of strings holding public_response, a method-specific entry and
 * sign. The code inside public_response decides the outcome: 20000 sends the method entry to
 * makeJavaBean, while any other code yields an ErrorResponse carrying that code and the method
 * entry's sub_msg. Parse failures and network failures become ErrorResponse objects with code
 * 9999.
 */
package com.taltario.up7723.http.bzhttp.response;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taltario.up7723.http.ErrorResponse;
import com.taltario.up7723.http.OnHttpRequest;
import com.taltario.up7723.http.SuccessResponse;
import com.taltario.up7723.http.bzhttp.HttpHandler;
import com.taltario.up7723.http.bzhttp.request.BzRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResponseHandler<T> implements HttpHandler<T> {
    private boolean debug = false;

    @Override
    public Callback onCallback(final BzRequest request, final OnHttpRequest listener) {
        //okhttp请求回调
        return new Callback() {
            private ErrorResponse errorResponse;
            private SuccessResponse<T> successResponse;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String original = null;

                try {
                    String responseStr = response.body().string();
                    TypeReference<Map<String, String>> type_map = new TypeReference<Map<String, String>>() {
                    };

                    // The method entry's key is derived from the request's method name, so the
                    // server must name its payload entry after the method.
                    String json_response = parseResponse(request.getMethod());

                    // Values are read as strings, so the nested public_response and method entries
                    // stay raw JSON text and are parsed again below.
                    Map<String, String> firstJsonMap = JSON.parseObject(responseStr, type_map);
                    String public_response = firstJsonMap.get("public_response");
                    String method_response = firstJsonMap.get(json_response);
                    String sign = firstJsonMap.get("sign");

                    //只判断公共部分是否返回数据
                    Map<String, String> public_response_map = JSON.parseObject(public_response, type_map);
                    String code = public_response_map.get("code");
                    // Only the public code decides success; the method payload is not inspected
                    // before makeJavaBean. A makeJavaBean failure is caught here as a 9999 error
                    // rather than in the outer catch, so the full reply text is kept as the
                    // original.
                    if("20000".equals(code)){
                        try {
                            T t = makeJavaBean(method_response);

                            successResponse = new SuccessResponse.Builder<T>()
                                    .setBody(t)
                                    .setMsg("")
                                    .setOriginal(responseStr).build();

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorResponse = new ErrorResponse.Builder()
                                    .setCode(9999)
                                    .setMsg("返回的数据格式不正确")
                                    .setOriginal(responseStr).build();
                        }
                    } else {
                        // A code that is not an integer, null included, throws
                        // NumberFormatException here and ends in the outer catch as a 9999 parse
                        // error.
                        Integer codeint = Integer.valueOf(code);
                        Map<String, String> method_response_map = JSON.parseObject(method_response, type_map);
                        String msg = method_response_map.get("sub_msg");
                        //返回错误状态
                        errorResponse = new ErrorResponse.Builder().setCode(codeint).setOriginal(responseStr).setMsg(msg).build();
                    }

                } catch (Exception e) {
                    // A failure while reading the body again is only logged, so the error still
                    // goes out, with a null original in that case.
                    try {
                        original = response.body().string();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    errorResponse = new ErrorResponse.Builder()
                            .setCode(9999)
                            .setMsg("解析异常")
                            .setOriginal(original).build();
                } finally {
                    // The finally block runs on OkHttp's callback thread; posting an empty message
                    // to a Handler on the main looper moves delivery to the UI thread. Every path
                    // above sets either successResponse or errorResponse, so exactly one listener
                    // method fires.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (successResponse != null) {
                                listener.onSuccess(successResponse);
                            } else {
                                listener.onFailed(errorResponse);
                            }
                        }
                    }.sendEmptyMessage(0x00);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures carry no original text; the error is built inside
                // handleMessage, on the main thread.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        ErrorResponse errorResponse = new ErrorResponse.Builder()
                                .setCode(9999)
                                .setMsg("网络错误").build();
                        listener.onFailed(errorResponse);
                    }
                }.sendEmptyMessage(0x00);
            }
        };
    }

    //处理返回的数据
    private String parseResponse(String method) {

        // For a method such as a/b/c this gives a_b_c, and the returned key is a_b_c_response.
        String new_response = method.replace("/", "_");

        return new_response+"_response";
    }

}
