/*
 * Wraps the shared ConfigStorage instance in static getters and setters, with one private key per
 * stored value, so callers use methods instead of key strings. Each setter writes straight
 * through, and each getter returns the stored value or a fixed default when the key is absent. The
 * token is the one entry with logic: it is saved with an expiry in epoch seconds, getToken hides
 * it once that moment has passed, and extendTokenExpiry moves the expiry without touching the
 * token.
 */
package com.braledor.traffic.hohhot.global;

import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.common.config.ConfigStorage;

import java.util.LinkedList;
import java.util.List;

public class AppPrefs {
    //配置文件中的标识Key
    private static final String PHONE = "phone";
    private static final String TOKEN = "token";
    //卡唯一号
    private static final String KEY_CARD_ID = "card_id";
    //城市Code
    private static final String KEY_CITY_CODE = "city_code";
    //充值卡号记录
    private static final String KEY_RECHARGE_NUMBER_RECORD = "recharge_number_record";
    //通知消息缓存Key
    private static final String KEY_NOTIFY_MESSAGE = "notify_message";
    //Token有效期     2592000 s
    public static final long TOKEN_VALID_SECONDS = 60 * 60 * 24 * 30L;
    //Token的过期时间（时间戳，秒）
    private static final String KEY_TOKEN_UPDATE_TIME = "token_update_time";
    //用户身份状态Key
    private static final String KEY_USER_STATE = "user_state";
    // 城市名称key
    private static final String KEY_CITY_NAME = "city_name";

    private static final String KEY_CURRENT_CERT_DURATION = "current_cert_duration";

    private static final String KEY_CERT_REAL_EXPIRE_TIME = "cert_real_expire_time";
    //环境配置
    private static final String KEY_ENVIRONMENTAL = "environmental";
    //蓝牙Name
    private static final String KEY_MINE_BLUETOOTH_NAME = "mine_bluetooth_name";
    //微信支付渠道
    private static final String KEY_WECHAT_PAY_CHANNEL = "wechat_pay_channel";
    //卡类型
    private static final String KEY_CARD_TYPE = "card_type";
    //用户头像
    private static final String KEY_USER_PHOTO = "user_photo";
    //写卡状态
    private static final String KEY_BIND_CARD_STATE = "bind_card_state";
    //写卡错误提示（若有）
    private static final String KEY_BIND_CARD_MESSAGE = "bind_card_message";
    //写卡卡号
    private static final String KEY_CERD_NO = "cerd_no";

    /**
     * Obtained once when the class is initialised; every accessor below reads and writes through
     * this single storage object.
     */
    private static ConfigStorage prefs = ConfigStorage.getInstance();

    /**
     * 保存、拿去、更新手机号码
     */
    public static void setPhone(String phone) {
        prefs.putString(PHONE, phone);
    }

    public static String getPhone() {
        // Returns null, not an empty string, when no phone has been saved, so callers must check
        // for null.
        return prefs.getString(PHONE, null);
    }


    /**
     * 保存、拿去、更新卡唯一号
     */
    public static void setCardId(String cardId) {
        prefs.putString(KEY_CARD_ID, cardId);
    }


    public static String getCardId() {
        return prefs.getString(KEY_CARD_ID, null);
    }


    /**
     * 保存或更新Token及其过期时间
     * 拿去Token(若已过期，返回null)
     */
    public static void saveToken(String token, long updateTime) {
        // Token and expiry are written as a pair; the second argument is what getToken compares
        // against the current epoch second, so it must be an absolute expiry in seconds, e.g. now
        // + TOKEN_VALID_SECONDS.
        prefs.putString(TOKEN, token);
        prefs.putLong(KEY_TOKEN_UPDATE_TIME, updateTime);
    }

    public static String getToken() {
        // Defaults to 0 when nothing is stored, which is always earlier than now, so a token saved
        // without an expiry, or never saved, reads as null.
        long updateTime = prefs.getLong(KEY_TOKEN_UPDATE_TIME, 0);
        // Worked example: expiry stored as 1,000,000 and currentTimeMillis at 1,000,500,000 ms
        // gives 1,000,500 s, which is later, so null is returned; at exactly the expiry second the
        // token is still returned because the test is strictly less-than.
        if (updateTime < System.currentTimeMillis() / 1000)
            return null;
        else
            return prefs.getString(TOKEN, null);
    }

    /**
     * 从当前时间起延长token有效期
     */
    public static void extendTokenExpiry(){
        // Sets the expiry to now plus 2,592,000 seconds without rewriting the token, so if no
        // token is stored getToken still returns null after extending.
        prefs.putLong(KEY_TOKEN_UPDATE_TIME, System.currentTimeMillis() / 1000 + TOKEN_VALID_SECONDS);
    }

