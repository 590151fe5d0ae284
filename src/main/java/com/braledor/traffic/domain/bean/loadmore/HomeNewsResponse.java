/*
 * Read-only wrapper for a home news reply holding a status int, two strings and three lists. Only
 * list_news is typed by T; slides_news and top_news are wildcard lists whose items reach callers
 * as plain Object. With no setters or constructor arguments, the fields can be filled only by
 * reflection.
 */
package com.braledor.traffic.domain.bean.loadmore;

import java.util.List;

public class HomeNewsResponse<T> {
    private             String        rec_time;
    private             int           status;
    private             String        t;
    private List<T>                list_news;
    private List<?>                slides_news;
    private List<?>                top_news;

    public String getRec_time() {
        return rec_time;
    }

    public int getStatus() {
        return status;
    }

    public String getT() {
        return t;
    }

    public List<T> getList_news() {
        return list_news;
    }

    public List<?> getSlides_news() {
        return slides_news;
    }

    public List<?> getTop_news() {
        return top_news;
    }
}
