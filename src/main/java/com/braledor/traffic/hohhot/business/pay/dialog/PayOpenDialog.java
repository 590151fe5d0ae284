/*
 * A dialog fragment whose content is the fragment_login layout: one button shows a message and
 * locks the host activity to portrait, the other switches it to landscape, and any "name" and
 * "age" arguments are written to the error log. Callers go through the static show(), which
 * records the activity in a static field, attaches the bundle as arguments and adds the dialog
 * under TAG. onDestroy clears that field again.
 */
package com.braledor.traffic.hohhot.business.pay.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.LogUtil;
import com.braledor.traffic.hohhot.common.util.MessageUtil;
import com.braledor.traffic.hohhot.common.base.dialog.BaseDialog;

public class PayOpenDialog extends BaseDialog {

    public static final String TAG = "PayOpenDialog";
    private static Activity mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.login_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageUtil.showMessage("sdfsdsdf");
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        view.findViewById(R.id.login_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });


        Bundle arguments = getArguments();
        // Without arguments the view setup stops here, but the two click handlers above are
        // already attached.
        if (arguments == null) {
            return;
        }

        String name = arguments.getString("name");
        // Bundle.getInt returns 0 when "age" is absent, and getString returns null for a missing
        // "name", so the log line still prints.
        int age = arguments.getInt("age");
        LogUtil.e("Payopendialog", "name:" + name + "  age:" + age);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the recorded activity still hosts this dialog, so an entry recorded by
        // a later show() from another activity survives.
        if (mActivity == getActivity()) {
            mActivity = null;
        }
    }

    public static void show(final Activity activity, FragmentManager fragmentManager, Bundle bundle) {

        // This is a static field, so each show() call replaces the recorded activity; both click
        // handlers act on the activity that hosts the dialog.
        mActivity = activity;
        PayOpenDialog payOpenDialog = new PayOpenDialog();
        payOpenDialog.setArguments(bundle);
        payOpenDialog.show(fragmentManager, TAG);

    }
}
