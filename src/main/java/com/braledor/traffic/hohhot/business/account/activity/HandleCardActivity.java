/*
 * Tabbed screen for binding an existing citizen card or applying for a special card, opened on a
 * chosen tab. start passes the tab index as an extra. initFragments registers the two pages, and
 * onCreate reads the index and moves the pager to it.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.ApplyCardFragment;
import com.braledor.traffic.hohhot.business.account.fragment.BindCitizenCardFragment;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.activity.BaseTabActivity;

/**
 * 绑定办理市民卡
 */

public class HandleCardActivity extends BaseTabActivity {
    /**
     * Extra key that carries the index of the starting page.
     */
    private static final String EXTRA_CURRENT_ITEM = "current_item";

    /**
     * currentItem 0 opens the bind tab and 1 opens the apply tab, following the order in
     * initFragments.
     */
    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, HandleCardActivity.class);
        if (!(context instanceof Activity)) {
            // setFlags replaces all flags, but on a fresh intent this has the same effect as
            // adding NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void initFragments() {
        // The order of these calls sets the tab indices: bind card is 0 and apply card is 1.
        mPagerAdapter.addFragment(Fragment.instantiate(this, BindCitizenCardFragment.class.getName(), null), ResourceUtils.getString(R.string.bind_city_card));
        mPagerAdapter.addFragment(Fragment.instantiate(this, ApplyCardFragment.class.getName(), null), ResourceUtils.getString(R.string.apply_special_card));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtils.getString(R.string.bind_or_apply_citizen_card));
        // Falls back to the first tab when there are no extras; getInt also returns 0 when the key
        // is absent.
        int currentItem = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentItem = bundle.getInt(EXTRA_CURRENT_ITEM);
        }
        getViewPager().setCurrentItem(currentItem);
    }

}
