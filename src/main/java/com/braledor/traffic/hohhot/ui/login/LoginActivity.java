/*
 * Hosts the phone and SMS-code login screen. It binds the layout to LoginViewModel and registers
 * itself as that view model's navigator. It also lets the keyboard's done action on the code field
 * start a login.
 */
package com.braledor.traffic.hohhot.ui.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.LoginBinding;
import com.yanzhenjie.sofia.f;

import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 登录
 */
public class LoginActivity extends ZActivity<LoginBinding, LoginViewModel> implements LoginViewModel.LoginNavigator {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //修改状态栏
        f.E(this)
                .lf(ContextCompat.getColor(this, R.color.color_ffffff))
                .lh(ContextCompat.getColor(this, R.color.color_000000))
                .Pf();
        getBinding().setViewModel(getViewModel());
        bindEditorAction();
        // This is the same push registration ID that login sends as regId. If it is empty here, a
        // login attempt will show the restart dialog instead.
        LogUtils.log("极光ID：" + JPushInterface.getRegistrationID(getApplicationContext()));
    }

    @Override
    public void bindNavigator() {
        getViewModel().setNavigator(this);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity of this affinity in the task, so back leaves the
        // app rather than returning to an earlier screen.
        finishAffinity();

    }

    private void bindEditorAction() {
        getBinding().editVerifyCode.setOnEditorActionListener((textView, actionId, event) ->
        {
            boolean handled = false;
            // Only the done action starts a login. Returning false for any other action leaves it
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //登录
                getViewModel().login(textView);
                handled = true;
            }
            return handled;
        });
    }
}
