/*
 * Holds one ad's metadata as plain strings: a title and link, unit, order, material, group, plan,
 * originality and media ids, type and default flags, an owner, an agency and three ranked display
 * parties. It implements Serializable so an instance can go through Java serialization as a whole.
 * Every field starts null and is filled only through the setters, which store values as given with
 * no parsing or checks.
 */
package com.belratix.adagent.bean;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * 存放广告的信息
 *
 */
public class AdInfo implements Serializable {
    private String title;// 标题
    private String code_type;
    private String linkUrl;// 链接url
    private String ad_id;// 广告单元id
    private String order_id;// 广告订单id
    private String material_id;// 广告素材id
    private String ad_type;
    /**
     * The default flag is kept as text, not a boolean, so callers must compare strings to test it.
     */
    private String is_default;// 是否默认广告
    private String group_id;
    private String plan_id;
    private String originality_id;
    private String media_id;
    private String platform_type;

    private String owner;
    private String first;// 表示优先级第一的展示方
    private String second;// 表示优先级第二的展示方
    private String third;// 表示优先级第三的展示方
    private String adAgency;

    private JSONArray jsonArray;

    /**
     * Accessors use camel-case names while the fields keep underscores, so code_type is read
     * through getCodeType and written through setCodeType; the same pairing holds for ad_id,
     * order_id and the other underscore fields.
     */
    public String getCodeType() {
        return code_type;
    }

    public void setCodeType(String code_type) {
        this.code_type = code_type;
    }

    public void setFirst(String f) {
        this.first = f;

    }

    public void setSecond(String s) {
        this.second = s;
    }

    public void setThird(String t) {
        this.third = t;
    }

    public void setAdAgency(String agency) {
        this.adAgency = agency;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * 广告单元id
     */
    public String getAdId() {
        return ad_id;
    }

    public void setAdId(String adId) {
        this.ad_id = adId;
    }

    /**
     * 广告订单id
     */
    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String orderId) {
        this.order_id = orderId;
    }

    /**
     * 广告素材id
     */
    public String getMaterialId() {
        return material_id;
    }

    public void setMaterialId(String materialId) {
        this.material_id = materialId;
    }

    public String getAdType() {
        return ad_type;
    }

    public void setAdType(String adType) {
        this.ad_type = adType;
    }

    // 是否默认广告
    public String getIsDefault() {
        return is_default;
    }

    public void setIsDefault(String isDefault) {
        this.is_default = isDefault;
    }

    public String getGroupId() {
        return group_id;
    }

    /**
     * The parameter name differs from the field, but the value lands in group_id and is returned
     * by getGroupId.
     */
    public void setGroupId(String agGroupId) {
        this.group_id = agGroupId;
    }

    public String getPlanId() {
        return plan_id;
    }

    public void setPlanId(String planId) {
        this.plan_id = planId;
    }

    public String getOriginalityId() {
        return originality_id;
    }

    public void setOriginalityId(String originality_id) {
        this.originality_id = originality_id;
    }

    public String getMediaId() {
        return media_id;
    }

    public void setMediaId(String media_id) {
        this.media_id = media_id;
    }

    public String getPlatformType() {
        return platform_type;
    }

    public void setPlatformType(String platform_type) {
        this.platform_type = platform_type;
    }
}
