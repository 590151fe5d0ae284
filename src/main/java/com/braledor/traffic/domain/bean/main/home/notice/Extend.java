package com.braledor.traffic.domain.bean.main.home.notice;

/**
 * The JSON held in HomeNoticeResponse.extend: the time range of a notice, in milliseconds. It is
 * read with fastjson, which fills it through the setters.
 */
public class Extend {

    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
