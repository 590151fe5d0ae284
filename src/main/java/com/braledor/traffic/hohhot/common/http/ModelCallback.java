/*
 * Two-outcome callback for enveloped models: success with the model, or an error with no details.
 */
package com.braledor.traffic.hohhot.common.http;

public interface ModelCallback<M extends BaseHttpModel> {

    void onSuccess(M model);

    void onError();
}
