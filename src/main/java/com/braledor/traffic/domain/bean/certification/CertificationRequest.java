package com.braledor.traffic.domain.bean.certification;

/**
 * Body of channel/cer/apply: the user's public key.
 */
public class CertificationRequest {

    private String publicKey;

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
