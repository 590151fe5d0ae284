/*
 * Shows one image resource under a title; start passes both as intent extras. onCreate sets the
 * layout itself, finds the title and image views by id, and fills them from the extras.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;

/**
 * 图片显示
 */
public class ImageShowActivity extends BaseActivity {

    /**
     * Extra keys shared by start and onCreate; the two must match.
     */
    private static final String TITLE = "title";
    private static final String EXTRA_IMAGE_RES_ID = "image_res_id";

    public static void start(Context context, String title, int imageRes) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TITLE, title);
        intent.putExtra(EXTRA_IMAGE_RES_ID, imageRes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set here directly, so the findViewById calls below work only after this
        // line.
        setContentView(R.layout.activity_image_show);

        DefaultTitleLayout mTitleLayout = (DefaultTitleLayout) findViewById(R.id.title_base_activity);
        ImageView ivInfo = (ImageView) findViewById(R.id.iv_info);

        Bundle bundle = getIntent().getExtras();
        // With no extras, the title and image keep the layout's defaults.
        if (bundle == null) {
            return;
        }
        mTitleLayout.getTitle().setText(bundle.getString(TITLE));
        // getInt returns 0 when the image extra is missing.
        ivInfo.setImageResource(bundle.getInt(EXTRA_IMAGE_RES_ID));
    }
}
