/*
 * Builds the SSLSocketFactory and X509TrustManager that an OkHttp client needs for TLS.
 * createSslParams makes a trust manager from the given X.509 certificates or the platform
 * defaults, and key managers from an optional BKS key store. It then initialises one TLS
 * SSLContext with both. Streams are closed once read, and any security or I/O failure surfaces as
 * IllegalStateException.
 */
package com.braledor.traffic.lib.common.http.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS socket factory and trust manager for OkHttp.
 */
public class HttpsManager {

    private HttpsManager() {
    }

    /**
     * @param certificates server certificates to trust; null trusts the system's certificates
     * @param bksFile      client key store (BKS) for two-way TLS; null for none
     * @param password     password of the key store
     */
    public static SSLParams createSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = createTrustManager(certificates);
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null KeyManager array means no client certificate is offered; a null SecureRandom
            // selects the default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            // Callers get an unchecked exception that keeps the original as its cause.
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager createTrustManager(InputStream[] certificates)
            throws GeneralSecurityException, IOException {
        // Stays null when no certificates are given; TrustManagerFactory.init(null) then falls
        // back to the platform trust store.
        KeyStore keyStore = null;
        if (certificates != null) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty key store for the certificate entries.
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                try {
                    Certificate certificate = factory.generateCertificate(in);
                    // Aliases are simply the positions in the array (0, 1, 2 ...), since only
                    // trust matters, not the name.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                } finally {
                    // Each stream is closed even if parsing fails, so the caller cannot reuse it.
                    in.close();
                }
            }
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The first X509 trust manager that the factory returns is the one used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    private static KeyManager[] createKeyManagers(InputStream bksFile, String password)
            throws GeneralSecurityException, IOException {
        // Both the store and the password are needed; if either is missing, no client key is set
        // up and the stream is left open.
        if (bksFile == null || password == null) {
            return null;
        }
        KeyStore keyStore = KeyStore.getInstance("BKS");
        try {
            keyStore.load(bksFile, password.toCharArray());
        } finally {
            bksFile.close();
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password unlocks both the store and the keys inside it.
        factory.init(keyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
