package com.braledor.traffic.domain.bean.main.home.notice;

/**
 * One announcement. extend is a JSON text holding an Extend (begin and end time), or empty; createTime is in milliseconds. type 1 is a notice, 2 an activity.
 */
public class HomeNoticeResponse {

    private String title;
    private int type;
    private String extend;
    private long createTime;
    private String pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getExtend() {
        return extend;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
