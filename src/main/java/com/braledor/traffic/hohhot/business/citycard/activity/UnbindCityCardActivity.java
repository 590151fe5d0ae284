/*
 * Screen that unbinds the card whose ID AmountFormat holds when the screen opens. onCreate reads
 * that ID once and displays it. The unbind button sends that ID and the typed verification code to
 * the UnbindCityCardPresenter from createPresenter, then raises AccountFlags.needRefresh.
 */
package com.braledor.traffic.hohhot.business.citycard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.util.AccountFlags;
import com.braledor.traffic.hohhot.business.citycard.presenter.UnbindCityCardPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.kit.AmountFormat;

public class UnbindCityCardActivity extends BaseActivity {

    @BindView(R.id.cityCardIdText)
    TextView cityCardIdText;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @BindView(R.id.getVerifyCodeBtn)
    public Button getVerifyCodeBtn;
    @BindView(R.id.unbindButton)
    Button unbindButton;

    /**
     * Captured in onCreate and never re-read, so unbindCard does not see an ID change made while
     * this screen is open.
     */
    private String cardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_city_card_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createUnbindPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are used right after super.onCreate, so they must already be bound by then. With
        // an empty ID, the text keeps its layout value.
        cardId = AmountFormat.getCardID();
        if (!TextUtils.isEmpty(cardId)) {
            cityCardIdText.setText(getString(R.string.city_card_id) + cardId);
        }
    }

    /**
     * Overridable factory. onClick casts presenter to UnbindCityCardPresenter, and the return type
     * keeps a replacement compatible with that cast.
     */
    protected UnbindCityCardPresenter createUnbindPresenter() {
        return new UnbindCityCardPresenter();
    }

    @OnClick({R.id.getVerifyCodeBtn, R.id.unbindButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getVerifyCodeBtn:
                break;
            case R.id.unbindButton:
                // Only the verification code comes from the form, with no checks here.
                String verifyCode = verifyCodeEdit.getText().toString();
                ((UnbindCityCardPresenter) presenter).unbindCard(cardId, verifyCode);

                AccountFlags.needRefresh = true; // 设置标志
                break;
            default:
        }
    }

    @OnClick({R.id.getVerifyCodeBtn})
    public void onClick() {
    }
}
