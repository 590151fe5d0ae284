/*
 * Hosts the unbind screen. It sets the title and places a fresh UnbindCitizenCardFragment into the
 * container of the shared title layout, and start can open it from any Context.
 */
package com.braledor.traffic.hohhot.module.card.unbind.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.card.unbind.presentation.fragment.UnbindCitizenCardFragment;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

/**
 * 解绑市民卡界面
 */
@Route(path = "/card/unbind/citizen")
public class UnbindCitizenCardActivity extends TBaseTitleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, UnbindCitizenCardActivity.class);
        // Starting an activity from a non-Activity context, such as an Application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.unbind_city_card);

        // Created with no arguments, so the fragment gets the card id only from user input.
        UnbindCitizenCardFragment fragment = (UnbindCitizenCardFragment)
                UnbindCitizenCardFragment.instantiate(
                        this,
                        UnbindCitizenCardFragment.class.getName(),
                        null);

        showFragment(fragment, R.id.fragment_container_activity);
    }
}
