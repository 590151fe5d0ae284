/*
 * Holds app-wide constant values: the WeChat app id, two integer codes, a service phone number,
 * and the string tags that RxBusFactory events are posted and subscribed under.
 */
package com.braledor.traffic.hohhot.global;

public class Constants {
    /**
     * App passes this to registerApp when it creates the WeChat API at startup.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int CODE_4 = 0x4;
    public static final int CODE_5 = 0x5;

    public static final String SERVICE_PHONE = "01234567890";

    /**
     * A poster and its subscribers match only when they use the same tag string;
     * JiGuangPushReceiver, for one, posts each parsed NotifyMessage under RECEIVE_SERVER_MSG.
     */
    public static class RxBusTag {
        public static final String REQUEST_VERSION_CODE = "requestVersionCode";
        public static final String REFRESH_NOTIFY_MESSAGE = "refresh_notify_message";
        public static final String UNION_BIND_SUCCESS_STATE = "union_bind_success_state";
        public static final String WECHAT_PAY_SUCCESS = "wechat_pay_success";
        public static final String WECHAT_PAY_FAILED = "wechat_pay_failed";
        public static final String WECHAT_PAY = "wechat_pay";
        public static final String REFUND_NOTIFY = "refund_notify";
        public static final String CITIZEN_STATE_CHANGE_NOTIFY = "citizen_state_change_notify";
        public static final String USER_STATE_CHANGE_NOTIFY = "user_state_change_notify";
        public static final String EMPTY = "";

        public static final String WRITE_CARD_NOTIFY = "write_card_notify";

        /**
         * 定位消息总线
         */
        public static final String LOCATION_EVENT = "LOCATION_EVENT";

        /**
         * 个人信息认证标示
         */
        public static final String CERTIFICATION_UPDATE_EVENT = "CERTIFICATION_UPDATE_EVENT";


        public static final String SCAN_TRANS = "scan_trans";

        public static final String BLUE_TOOTH_CARD_INFO = "BLUE_TOOTH_CARD_INFO";
        /**
         * 收到服务器消息
         */
        public static final String RECEIVE_SERVER_MSG = "receiveServerMsg";

        /**
         * 清除某种类型消息标志
         */
        public static final String CLEAR_MSG = "clearMsg";
    }
}
