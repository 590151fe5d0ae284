/*
 * Button that shows a seconds countdown without changing its clickability or background. The
 * returned timer runs only after the caller starts it, and cancelTimer stops the timer and drops
 * it.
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
public class CountSkipTimerButton extends AppCompatButton {

    private CountDownTimer countDownTimer;
    /**
     * Kept between calls, so a duration accepted by createTimer also becomes what
     * createDefaultTimer uses later.
     */
    private long mDuration = 3000;

    public CountSkipTimerButton(Context context) {
        super(context);
    }

    public CountSkipTimerButton(Context context, AttributeSet attrs) {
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
        // Durations under one second are ignored and the stored duration is reused.
        if (duration >= 1000) {
            mDuration = duration;
        }
        countDownTimer = new CountDownTimer(mDuration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setText(StringUtils.getString(R.string.count_skip, millisUntilFinished / 1000));
            }

            // Nothing changes on finish, so the text stays at the last tick's value.
            @Override
            public void onFinish() {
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
