/*
 * Fluent builder that collects string and int parameters in a JSONObject and turns them into an
 * OkHttp request body with a JSON media type.
 */
package com.braledor.traffic.hohhot.data.entity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJson {
    private JSONObject mJSONObject;

    public RequestJson() {
        mJSONObject = new JSONObject();
    }

    public JSONObject getJSONObject() {
        return mJSONObject;
    }

    public RequestJson putParams(String key, String value){
        try {
            // A repeated key replaces the earlier value; a JSONException is printed and the chain
            // continues without that parameter.
            mJSONObject.put(key, value);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return this;
    }

    public RequestJson putParams(String key, int value){
        try {
            mJSONObject.put(key, value);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return this;
    }

    public RequestBody build(){
        // The body holds the JSON text as it stands now, so params added after build() do not
        // change it.
        return RequestBody.create(
                MediaType.parse("application/json"), mJSONObject.toString()
        );
    }
}
