/*
 * Login screen that reads a phone number and a verification code from two text fields and passes
 * them to a LoginPresenter, which it gives to the base activity through createPresenter. There are
 * two static entry points. start uses the caller's context and adds task-clearing flags only when
 * that context is not an activity. startFromApp always uses the ActivityStack context with those
 * flags. The matching view binding class wires the views and the click handler, so every bound id
 * must exist in the layout that getLayoutId returns.
 */
package com.braledor.traffic.hohhot.business.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.login.presenter.LoginPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.config.ActivityStack;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply a different LoginPresenter
        // without overriding the base hook; the casts in onClick rely on the presenter being a
        // LoginPresenter.
        return createLoginPresenter();
    }

    /**
     * 启动入口
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 如果不是Activity的上下文，就增加new task的flag，防止无法启动Activity
        if (!(context instanceof Activity)) {
            // CLEAR_TASK together with NEW_TASK also removes any activities already in the target
            // task, so the login screen starts with nothing behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 使用{@link ActivityStack}提供的上下文，在新任务中启动
     */
    public static void startFromApp() {
        Intent intent = new Intent(ActivityStack.getContext(), LoginActivity.class);
        // Unlike start, both flags are always set here, so any existing task is cleared even when
        // this is called while an activity is showing.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStack.getContext().startActivity(intent);
    }

    @BindView(R.id.getVerifyCodeBtn)
    public Button getVerifyCodeBtn;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.phoneNumbderEdit)
    EditText phoneNumbderEdit;
    @BindView(R.id.verifyCodeEdit)
    EditText verifyCodeEdit;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.agreeText)
    TextView agreeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.closeImg, R.id.getVerifyCodeBtn, R.id.loginButton, R.id.agreeText})
    public void onClick(View v) {
        // Both fields are read before the switch, so every click, including close, takes the
        // current text; either string may be empty.
        String phoneNumber = phoneNumbderEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.closeImg:
                closePage();
                break;
            case R.id.getVerifyCodeBtn:
                ((LoginPresenter) presenter).sendVerifyCode(phoneNumber);
                break;
            case R.id.loginButton:
                ((LoginPresenter) presenter).login(phoneNumber, verifyCode);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }
}
