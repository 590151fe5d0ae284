/*
 * Shows the pay-way screen by hosting PayManageFragment. The launch extras, which start fills with
 * a merchant id, become the fragment's arguments.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class PayManageActivity extends BaseTitleActivity {
    public static void start(Context context, int merchantsId) {
        Intent intent = new Intent(context, PayManageActivity.class);
        // Launching from a non-Activity context, such as a service or the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key is a bare literal with no constant, so the fragment must read exactly
        // "merchantsId" to get the id.
        intent.putExtra("merchantsId", merchantsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_way);

        fragment = (BaseFragment) PayManageFragment.instantiate(this, PayManageFragment.class.getName(), getIntent().getExtras());
        addFragment(fragment);
    }


}
