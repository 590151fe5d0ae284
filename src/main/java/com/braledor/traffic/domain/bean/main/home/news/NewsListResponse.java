/*
 * Read-only news item made of strings, two image URL lists and a nested ExtBean holding two int
 * flags. The getters return the stored values, and getType derives a small layout number from how
 * many entries img holds.
 */
package com.braledor.traffic.domain.bean.main.home.news;

import java.io.Serializable;
import java.util.List;

public class NewsListResponse {

    private String cata;
    private ExtBean ext;
    private String i;
    private String s;
    private String tm;
    private String tt;
    private String url;

    private List<String> img;
    private List<String> mid_img;


    public String getCata() {
        return cata;
    }


    public ExtBean getExt() {
        return ext;
    }


    public String getI() {
        return i;
    }


    public String getS() {
        return s;
    }


    public String getTm() {
        return tm;
    }


    public String getTt() {
        return tt;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getMid_img() {
        return mid_img;
    }

    /**
     * Returns 1 only when img holds one or two entries. A null list, an empty list and a list of
     * three or more all give 0, so sizes 0, 2 and 3 give 0, 1 and 0.
     */
    public int getType(){

        if (img == null) {
            return 0;
        }

        int count = img.size();

        if (count ==  0) {
            return 0;
        }

        if (count < 3) {
            return 1;
        }

        // Lists of three or more entries fall back to the same value as a list with no images.
        return 0;
    }

    /**
     * ExtBean implements Serializable but NewsListResponse does not, so Java serialisation works
     * on an ExtBean alone but not on a whole item.
     */
    public static class ExtBean implements Serializable {

        private int is_ad;
        private int is_clk;

        public int getIs_ad() {
            return is_ad;
        }


        public int getIs_clk() {
            return is_clk;
        }

    }
}
