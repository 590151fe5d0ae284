/*
 * Hosts the citizen-card binding screen: it sets the title and places a new
 * BindCitizenCardFragment into the fragment_container_activity view of its layout.
 */
package com.braledor.traffic.hohhot.module.card.bind.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.card.bind.presentation.fragment.BindCitizenCardFragment;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

/**
 * The route path lets this screen be opened by path through ARouter, as well as through start().
 */
@Route(path = "/card/bind/citizen")
public class BindCitizenCardActivity extends TBaseTitleActivity {

    /**
     * 打开市民卡绑定界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindCitizenCardActivity.class);
        // A non-Activity context needs a new task to start an activity
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bind_city_card);

        // A new fragment instance is made on each onCreate with null arguments, since the fragment
        // reads all its input from its own form fields.
        showFragment((BindCitizenCardFragment) BindCitizenCardFragment.instantiate(this,
                BindCitizenCardFragment.class.getName(), null), R.id.fragment_container_activity);
    }
}
