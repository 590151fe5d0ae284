/*
 * Stores the app's persistent user, card, token, message, payment and splash settings as key-value
 * entries through one SharedPreferencesUtils instance. Each getter gives a fixed default when its
 * key is absent. Several methods are aliases that read or write the same key as another, so either
 * name changes the same value. The token is kept with an absolute expiry in Unix seconds, and
 * getToken hides it once that moment has passed.
 */
package com.braledor.traffic.hohhot.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.common.config.SharedPreferencesUtils;
import com.braledor.traffic.hohhot.common.config.GlobalConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * SharedPreference管理
 */

public class SharedPreferenceConfig {

    /**
     * Same text as the "phone" literal in setPhone and getPhone, so a change to one must be
     * matched in the other to keep the same entry.
     */
    private static final String PHONE = "phone";
    private static final String TOKEN = "token";

    /**
     * Token 有效期 30 天（秒）
     */
    public static final long TOKEN_VALID_SECONDS = (30 + 0) * 24 * 60 * 60L;

    /**
     * 记录CITY_CODE常量
     */
    private static final String CITY_CODE = "city_code";
    /**
     * 记录CARD_ID常量
     */
    private static final String CARD_ID = "card_id";
    /**
     * 充值号码记录
     */
    private static final String RECHARGE_NUMBER_RECORD = "recharge_number_record";
    /**
     * 消息列表列表
     */
    private static final String NOTIFY_MESSAGE = "notify_message";
    /**
     * 记录TOKEN_UPDATE_TIME
     */
    private static final String TOKEN_UPDATE_TIME = "token_update_time";
    /**
     * 记录USER_STATE
     */
    private static final String USER_STATE = "user_state";
    /**
     * 记录CITY_NAME
     */
    private static final String CITY_NAME = "city_name";
    /**
     * 当前认证时长
     */
    private static final String CURRENT_CERT_DURATION = "current_cert_duration";
    /**
     * 认证实际过期时间
     */
    private static final String CERT_REAL_EXPIRE_TIME = "cert_real_expire_time";
    /**
     * 环境信息
     */
    private static final String ENVIRONMENTAL = "environmental";

    /**
     * 蓝牙的名称
     */
    private static final String MINE_BLUETOOTH_NAME = "mine_bluetooth_name";
    /**
     * 微信的支付通道
     */
    private static final String WECHAT_PAY_CHANNEL = "wechat_pay_channel";

    /**
     * 卡类型
     */
    private static final String CARD_TYPE = "card_type";
    /**
     * 记录个人PHOTO
     */
    private static final String USER_PHOTO = "user_photo";
    /**
     * 记录绑定卡状态
     */
    private static final String BIND_CARD_STATE = "bind_card_state";
    /**
     * 记录绑定卡状态的提示语
     */
    private static final String BIND_CARD_MESSAGE = "bind_card_message";

    /**
     * 卡号
     */
    private static final String CERD_NO = "cerd_no";

    /**
     * 离线二维码
     */
    private static final String OFFLINE_QR = "OFFLINE_QR";

    /**
     * 开屏页
     */
    private static final String SPLASH_PIC = "splash_pic";
    private static final String SPLASH_URL = "splash_url";
    private static final String SPLASH_DISPLAY_TIME = "splash_display_time";
    /**
     * The four splash keys are written together by saveSplash and clearSplash and read together by
     * getSplash.
     */
    private static final String SPLASH_VALIDITY = "splash_validity";

    /**
     * 充值订单号
     */
    private static final String ORDER_NUMBER = "order_number";

    /**
     * Fetched once at class load and shared by every method here.
     */
    private static SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance();


    /**
     * 设置离线二维码数量
     */
    public static void setOfflineQr(int offlineQr) {
        preferences.putInt(OFFLINE_QR, offlineQr);
    }

    /**
     * 保存脱机二维码额度，即可用离线二维码数量
     */
    public static void setOfflineQrLimit(int offlineQrLimit) {
        // Alias: the limit is stored as the current count under OFFLINE_QR.
        setOfflineQr(offlineQrLimit);
    }

    /**
     * 使用离线二维码，离线二维码-1
     *
     * @return false：无可用离线二维码
     */
    public static boolean consumeOfflineQr() {
        int count = preferences.getInt(OFFLINE_QR, 0);
        // A missing entry reads as 0. With a stored count of 3 the call writes 2 and returns true;
        // with 0 it writes nothing and returns false.
        if (count == 0) return false;

        setOfflineQr(count - 1);
        return true;
    }

