/*
 * Screen where the user enters a city card number, an ID number, a phone number and a verification
 * code to bind a card. Both buttons read the form and pass it to the BindCityCardPresenter that
 * createPresenter installs. A bind request also raises AccountFlags.needRefresh for readers of
 * that flag.
 */
package com.braledor.traffic.hohhot.business.citycard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.util.AccountFlags;
import com.braledor.traffic.hohhot.business.citycard.presenter.BindCityCardPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

// 绑定一卡通
public class BindCityCardActivityNew extends BaseActivity {

    @BindView(R.id.cityCardIdEdit)
    EditText cityCardIdEdit;
    @BindView(R.id.identificationEdit)
    EditText identificationEdit;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @BindView(R.id.getVerifyCodeBtn)
    public Button getVerifyCodeBtn;
    @BindView(R.id.bindButton)
    public Button bindButton;
    @BindView(R.id.toolBar)
    UniformToolbar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_city_card_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Delegates to createBindPresenter so a subclass can supply its own BindCityCardPresenter.
     * onViewClicked casts presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createBindPresenter();
    }

    /**
     * for test only
     */
    private void fillTestData() {
        cityCardIdEdit.setText("1000000000000001");
        identificationEdit.setText("000000200001010000");
        phoneEdit.setText("13800000000");
    }

    protected BindCityCardPresenter createBindPresenter() {
        return new BindCityCardPresenter();
    }

    /**
     * The phone is read for both buttons. The code request takes only the phone, while the bind
     * request takes all four fields as typed, with no checks in this method.
     */
    @OnClick({R.id.bindButton, R.id.getVerifyCodeBtn})
    public void onViewClicked(View view) {
        String phone = phoneEdit.getText().toString();
        switch (view.getId()) {
            case R.id.getVerifyCodeBtn:
                ((BindCityCardPresenter) presenter).requestVerifyCode(phone);
                break;
            case R.id.bindButton:
                String cardId = cityCardIdEdit.getText().toString();
                String code = verifyCodeEdit.getText().toString();
                String identification = identificationEdit.getText().toString();
                ((BindCityCardPresenter) presenter).bindCard(cardId, phone, code, identification);

                // Raised right after the fields are passed to the presenter, without waiting on
                // anything the presenter returns.
                AccountFlags.needRefresh = true; // 设置标志
                break;
            default:
                break;
        }
    }

}
