/*
 * Callback used by HttpClient2.subscribeWithCallback for raw body downloads: success with the
 * body, or a network error with no details.
 */
package com.braledor.traffic.hohhot.common.http;

import okhttp3.ResponseBody;

public interface DownloadCallback<M extends ResponseBody> {

    void onSuccess(M model);

    void onNetworkError();
}