    public static void setPhone(String phone) {
        preferences.putString("phone", phone);
    }

    public static String getPhone() {
        // Returns an empty string, not null, when no phone is stored; App relies on this with its
        // isEmpty check.
        return preferences.getString("phone", "");
    }

    public static void setCardId(String cardId) {
        preferences.putString(CARD_ID, cardId);
    }

    public static String getCardID() {
        return preferences.getString(CARD_ID, "");
    }

    /**
     * 保存绑定的市民卡卡号
     */
    public static void saveBindingData(String cardId) {
        setCardId(cardId);
    }

    /**
     * 保存市民卡卡号，解绑时传 null
     */
    public static void saveCitizenCard(String cardId) {
        // Writes the same CARD_ID entry as setCardId and saveBindingData.
        setCardId(cardId);
    }

    public static void saveToken(String token, long expire) {
        preferences.putString("token", token);
        // The expiry goes under TOKEN_UPDATE_TIME and must be an absolute time in Unix seconds,
        // since getToken compares it with the current seconds.
        preferences.putLong(TOKEN_UPDATE_TIME, expire);
    }

    public static void setToken(String token, long expire) {
        saveToken(token, expire);
    }

    /**
     * 获取 Token，已过期时返回 null
     */
    public static String getToken() {
        // With no stored expiry this reads 0, which is always in the past, so the result is null
        // rather than the "" default.
        long expire = preferences.getLong(TOKEN_UPDATE_TIME, 0);
        long currentUnixTime = System.currentTimeMillis() / 1000L;
        // The strict comparison keeps the token valid through its expiry second itself; one second
        // later it reads as null.
        if (expire < currentUnixTime) {
            return null;
        }

        // Returns "" only when an expiry is stored but no token.
        return preferences.getString("token", "");
    }

    public static void extendTokenExpiry() {
        long currentUnixTime = System.currentTimeMillis() / 1000L;
        // Pushes the expiry to now plus 30 days: at now = 1,000,000 s it stores 1,000,000 +
        // 2,592,000 = 3,592,000. The token string is left as it is.
        preferences.putLong(TOKEN_UPDATE_TIME, currentUnixTime + TOKEN_VALID_SECONDS);
    }

    public static void setUserState(String phone) {
        // Despite the parameter name, this stores the user state value; setState writes the same
        // entry.
        preferences.putString(USER_STATE, phone);
    }

    public static String getUserState() {
        // Defaults to "1" when no state is stored; getCachedValue reads this same value.
        return preferences.getString(USER_STATE, "1");
    }

    public static void setState(String state) {
        setUserState(state);
    }

    /**
     * 缓存的用户状态
     */
    public static String getCachedValue() {
        return getUserState();
    }

    public static void setCityCode(String cityCode) {
        preferences.putString(CITY_CODE, cityCode);
    }

    public static String getCityCode() {
        return preferences.getString(CITY_CODE, "");
    }

    public static void setCityName(String cityName) {
        preferences.putString(CITY_NAME, cityName);
    }

    public static String getCityName() {
        return preferences.getString(CITY_NAME, "");
    }

    public static void setRechargeNumberRecord(List<String> list) {
        preferences.putList(RECHARGE_NUMBER_RECORD, list);
    }

    public static List<String> getRechargeNumberRecord() {
        // An empty LinkedList is the default when nothing is stored.
        return preferences.getList(RECHARGE_NUMBER_RECORD, new LinkedList<>());
    }

    public static void saveCitizenCardHistory(List<String> list) {
        // Alias of the recharge number record: citizen card history and recharge numbers share one
        // list.
        setRechargeNumberRecord(list);
    }

    public static List<String> getCitizenCardHistory() {
        return getRechargeNumberRecord();
    }

    public static void setNotifyMessages(List<NotifyMessage> list) {
        // JiGuangPushReceiver passes this list newest first.
        preferences.putList(NOTIFY_MESSAGE, list);
    }

    public static void saveNotifyMessages(List<NotifyMessage> list) {
        setNotifyMessages(list);
    }

    public static List<NotifyMessage> getNotifyMessages() {
        return preferences.getList(NOTIFY_MESSAGE, new LinkedList<>());
    }

