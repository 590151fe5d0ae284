/*
 * Static helpers that open app pages through ARouter. Each one builds a postcard for a route
 * string from PathConstants, attaches any extras under fixed string keys, then navigates with the
 * caller's context and callback. The callback, for example a FinishCallBack, receives ARouter's
 * found, lost, arrival or interrupt events. Keys and types are plain literals, so a receiving page
 * must read exactly the same names and types, such as "ridingRecord" as a Parcelable or
 * "current_state" as an int. The class keeps no state, so calls need no particular order.
 */
package com.braledor.traffic.domain.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;

public class Navigation {
    /**
     * 未授权页面跳转
     */
    public static void navigateToUnauthorized(Context context, NavigationCallback navCallback) {
        // No extras are attached, so the target gets nothing beyond its route; passing a
        // FinishCallBack as navCallback closes the current screen once the page is reached.
        ARouter.getInstance().build(PathConstants.sysUnauthorizedPath)
                .navigation(context, navCallback);
    }

    /**
     * 手机号登录跳转
     */
    public static void navigateToLogin(Context context, NavigationCallback navCallback) {
        ARouter.getInstance().build(PathConstants.loginPhonePath)
                .navigation(context, navCallback);
    }
    
    /**
     * 主页跳转
     */
    public static void navigateToHome(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.mainHomePath)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到骑行记录
     */
    public static void navigateToRidingRecord(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.ridingRecordPath)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到骑行记录详情页面
     */
    public static void navigateToRidingRecordDetail(Context context, RidingRecordResponse ridingRecord, NavigationCallback navCallback){
        // The record travels as a Parcelable under "ridingRecord", which requires
        // RidingRecordResponse to implement Parcelable for this call to compile.
        ARouter.getInstance().build(PathConstants.ridingRecordDetailPath)
                .withParcelable("ridingRecord", ridingRecord)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到充值记录
     */
    public static void navigateToRechargeRecord(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.rechargeRecordPath)
                .navigation(context, navCallback);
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
        // The full form of the online recharge call sets six extras: current_state, recharge_id
        // and supply_money as ints, is_nfc_read as a boolean, and card_id and sequence_number as
        // strings. The two shortcut methods below fill these same keys with fixed values.
        ARouter.getInstance().build(PathConstants.rechargeOnlinePath)
                .withInt("current_state", currentState)
                .withInt("recharge_id",rechargeId)
                .withBoolean("is_nfc_read",isNfcRead)
                .withInt("supply_money",supplyMoney)
                .withString("card_id",cardId)
                .withString("sequence_number",sequenceNumber)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到在线充值页面
     * @param state 初始状态
     */
    public static void navigateToRechargeOnlineWithState(Context context, int state, NavigationCallback navCallback){
        // Fills every field except the state with fixed values. For example,
        // navigateToRechargeOnlineWithState(ctx, 2, cb) sends current_state 2, recharge_id 0,
        // is_nfc_read true, supply_money 0, and empty card_id and sequence_number.
        Navigation.navigateToRechargeOnline(context, state, 0, true, 0, "", "", navCallback);
    }

    /**
     * 跳转到在线充值页面
     */
    public static void navigateToRechargeOnlineWithBundle(Context context, Bundle bundle, NavigationCallback navCallback){
        // Writes the same six keys with zero, false and empty defaults first, then applies the
        // caller's bundle last, so the bundle's value wins for any of those keys it contains.
        // Unlike the state shortcut, is_nfc_read defaults to false here.
        ARouter.getInstance().build(PathConstants.rechargeOnlinePath)
                .withInt("current_state", 0)
                .withInt("recharge_id", 0)
                .withBoolean("is_nfc_read", false)
                .withInt("supply_money", 0)
                .withString("card_id", "")
                .withString("sequence_number", "")
                .with(bundle)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到在线充值-NFC刷卡页面
     * nfc读到的数据可以序列化传输
     * @param parcelable 可序列化的nfc数据
     */
    public static void navigateToRechargeOnlineNfc(Context context, Parcelable parcelable, NavigationCallback navCallback){
        // Any Parcelable is accepted under "card_tag", so the receiving page has to cast it back
        // to the type the caller sent.
        ARouter.getInstance().build(PathConstants.rechargeOnlineNfcPath)
                .withParcelable("card_tag", parcelable)
                .navigation(context, navCallback);
    }

    /**
     * 跳转到在线充值详情页面
     * @param supplyMoney 充值id
     */
    public static void navigateToRechargeOnlineDetail(Context context, int supplyMoney, NavigationCallback navCallback){
        // The int parameter is sent under the key recharge_id, the same key the online recharge
        // page receives its id under.
        ARouter.getInstance().build(PathConstants.rechargeOnlineDetailPath)
                .withInt("recharge_id",supplyMoney)
                .navigation(context, navCallback);
    }


    /**
     * 跳转到公交地图页面
     */
    public static void navigateToBusMap(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.busMapPath)
                .navigation(context, navCallback);
    }

    /**
     * 公告页面跳转
     */
    public static void navigateToHomeNotice(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.mainHomeNoticePath)
                .navigation(context, navCallback);
    }

