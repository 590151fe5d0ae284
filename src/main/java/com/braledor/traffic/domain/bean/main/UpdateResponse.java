package com.braledor.traffic.domain.bean.main;

import java.util.List;

/**
 * Answer of channel/app/version: the APK address, its version name and the lines of the update
 * notes.
 */
public class UpdateResponse {

    private String url;
    private String versionName;
    private List<String> content;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getContent() {
        return content;
    }
}
