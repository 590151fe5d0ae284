/*
 * News page response whose fields sit at the top level, because it extends BaseHttpModel without a
 * type argument. Each list item exposes its short field names through readable getters. getType
 * sorts items into two kinds by image count.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class MainNewsModel extends BaseHttpModel {

  private String rec_time;
  private int status;
  private String t;
  private List<ListNewsBean> list_news;
  /**
   * The element types of the slide and top lists are left open, so callers get wildcard lists.
   */
  private List<?> slides_news;
  private List<?> top_news;

  public String getRecTime() {
    return rec_time;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Returns field t. The item class has its own getTitle, which returns tt.
   */
  public String getTitle() {
    return t;
  }

  public List<ListNewsBean> getListNews() {
    return list_news;
  }

  public List<?> getSlidesNews() {
    return slides_news;
  }

  public List<?> getTopNews() {
    return top_news;
  }

  public static class ListNewsBean implements Serializable {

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

    public String getId() {
      return i;
    }

    public String getSource() {
      return s;
    }

    public String getTime() {
      return tm;
    }

    public String getTitle() {
      return tt;
    }

    public String getUrl() {
      return url;
    }

    public List<String> getImg() {
      return img;
    }

    public List<String> getMidImg() {
      return mid_img;
    }

    /**
     * 有一到两张图片时返回 1，否则返回 0
     */
    public int getType() {
      // Null is checked before size, so a missing list returns 0 without throwing.
      if (img == null || img.size() == 0) {
        return 0;
      }
      int imgCount = img.size();
      // Example: two images give 1, while three or four give 0.
      if (imgCount >= 3) {
        return 0;
      }
      return 1;
    }

    public static class ExtBean implements Serializable {

      private int is_ad;
      private int is_clk;

      public int getIsAd() {
        return is_ad;
      }

      public int getIsClk() {
        return is_clk;
      }
    }
  }
}
