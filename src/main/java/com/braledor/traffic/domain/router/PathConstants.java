/*
 * Route strings for the pages opened through ARouter, each built by joining a private group prefix
 * with a sub-path. For example, "/recharge" plus "/online/nfc" gives "/recharge/online/nfc".
 * ARouter treats a route's first segment as its default group, so pages sharing a prefix fall in
 * one group. Each value must equal the path the destination page registers, or navigation reports
 * the route as lost.
 */
package com.braledor.traffic.domain.router;

/**
 * 所有的路由地址
 */

public class PathConstants {
    // ------------------------------------------系统分组----------------------------------------
    private static final String sysPath = "/sys";
    /**
     * Resolves to "/sys/unauthorized", the only route in the /sys group.
     */
    public static final String sysUnauthorizedPath = sysPath + "/unauthorized";


    // ------------------------------------------登录分组----------------------------------------
    private static final String loginPath = "/login";
    public static final String loginPhonePath = loginPath + "/phone";


    // ------------------------------------------主页分组----------------------------------------
    private static final String mainPath = "/main";
    public static final String mainHomePath = mainPath + "/home";
    /**
     * Built from mainPath plus "/home/notice", so it reads "/main/home/notice" and sits in the
     * /main group.
     */
    public static final String mainHomeNoticePath = mainPath + "/home/notice";


    // ------------------------------------------骑行分组-----------------------------------------
    private static final String ridingPath = "/riding";
    public static final String ridingRecordPath = ridingPath + "/record";
    /**
     * Resolves to "/riding/record/detail". ridingRecordPath is a prefix of this string, but routes
     * are looked up by the whole path, so the two stay separate pages.
     */
    public static final String ridingRecordDetailPath = ridingPath + "/record/detail";


    // ------------------------------------------充值分组-----------------------------------------
    private static final String rechargePath = "/recharge";
    public static final String rechargeRecordPath = rechargePath + "/record";
    /**
     * "/recharge/online" is shared by navigateToRechargeOnline and
     * navigateToRechargeOnlineWithBundle, so both reach the same page with the same extra keys.
     */
    public static final String rechargeOnlinePath = rechargePath + "/online";
    public static final String rechargeOnlineNfcPath = rechargePath + "/online/nfc";
    public static final String rechargeOnlineDetailPath = rechargePath + "/online/detail";


    // ------------------------------------------公交分组-----------------------------------------
    private static final String busPath = "/bus";
    public static final String busMapPath = busPath + "/map";


    // ------------------------------------------办卡分组-----------------------------------------
    private static final String cardPath = "/card";
    public static final String cardHandlePath = cardPath + "/handle";
    /**
     * Bind and unbind differ only in their middle segment: "/card/bind/citizen" versus
     * "/card/unbind/citizen".
     */
    public static final String cardBindCitizenPath = cardPath + "/bind/citizen";
    public static final String cardUnbindCitizenPath = cardPath + "/unbind/citizen";
    public static final String cardApplyPath = cardPath + "/apply";

    // ------------------------------------------协助分组-----------------------------------------
    private static final String assistantPath = "/assistant";
    public static final String assistantAboutUsPath = assistantPath + "/about/us";
    public static final String assistantHelpPath = assistantPath + "/help";
    public static final String assistantFunctionImgPath = assistantPath + "/function/img";

    // ------------------------------------------设置分组-----------------------------------------
    public static final String mainSettingPath  = mainPath + "/setting";
    /**
     * Like mainSettingPath above, this is built on mainPath, so it resolves to "/main/message" in
     * the /main group despite the settings heading.
     */
    public static final String mainMessagePath = mainPath + "/message";


    // ------------------------------------------支付分组-----------------------------------------
    private static final String payPath = "/pay";
    /**
     * A private two-level prefix "/pay/mode". The public pay routes add a third segment, for
     * example payModeManagePath is "/pay/mode/manage", all in the /pay group.
     */
    private static final String payModePath = payPath + "/mode";
    public static final String payModeManagePath = payModePath + "/manage";
    public static final String payModeDetailPath = payModePath + "/detail";
    public static final String payModeMerchantPath = payModePath + "/merchant";
    public static final String payModeWingPath = payModePath + "/wing";
}
