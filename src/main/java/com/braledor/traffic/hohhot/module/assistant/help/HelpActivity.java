/*
 * Help screen with three entries handled by one click method. Two entries route to the image
 * screen, each with a fixed localized title and picture, and the third opens the dialer.
 * HelpActivity_ViewBinding connects the three views to onClick.
 */
package com.braledor.traffic.hohhot.module.assistant.help;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PhoneUtils;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

/**
 * 帮助
 * <p>
 */
@Route(path = "/assistant/help")
public class HelpActivity extends TBaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.for_help);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({
            R.id.manual,
            R.id.feedback,
            R.id.contact_service
    })
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the three bound ones matches no
        // case and does nothing.
        switch (view.getId()) {
            //使用说明

            case R.id.manual:
                // Uses the clicked view's context, with the instructions title and picture; the
                // last argument is passed as null.
                Navigation.navigateToFunctionImage(view.getContext(), StringUtils.getString(R.string.use_instructions), R.mipmap.used_explain, null);
                break;
            //常见问题
            case R.id.feedback:
                Navigation.navigateToFunctionImage(view.getContext(), StringUtils.getString(R.string.FAQ), R.mipmap.common_problem, null);
                break;
            //联系客服
            case R.id.contact_service:
                // PhoneUtils.dial opens the dialer with the number filled in rather than placing
                // the call itself.
                PhoneUtils.dial("00000000000");
                break;

        }
    }
}
