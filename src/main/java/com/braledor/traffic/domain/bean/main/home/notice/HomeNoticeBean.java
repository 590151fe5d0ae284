/*
 * Adapts a notice page reply to PageLoadMoreResponse by handing its announcements list to the
 * generic list-data accessor.
 */
package com.braledor.traffic.domain.bean.main.home.notice;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;

import java.util.List;

public class HomeNoticeBean extends PageLoadMoreResponse<HomeNoticeResponse> {

    private List<HomeNoticeResponse> announcements;


    /**
     * Returns the same list as getAnnouncements, so a list stored through setAnnouncements is seen
     * by both; null until set.
     */
    @Override
    public List<HomeNoticeResponse> getListData() {
        return announcements;
    }

    public List<HomeNoticeResponse> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<HomeNoticeResponse> announcements) {
        this.announcements = announcements;
    }
}
