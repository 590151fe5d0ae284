/*
 * Runs a screen driven by a SelectEmptyPresenter rather than by a hosted fragment. createPresenter
 * supplies the presenter, and onCreate calls its init after super.onCreate has run.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.business.pay.presenter.SelectEmptyPresenter;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;

public class PaySelectEmptyActivity extends BaseActivity {


    /**
     * Routes through createEmptyPresenter, so a subclass can override that method to supply its
     * own SelectEmptyPresenter.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return createEmptyPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PaySelectEmptyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SelectEmptyPresenter) presenter).init();
    }

    /**
     * The declared return type keeps the cast in onCreate valid for any override of this method.
     */
    protected SelectEmptyPresenter createEmptyPresenter() {
        return new SelectEmptyPresenter();
    }
}
