/*
 * Button that counts down before it can be pressed again, showing the seconds left and then a
 * resend label. createTimer disables the button and swaps its background at once, but the returned
 * timer only runs after the caller starts it. cancelTimer stops the timer and forgets it.
 */
package com.braledor.traffic.hohhot.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;

/**
 * 计数器Button
 */
public class CountDownTimerButton extends AppCompatButton {

    private CountDownTimer countDownTimer;
    /**
     * Kept between calls, so a value accepted by createTimer becomes the default for later
     * createDefaultTimer calls.
     */
    private long mDuration = 60000;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 创建默认的CountDownTimer
     */
    public CountDownTimer createDefaultTimer() {
        return createTimer(mDuration);
    }

    public CountDownTimer createTimer(long duration) {
        // Durations under 10 seconds are ignored, so createTimer(5000) still counts from 60000, or
        // from the last accepted value.
        if (duration >= 10000) {
            mDuration = duration;
        }
        setClickable(false);//倒数的时候不可点击
        setBackground(StringUtils.getDrawable(R.drawable.green_button_bg_disable));
        countDownTimer = new CountDownTimer(mDuration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows 59.
                setText(StringUtils.getString(R.string.count_down, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setText(StringUtils.getString(R.string.resend_verify_code));
                setClickable(true);
                setBackground(StringUtils.getDrawable(R.drawable.green_button_bg));
            }
        };
        return countDownTimer;
    }

    public void cancelTimer() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

}
