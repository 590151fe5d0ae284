/*
 * Splash answer with a getter and setter per field; the two times use different units, so a
 * three-second display arrives as 3 while validity must be compared against a clock reading in
 * milliseconds.
 */
package com.braledor.traffic.domain.bean.splash;

/**
 * Answer of splash/get: picture, link, display time in seconds and validity end in milliseconds.
 */
public class SplashResponse {

    private String pic;
    private String url;
    private long displayTime;
    private long validity;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }
}
