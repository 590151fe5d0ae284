/*
 * Hosts the notification message list in a titled screen whose right-hand text button clears all
 * messages through the list fragment created in onCreate.
 */
package com.braledor.traffic.hohhot.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;

public class NotifyMessageActivity extends BaseTitleActivity {

    public static void start(Context from) {
        Intent intent = new Intent(from, NotifyMessageActivity.class);
        // A context that is not an Activity has no task to join, so starting an activity from it
        // needs a new task.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.msg);
        setRightTextById(R.string.clear);

        // Created with no arguments; the same instance is captured by the clear button's handler
        // below.
        NotifyMessageFragment fragment = (NotifyMessageFragment) NotifyMessageFragment.instantiate(this,
                NotifyMessageFragment.class.getName(), null);
        addFragment(fragment);

        getRightText().setOnClickListener(v -> fragment.clearAll());

    }
}
