/*
 * Holds an SSL socket factory and its matching trust manager as two public fields.
 */
package com.braledor.traffic.lib.common.http.https;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SSLParams {
    public SSLSocketFactory sSLSocketFactory;
    public X509TrustManager trustManager;
}
