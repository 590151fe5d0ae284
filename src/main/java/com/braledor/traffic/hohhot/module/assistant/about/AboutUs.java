/*
 * Shows an about screen whose only live content is the app's version name, written into a text
 * view when the screen is created. AboutUs_ViewBinding fills that view field. The screen opens
 * either through its router path or through the static start helper.
 */
package com.braledor.traffic.hohhot.module.assistant.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

/**
 * 关于我们，显示当前版本号
 */
@Route(path = "/assistant/about/us")
public class AboutUs extends TBaseTitleActivity {

    @BindView(R.id.tv_version)
    TextView mVersion;

    /**
     * 跳转入口
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUs.class);
        // A non-Activity context such as an Application or Service has no task to launch into, so
        // NEW_TASK is needed there.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_us);
        // Relies on mVersion already being set; only AboutUs_ViewBinding assigns it.
        mVersion.setText(AppUtils.getAppVersionName());
    }
}
