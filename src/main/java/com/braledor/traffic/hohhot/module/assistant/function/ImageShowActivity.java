/*
 * Shows one image resource under a title. Both values are marked for router injection and for
 * saved state. The screen closes at once when no image resource is present.
 */
package com.braledor.traffic.hohhot.module.assistant.function;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

import icepick.State;

/**
 * 图片展示
 * <p>
 */
@Route(path = "/assistant/function/img")
public class ImageShowActivity extends TBaseTitleActivity {

    @State
    @Autowired
    String title;

    @State
    @Autowired
    int imgRes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is what the injector leaves when the imgRes extra is absent, so the screen finishes
        // instead of showing an empty image.
        if (imgRes == 0) {
            finish();
            return;
        }

        ImageView mImageView = (ImageView) findViewById(R.id.iv_info);

        // title is null when the title extra was absent.
        setTitle(title);
        mImageView.setImageResource(imgRes);
    }
}