    /**
     * 关于我们跳转
     */
    public static void navigateToAboutUs(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.assistantAboutUsPath)
                .navigation(context, navCallback);
    }

    /**
     * 帮助页面跳转
     */
    public static void navigateToHelp(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.assistantHelpPath)
                .navigation(context, navCallback);
    }

    /**
     * 功能页面
     */
    public static void navigateToFunctionImage(Context context, String title, int drawable, NavigationCallback navCallback){
        // The title goes under "title" and the int drawable resource id under "imgRes", passed
        // through unchanged.
        ARouter.getInstance().build(PathConstants.assistantFunctionImgPath)
                .withString("title", title)
                .withInt("imgRes", drawable)
                .navigation(context, navCallback);
    }

    /**
     * 办卡跳转
     */
    public static void navigateToCardHandle(Context context, int currentItem, NavigationCallback navCallback){
        // currentItem is forwarded as is under "current_item"; no range is checked here.
        ARouter.getInstance().build(PathConstants.cardHandlePath)
                .withInt("current_item", currentItem)
                .navigation(context, navCallback);
    }

    /**
     * 绑定市民卡跳转
     */
    public static void navigateToBindCitizenCard(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.cardBindCitizenPath)
                .navigation(context, navCallback);
    }

    /**
     * 解绑市民卡
     */
    public static void navigateToUnbindCitizenCard(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.cardUnbindCitizenPath)
                .navigation(context, navCallback);
    }

    /**
     * 申请办卡跳转
     */
    public static void navigateToApplyCard(Context context, NavigationCallback navCallback){
        ARouter.getInstance().build(PathConstants.cardApplyPath)
                .navigation(context, navCallback);
    }


    /**
     * 设置页面跳转
     */
    public static void navigateToSetting(Context context, NavigationCallback navCallback) {
        // The settings route is built on the /main prefix, so it resolves to "/main/setting".
        ARouter.getInstance().build(PathConstants.mainSettingPath)
                .navigation(context, navCallback);
    }

    /**
     * 消息页面跳转
     */
    public static void navigateToMessage(Context context, NavigationCallback navCallback) {
        ARouter.getInstance().build(PathConstants.mainMessagePath)
                .navigation(context, navCallback);
    }

    /**
     * 支付方式管理
     */
    public static void navigateToPayModeManage(Context context, int merchantsId, NavigationCallback navCallback) {
        // merchantsId uses a camelCase key, unlike the snake_case keys of the recharge pages, so
        // each page's key style has to be matched exactly.
        ARouter.getInstance().build(PathConstants.payModeManagePath)
                .withInt("merchantsId", merchantsId)
                .navigation(context, navCallback);
    }

    /**
     * 支付方式详情
     */
    public static void navigateToPayModeDetail(Context context, int payAccountId, NavigationCallback navCallback) {
        // payAccountId is forwarded unchanged under the camelCase key "payAccountId".
        ARouter.getInstance().build(PathConstants.payModeDetailPath)
                .withInt("payAccountId", payAccountId)
                .navigation(context, navCallback);
    }

    /**
     * 支付方式商户页面跳转
     */
    public static void navigateToPayModeMerchant(Context context, NavigationCallback navCallback) {
        // No extras are attached; the merchant page opens with only its route.
        ARouter.getInstance().build(PathConstants.payModeMerchantPath)
                .navigation(context, navCallback);
    }


}
