/*
 * Builds a JSON object through chained put calls and wraps its text as an OkHttp request body with
 * the application/json media type. A JSONException from a put is printed and that key is skipped,
 * but the chain still returns this builder.
 */
package com.braledor.traffic.lib.common.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 请求参数构建
 */

public class RequestJson {

    private JSONObject json;

    public RequestJson() {
        json = new JSONObject();
    }

    public JSONObject getJson() {
        return json;
    }

    public RequestJson putString(String key , String value){
        try {
            json.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestJson putInt(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 将请求json转换为，RequestBody对象
     */
    public RequestBody toRequestBody(){
        // The object is turned into text at call time, so puts made afterwards are not in the
        // returned body.
        return  RequestBody.create(MediaType.parse("application/json"),
                json.toString());
    }
}
