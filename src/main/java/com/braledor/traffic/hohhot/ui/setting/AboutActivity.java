/*
 * Fills the about screen with the app's version name and the about-us text resource; it keeps no
 * state and sends no requests.
 */
package com.braledor.traffic.hohhot.ui.setting;

import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.AboutBinding;

import xuqk.github.zlibrary.basekit.utils.AppUtils;
import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 关于我们
 */
public class AboutActivity extends ZActivity<AboutBinding,BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().versionText.setText(AppUtils.getVersionName(this));
        getBinding().contentText.setText(getString(R.string.about_us_content));
    }
}