    /**
     * 保存、获取用户身份状态
     */
    public static void setUserState(String state) {
        prefs.putString(KEY_USER_STATE, state);
    }

    public static String getUserState() {
        // Falls back to "1" when no state has been stored, so an unset user state reads the same
        // as an explicit "1".
        return prefs.getString(KEY_USER_STATE, "1");
    }


    /**
     * 保存、获取、更新 城市Code
     */
    public static void setCityCode(String cityCode) {
        prefs.putString(KEY_CITY_CODE, cityCode);
    }

    public static String getCityCode() {
        // City code and city name both fall back to an empty string rather than null.
        return prefs.getString(KEY_CITY_CODE, "");
    }

    /**
     * 保存、获取、更新 城市名称
     */
    public static void setCityName(String name) {
        prefs.putString(KEY_CITY_NAME, name);
    }

    public static String getCityName() {
        return prefs.getString(KEY_CITY_NAME, "");
    }

    /**
     * 保存、获取 充值卡号记录
     */
    public static void setRechargeNumberRecords(List<String> numbers) {
        prefs.putList(KEY_RECHARGE_NUMBER_RECORD, numbers);
    }

    public static List<String> getRechargeNumberRecords() {
        // A fresh empty LinkedList is built as the fallback on every call, so no default instance
        // is shared between callers.
        return prefs.getList(KEY_RECHARGE_NUMBER_RECORD, new LinkedList<String>());
    }

    /**
     * 消息通知缓存
     */
    public static void setNotifyMessages(List<NotifyMessage> list) {
        prefs.putList(KEY_NOTIFY_MESSAGE, list);
    }

    public static List<NotifyMessage> getNotifyMessages() {
        return prefs.getList(KEY_NOTIFY_MESSAGE, new LinkedList<NotifyMessage>());
    }

    public static void clearNotifyMessages() {
        // Clears by writing an empty string under the list key instead of a list;
        // getNotifyMessages then reads that key through getList with its empty-list fallback.
        prefs.putString(KEY_NOTIFY_MESSAGE, "");
    }

    /**
     * 保存、读取、更新 环境配置信息
     */
    public static void setEnvironmental(String environmental) {
        prefs.putString(KEY_ENVIRONMENTAL, environmental);
    }

    public static String getEnvironmental() {
        // Environment, Bluetooth name, card type, photo and the write-card values all default to
        // null when unset, unlike the city fields.
        return prefs.getString(KEY_ENVIRONMENTAL, null);
    }

    /**
     * 保存、获取蓝牙Name
     */
    public static void setMineBluetoothName(String bluetoothName) {
        prefs.putString(KEY_MINE_BLUETOOTH_NAME, bluetoothName);
    }

    public static String getMineBluetoothName() {
        return prefs.getString(KEY_MINE_BLUETOOTH_NAME, null);
    }

    /**
     * 保存、获取微信支付渠道（默认"0"）
     */
    public static void setWechatPayChannel(String channel) {
        prefs.putString(KEY_WECHAT_PAY_CHANNEL, channel);
    }

    public static String getWechatPayChannel() {
        return prefs.getString(KEY_WECHAT_PAY_CHANNEL, "0");
    }

    /**
     * 保存、获取卡类型
     */
    public static void setCardType(String str) {
        prefs.putString(KEY_CARD_TYPE, str);
    }

    public static String getCardType() {
        return prefs.getString(KEY_CARD_TYPE, null);
    }

    /**
     * 保存、获取用户头像
     */
    public static void setUserPhoto(String userPhoto) {
        prefs.putString(KEY_USER_PHOTO, userPhoto);
    }

    public static String getUserPhoto() {
        return prefs.getString(KEY_USER_PHOTO, null);
    }

    /**
     * 保存、获取写卡状态
     */
    public static void setBindCardState(String state) {
        prefs.putString(KEY_BIND_CARD_STATE, state);
    }

    public static String getBindCardState() {
        return prefs.getString(KEY_BIND_CARD_STATE, null);
    }

    /**
     * 保存、获取写卡错误提示（若有）
     */
    public static void setBindCardMessage(String bindCardMessage) {
        prefs.putString(KEY_BIND_CARD_MESSAGE, bindCardMessage);
    }

    public static String getBindCardMessage() {
        return prefs.getString(KEY_BIND_CARD_MESSAGE, null);
    }

    /**
     * 保存、获取写卡卡号
     */
    public static void setCerdNo(String cerdNo) {
        prefs.putString(KEY_CERD_NO, cerdNo);
    }

    public static String getCerdNo() {
        return prefs.getString(KEY_CERD_NO, null);
    }
}