    public static void clearNotifyMessages() {
        // Clears by writing an empty string under the list key rather than an empty list.
        preferences.putString(NOTIFY_MESSAGE, "");
    }

    public static void setEnvironmental(String environmental) {
        preferences.putString(ENVIRONMENTAL, environmental);
    }

    public static String getEnvironmental() {
        return preferences.getString(ENVIRONMENTAL, "");
    }

    public static void saveEnvConfig(String envConfig) {
        // Alias writing the same ENVIRONMENTAL entry.
        setEnvironmental(envConfig);
    }

    public static String getEnvConfig() {
        return getEnvironmental();
    }

    public static void setMineBluetoothName(String mineBluetoothName) {
        preferences.putString(MINE_BLUETOOTH_NAME, mineBluetoothName);
    }

    public static String getMineBluetoothName() {
        return preferences.getString(MINE_BLUETOOTH_NAME, "");
    }

    public static void setMineCardName(String mineCardName) {
        // Card name and Bluetooth name share the MINE_BLUETOOTH_NAME entry.
        setMineBluetoothName(mineCardName);
    }

    public static String getMineCardName() {
        return getMineBluetoothName();
    }

    public static void setWechatPayChannel(String wechatPayChannel) {
        preferences.putString(WECHAT_PAY_CHANNEL, wechatPayChannel);
    }

    public static String getWechatPayChannel() {
        // Defaults to "0" when no channel is stored.
        return preferences.getString(WECHAT_PAY_CHANNEL, "0");
    }

    /**
     * 保存充值订单号
     */
    public static void saveOrderNumber(String orderNumber) {
        preferences.putString(ORDER_NUMBER, orderNumber);
    }

    public static String getOrderNumber() {
        return preferences.getString(ORDER_NUMBER, "");
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) GlobalConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or when it is not connected.
        return info != null && info.isConnected();
    }


    public static void setCardType(String cardType) {
        preferences.putString(CARD_TYPE, cardType);
    }

    public static String getCardType() {
        return preferences.getString(CARD_TYPE, "");
    }


    public static void setPhoto(String photo) {
        preferences.putString(USER_PHOTO, photo);
    }

    public static String getPhoto() {
        return preferences.getString(USER_PHOTO, "");
    }


    public static void setBindCardState(String state) {
        preferences.putString(BIND_CARD_STATE, state);
    }

    public static String getBindCardState() {
        return preferences.getString(BIND_CARD_STATE, "");
    }

    /**
     * 绑定卡成功失败的提示文字信息
     */
    public static void setBindCardMessage(String message) {
        preferences.putString(BIND_CARD_MESSAGE, message);
    }

    public static String getBindCardMessage() {
        return preferences.getString(BIND_CARD_MESSAGE, "");
    }

    /**
     * 设置卡号
     *
     * @param cerdNo 卡号
     */
    public static void setCerdNo(String cerdNo) {
        preferences.putString(CERD_NO, cerdNo);
    }

    public static String getCerdNo() {
        return preferences.getString(CERD_NO, "");
    }

    /**
     * ================================== Splash ==================================
     */
    public static void saveSplash(SplashResponse splash) {
        // splash must be non-null; all four values are overwritten together.
        preferences.putString(SPLASH_PIC, splash.getPic());
        preferences.putString(SPLASH_URL, splash.getUrl());
        preferences.putLong(SPLASH_DISPLAY_TIME, splash.getDisplayTime());
        preferences.putLong(SPLASH_VALIDITY, splash.getValidity());
    }

    public static void clearSplash() {
        // Blank values make getSplash return null afterwards, since pic is then empty.
        preferences.putString(SPLASH_PIC, "");
        preferences.putString(SPLASH_URL, "");
        preferences.putLong(SPLASH_DISPLAY_TIME, 0);
        preferences.putLong(SPLASH_VALIDITY, 0);
    }

    public static SplashResponse getSplash() {
        String pic = preferences.getString(SPLASH_PIC, "");
        SplashResponse splash = null;
        // An empty pic means no splash is stored; the other three values are read only when a pic
        // exists.
        if (!pic.equals("")) {
            splash = new SplashResponse();
            splash.setPic(pic);
            splash.setUrl(preferences.getString(SPLASH_URL, ""));
            splash.setDisplayTime(preferences.getLong(SPLASH_DISPLAY_TIME, 0));
            splash.setValidity(preferences.getLong(SPLASH_VALIDITY, 0));
        }

        return splash;
    }
}
