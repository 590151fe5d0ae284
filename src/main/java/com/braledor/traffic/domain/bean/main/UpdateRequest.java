package com.braledor.traffic.domain.bean.main;

/**
 * Body of channel/app/version: the app's major and minor version, as text.
 */
public class UpdateRequest {

    private String versionMajor;
    private String versionMinor;

    public UpdateRequest(String versionMajor, String versionMinor) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
    }
}
