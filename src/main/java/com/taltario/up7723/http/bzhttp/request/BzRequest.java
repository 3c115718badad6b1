/*
 * Mutable description of one call: its method name and its string parameters.
 */
package com.taltario.up7723.http.bzhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class BzRequest {
    //接口方法，例如 game/list；返回数据里对应的键为 game_list_response
    private String method;
    /**
     * Insertion order sets the query and form order; adding a key again replaces its value but
     * keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
