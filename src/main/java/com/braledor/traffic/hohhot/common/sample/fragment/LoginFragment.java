/*
 * Sample login fragment that supplies a LoginPresenter, inflates the login layout and exposes its
 * two input fields through the LoginView getters. Its button opens PayOpenDialog with a fixed test
 * bundle rather than reading the inputs.
 */
package com.braledor.traffic.hohhot.common.sample.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.login.presenter.LoginPresenter;
import com.braledor.traffic.hohhot.business.pay.dialog.PayOpenDialog;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.mvp.view.LoginView;

public class LoginFragment extends BaseFragment implements LoginView {

    @Override
    public BasePresenter createPresenter() {
        return newLoginPresenter();
    }

    private EditText accountInput;
    private EditText passwordInput;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        accountInput = (EditText) view.findViewById(R.id.login_account);
        passwordInput = (EditText) view.findViewById(R.id.login_password);

        // The click ignores the typed account and password and passes a fixed bundle with a name
        // string and an int age.
        view.findViewById(R.id.login_go).setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString("name", "testuser");
            bd.putInt("age", 22);

            PayOpenDialog.show(getActivity(), getFragmentManager(), bd);
        });
    }

    public LoginPresenter newLoginPresenter() {
        return new LoginPresenter();
    }


    /**
     * Both input getters return null until initView has run.
     */
    @Override
    public EditText getAccountInput() {
        return accountInput;
    }

    @Override
    public EditText getPasswordInput() {
        return passwordInput;
    }

    @Override
    public void showLoading(boolean loading) {

    }
}
