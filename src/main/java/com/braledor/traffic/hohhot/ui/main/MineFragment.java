/*
 * Shows the "mine" tab by binding fragment_mine to the shared MainViewModel. From Lollipop on, it
 * also sizes the status bar spacer to the view model's stored status bar height.
 */
package com.braledor.traffic.hohhot.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.aj;
import android.widget.LinearLayout;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.FragmentMineBinding;

import xuqk.github.zlibrary.baseui.ZFragment;

public class MineFragment extends ZFragment<FragmentMineBinding, MainViewModel> {

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adjustStatusBarHeight();
        }

        getBinding().setViewModel(getViewModel());
    }

    @aj(aA = Build.VERSION_CODES.LOLLIPOP)
    private void adjustStatusBarHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getBinding().statusBar.getLayoutParams();
        // Uses mStatusBarHeight as loaded by init, and requestLayout makes the new height take
        // effect.
        layoutParams.height = getViewModel().mStatusBarHeight;
        getBinding().statusBar.requestLayout();
    }

    @Override
    public String getPageName() {
        // Reports the host activity's name, so this tab is tracked under its activity.
        return mActivity.getClass().getCanonicalName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
