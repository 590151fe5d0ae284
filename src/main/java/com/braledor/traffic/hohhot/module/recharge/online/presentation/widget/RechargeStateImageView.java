/*
 * Shows the recharge progress picture for a step number. setRechargeState picks one of three step
 * images and sets it on the image view found after inflation.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * RechargeStateImageView：根据充值步骤显示对应图标
 */
public class RechargeStateImageView extends AppCompatImageView {

    /**
     * 充值步骤
     */
    private static final int STATE_STEP_ONE = 0;
    private static final int STATE_STEP_TWO = 1;
    private static final int STATE_STEP_THREE = 2;

    private ImageView stateImageView;

    public RechargeStateImageView(Context context) {
        super(context);
    }

    public RechargeStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast assumes the root of recharge_state_image_item is this class.
     */
    public static RechargeStateImageView inflate(ViewGroup parent) {
        return (RechargeStateImageView) ViewUtils.inflate(parent, R.layout.recharge_state_image_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once after inflation; setRechargeState depends on it being found.
        stateImageView = findViewById(R.id.iv_recharge_state);
    }

    /**
     * Step 0 shows the first image and step 1 the second; every other value, including negatives,
     * falls through to the third.
     */
    public void setRechargeState(int state) {
        if (state == STATE_STEP_ONE) {
            stateImageView.setImageResource(R.mipmap.recharge_step_one);
        } else if (state == STATE_STEP_TWO) {
            stateImageView.setImageResource(R.mipmap.recharge_step_two);
        } else {
            stateImageView.setImageResource(R.mipmap.recharge_step_three);
        }
    }
}
