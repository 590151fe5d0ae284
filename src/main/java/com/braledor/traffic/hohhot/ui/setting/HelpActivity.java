/*
 * Help and contact screen. Two rows open AgreementActivity with the manual or the FAQ document,
 * and a third opens the phone dialer with a fixed number filled in.
 */
package com.braledor.traffic.hohhot.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.HelpBinding;

import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 帮助与联系界面
 */
public class HelpActivity extends ZActivity<HelpBinding, BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both rows share one Intent. Each click overwrites the TYPE extra before launching, so
        // the TYPE_BIND_CONFIRM set here is replaced before any launch.
        Intent intent = new Intent();
        intent.putExtra(AgreementActivity.TYPE, AgreementActivity.TYPE_BIND_CONFIRM);
        getBinding().manualLayout.setOnClickListener(v -> {
            intent.putExtra(AgreementActivity.TYPE, AgreementActivity.TYPE_MANUAL);
            openActivity(AgreementActivity.class, intent);
        });

        getBinding().faqLayout.setOnClickListener(v -> {
            intent.putExtra(AgreementActivity.TYPE, AgreementActivity.TYPE_FAQ);
            openActivity(AgreementActivity.class, intent);
        });
        getBinding().contactLayout.setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
            // permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + "01000000000")));
        });
    }
}
