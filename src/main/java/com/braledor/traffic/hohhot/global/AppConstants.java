/*
 * Holds app-wide constants: a service hotline, two platform IDs, a WeChat app ID, and in the
 * nested EventNames class the string names of app events, one of which (EVENT_EMPTY) serves as an
 * RxBus tag in UpdateAppService. Nothing here is computed; other classes read these fields
 * directly.
 */
package com.braledor.traffic.hohhot.global;

public class AppConstants {
    //服务热线
    public static final String SERVICE_HOTLINE = "00000000000";

    public static final int PLATFORM_ID_SECONDARY = 1;
    public static final int PLATFORM_ID_PRIMARY = 4;

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    //事件名称
    public static class EventNames {
        public static final String EVENT_RECEIVE_SERVER_MSG = "receiveServerMsg";

        public static final String EVENT_CLEAR_MSG = "clearMsg";

        public static final String EVENT_UNION_BIND_SUCCESS = "union_bind_success_state";

        //微信支付成功回调
        public static final String EVENT_WECHAT_PAY_SUCCESS = "wechat_pay_success";
        //微信支付失败取消回调
        public static final String EVENT_WECHAT_PAY_FAILED = "wechat_pay_failed";

        //微信支付状态
        public static final String EVENT_WECHAT_PAY = "wechat_pay";

        //退款提示通知
        public static final String EVENT_REFUND_NOTIFY = "refund_notify";
        //市民卡状态转变通知
        public static final String EVENT_CITIZEN_STATE_CHANGE = "citizen_state_change_notify";
        //市民卡用户状态通知
        public static final String EVENT_USER_STATE_CHANGE = "user_state_change_notify";

        /**
         * An empty tag: UpdateAppService.downloadUpdate subscribes under it, so progress strings
         * must be posted with this same empty tag to reach that method.
         */
        public static final String EVENT_EMPTY = "";

        /**
         * 写卡提醒通知
         */
        public static final String EVENT_WRITE_CARD_NOTIFY = "write_card_notify";
    }

}
