/*
 * Receives WeChat callbacks after a payment and turns the pay result into RxBus events. Each
 * intent, the first and any later one, goes to wxApi.handleIntent, which calls back onResp. For
 * the stored values "1" and "2" the success event is posted and the screen closes at once. Other
 * values show a result page, and success is reported only when its confirm button is pressed.
 */
package com.braledor.traffic.hohhot.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.TipsConfirmLayout;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * These are compared against BaseResp.errCode; only ERR_OK is tested, so every other code
     * counts as failure.
     */
    public static final int ERR_OK = 0;
    public static final int ERR_COMMON = -1;
    public static final int ERR_USER_CANCEL = -2;
    IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信支付结果回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX//微信支付
                ) {
            // Posted before the result is checked, so subscribers hear of every finished pay
            // attempt, whether it succeeded or not.
            RxBusFactory.getBus().post("wechat_pay", "微信支付");
            // The value stored under the order-number key picks the branch and is sent with the
            // result events.
            String cardType = SharedPreferenceConfig.getOrderNumber();
            if (baseResp.errCode == ERR_OK) {
                if (TextUtils.equals("2", cardType) || TextUtils.equals("1", cardType)) {
                    RxBusFactory.getBus().post("wechat_pay_success", cardType);
                    finish();
                } else {
                    // 显示支付结果
                    setContentView(R.layout.activity_wechat_pay_result);

                    // 支付成功
                    TipsConfirmLayout view = findViewById(R.id.include_tips_confirm);
                    view.getConfirm().setOnClickListener((v) -> onConfirmClick(cardType, v));
                }

            } else {
                // Covers -1, -2 and any other non-zero code: the failure event carries the same
                // stored value, and the screen closes.
                RxBusFactory.getBus().post("wechat_pay_failed", cardType);
                finish();
            }
        }
    }

    private void onConfirmClick(String cardType, View v) {
        // finish only schedules the close, so the success event below is still posted.
        finish();
        RxBusFactory.getBus().post("wechat_pay_success", cardType);
    }
}
