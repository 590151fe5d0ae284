/*
 * Collects string and integer fields into one JSONObject through chained put calls, then wraps its
 * JSON text as an OkHttp request body with type application/json.
 */
package com.braledor.traffic.hohhot.common.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder {
    private JSONObject json = new JSONObject();

    public JSONObject getJson() {
        return json;
    }

    public ParamsBuilder putString(String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return this;
    }

    public ParamsBuilder putInt(String name, int value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return this;
    }

    public RequestBody toRequestBody() {
        // Each call serializes the current state, so fields added later appear only in bodies
        // created afterward.
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
