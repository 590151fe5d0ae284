/*
 * Mutable request holder for home news with seven string parameters, each behind a getter and
 * setter and none validated. The t and rec_time fields share their names and String type with
 * getters on HomeNewsResponse, so values read from a reply can be passed straight into these
 * setters for the next request.
 */
package com.braledor.traffic.domain.bean.main.home.news;

public class HomeNewsRequest {
    private String t;
    private String ak;

    private String spot;
    private String u;
    private String op;
    private String mid;
    private String rec_time;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSpot() {
        return spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRec_time() {
        return rec_time;
    }

    public void setRec_time(String rec_time) {
        this.rec_time = rec_time;
    }
}
