package com.braledor.traffic.domain.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;

/**
 * Static routing helpers. Each one passes navCallback on unchanged, so it may be a FinishCallBack
 * or null. Extra keys must match exactly what the target page reads, and their casing varies:
 * "ridingRecord" and "merchantsId" are camelCase, while the recharge keys are snake_case.
 */
public class Navigation {
    /**
     * 未授权页面跳转
     */
    public static void navigateToUnauthorized(Context context, NavigationCallback navCallback) {
        ARouter.bB().y(PathConstants.sysUnauthorizedPath)
                .a(context, navCallback);
    }

    /**
     * 手机号登录跳转
     */
    public static void navigateToLogin(Context context, NavigationCallback navCallback) {
        ARouter.bB().y(PathConstants.loginPhonePath)
                .a(context, navCallback);
    }
    
    /**
     * 主页跳转
     */
    public static void navigateToHome(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.mainHomePath)
                .a(context, navCallback);
    }

    /**
     * 跳转到骑行记录
     */
    public static void navigateToRidingRecord(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.ridingRecordPath)
                .a(context, navCallback);
    }

    /**
     * 跳转到骑行记录详情页面
     */
    public static void navigateToRidingRecordDetail(Context context, RidingRecordResponse ridingRecord, NavigationCallback navCallback){
        // The record goes under key "ridingRecord". Renaming the key here or on the detail page
        // breaks the handoff.
        ARouter.bB().y(PathConstants.ridingRecordDetailPath)
                .b("ridingRecord", ridingRecord)
                .a(context, navCallback);
    }

    /**
     * 跳转到充值记录
     */
    public static void navigateToRechargeRecord(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.rechargeRecordPath)
                .a(context, navCallback);
    }

    /**
     * 跳转到在线充值页面
     * @param currentState 初始状态
     * @param rechargeId 充值id
     * @param isNfcRead 是否为nfc跳转
     * @param supplyMoney 补款金额
     * @param cardId 卡号
     * @param sequenceNumber 序列号
     */
    public static void navigateToRechargeOnline(Context context, int currentState, int rechargeId, boolean isNfcRead, int supplyMoney, String cardId, String sequenceNumber, NavigationCallback navCallback){
        // All six keys are sent every time, even when they hold defaults. Ints and the boolean
        // have no null state, so 0 or false stands for "not given". The strings may be empty.
        ARouter.bB().y(PathConstants.rechargeOnlinePath)
                .g("current_state", currentState)
                .g("recharge_id",rechargeId)
                .d("is_nfc_read",isNfcRead)
                .g("supply_money",supplyMoney)
                .k("card_id",cardId)
                .k("sequence_number",sequenceNumber)
                .a(context, navCallback);
    }

    /**
     * 跳转到在线充值页面
     * @param state 初始状态
     */
    public static void navigateToRechargeOnlineWithState(Context context, int state, NavigationCallback navCallback){
        // Sends these defaults: rechargeId 0, supplyMoney 0, empty cardId and sequenceNumber, and
        // isNfcRead true. The bundle variant sends false instead.
        Navigation.navigateToRechargeOnline(context, state, 0, true, 0, "", "", navCallback);
    }

    /**
     * 跳转到在线充值页面
     */
    public static void navigateToRechargeOnlineWithBundle(Context context, Bundle bundle, NavigationCallback navCallback){
        // Sends the same six keys with 0, false and "" defaults, then passes the caller's bundle
        // after them. A null bundle is passed on as is.
        ARouter.bB().y(PathConstants.rechargeOnlinePath)
                .g("current_state", 0)
                .g("recharge_id", 0)
                .d("is_nfc_read", false)
                .g("supply_money", 0)
                .k("card_id", "")
                .k("sequence_number", "")
                .i(bundle)
                .a(context, navCallback);
    }

    /**
     * 跳转到在线充值-NFC刷卡页面
     * nfc读到的数据可以序列化传输
     * @param parcelable 可序列化的nfc数据
     */
    public static void navigateToRechargeOnlineNfc(Context context, Parcelable parcelable, NavigationCallback navCallback){
        // The NFC data goes under key "card_tag". Any Parcelable is accepted here, so the
        // receiving page decides which type it expects.
        ARouter.bB().y(PathConstants.rechargeOnlineNfcPath)
                .b("card_tag", parcelable)
                .a(context, navCallback);
    }

    /**
     * 跳转到在线充值详情页面
     * @param supplyMoney 充值id
     */
    public static void navigateToRechargeOnlineDetail(Context context, int supplyMoney, NavigationCallback navCallback){
        // The value is sent under "recharge_id", the same key navigateToRechargeOnline uses for
        // rechargeId, not under "supply_money".
        ARouter.bB().y(PathConstants.rechargeOnlineDetailPath)
                .g("recharge_id",supplyMoney)
                .a(context, navCallback);
    }


    /**
     * 跳转到公交地图页面
     */
    public static void navigateToBusMap(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.busMapPath)
                .a(context, navCallback);
    }

    /**
     * 公告页面跳转
     */
    public static void navigateToHomeNotice(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.mainHomeNoticePath)
                .a(context, navCallback);
    }

    /**
     * 关于我们跳转
     */
    public static void navigateToAboutUs(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.assistantAboutUsPath)
                .a(context, navCallback);
    }

    /**
     * 帮助页面跳转
     */
    public static void navigateToHelp(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.assistantHelpPath)
                .a(context, navCallback);
    }

    /**
     * 功能页面
     */
    public static void navigateToFunctionImage(Context context, String title, int drawable, NavigationCallback navCallback){
        // drawable is an int resource id sent under "imgRes". No check is made that it is a valid
        // resource.
        ARouter.bB().y(PathConstants.assistantFunctionImgPath)
                .k("title", title)
                .g("imgRes", drawable)
                .a(context, navCallback);
    }

    /**
     * 办卡跳转
     */
    public static void navigateToCardHandle(Context context, int currentItem, NavigationCallback navCallback){
        // currentItem goes under "current_item" with no range check.
        ARouter.bB().y(PathConstants.cardHandlePath)
                .g("current_item", currentItem)
                .a(context, navCallback);
    }

    /**
     * 绑定市民卡跳转
     */
    public static void navigateToBindCitizenCard(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.cardBindCitizenPath)
                .a(context, navCallback);
    }

    /**
     * 解绑市民卡
     */
    public static void navigateToUnbindCitizenCard(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.cardUnbindCitizenPath)
                .a(context, navCallback);
    }

    /**
     * 申请办卡跳转
     */
    public static void navigateToApplyCard(Context context, NavigationCallback navCallback){
        ARouter.bB().y(PathConstants.cardApplyPath)
                .a(context, navCallback);
    }


    /**
     * 设置页面跳转
     */
    public static void navigateToSetting(Context context, NavigationCallback navCallback) {
        ARouter.bB().y(PathConstants.mainSettingPath)
                .a(context, navCallback);
    }

    /**
     * 消息页面跳转
     */
    public static void navigateToMessage(Context context, NavigationCallback navCallback) {
        ARouter.bB().y(PathConstants.mainMessagePath)
                .a(context, navCallback);
    }

    /**
     * 支付方式管理
     */
    public static void navigateToPayModeManage(Context context, int merchantsId, NavigationCallback navCallback) {
        // Key is "merchantsId", camelCase with the trailing s; the manage page must read the same
        // spelling.
        ARouter.bB().y(PathConstants.payModeManagePath)
                .g("merchantsId", merchantsId)
                .a(context, navCallback);
    }

    /**
     * 支付方式详情
     */
    public static void navigateToPayModeDetail(Context context, int payAccountId, NavigationCallback navCallback) {
        // Key is "payAccountId", camelCase.
        ARouter.bB().y(PathConstants.payModeDetailPath)
                .g("payAccountId", payAccountId)
                .a(context, navCallback);
    }

    /**
     * 支付方式商户页面跳转
     */
    public static void navigateToPayModeMerchant(Context context, NavigationCallback navCallback) {
        ARouter.bB().y(PathConstants.payModeMerchantPath)
                .a(context, navCallback);
    }


}
