/*
 * Synchronous helper that fetches a URL and parses the body as a JSON object.
 */
package com.telsara.gd;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsonUtil {
    /**
     * GET 指定地址，把返回内容解析成 JSONObject；连不上或不是 JSON 对象时返回 null
     */
    public static JSONObject getJSON(String url) {
        // execute blocks the calling thread, and each call creates its own OkHttpClient.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }
}
