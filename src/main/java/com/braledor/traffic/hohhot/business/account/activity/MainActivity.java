/*
 * Home screen with two fixed pages, home and mine, held in a pager that is switched only by two
 * tab labels at the bottom. onCreate builds the pager, requests runtime permissions, asks the
 * MainPresenter to check for an update, then selects the home tab. selectTab keeps the pager page
 * and the colors and icons of the tab labels in step. handleStatusCode maps a user status string
 * to a toast, a dialog leading to ride records or payment setup, or a certification fetch through
 * the presenter, and the back key goes to the home page instead of leaving.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.MainFragment;
import com.braledor.traffic.hohhot.business.account.fragment.MineFragment;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.business.message.activity.RidingRecordActivity;
import com.braledor.traffic.hohhot.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.utils.ToastUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.baseui.defiendview.UnScrollableViewPager;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    /**
     * Pager positions match PAGE_MAIN and PAGE_MINE.
     */
    @BindView(R.id.main_pager_new)
    UnScrollableViewPager mMainPager;
    @BindView(R.id.tab_main)
    TextView mMainTab;
    @BindView(R.id.tab_mine)
    TextView mMineTab;

    /**
     * These indices point into both fragments and the pager, so they must match the order used in
     * initPager.
     */
    private static final int PAGE_MAIN = 0;
    private static final int PAGE_MINE = 1;

    /**
     * Holds the two fragment instances created in initPager; the adapter hands them out by
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>(2);

    /**
     * The base class keeps this as mPresenter; the casts to MainPresenter further down rely on it
     * being that type.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createMainPresenter();
    }

    /**
     * Returns the concrete type so callers get a MainPresenter without a cast.
     */
    public MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager needs its adapter before selectTab sets the current item, so initPager must
        // run first.
        initPager();
        requestPermissions();
        ((MainPresenter) mPresenter).checkUpdate();

        // Applies the home-tab colors and icons to both labels each time the activity is created.
        selectTab(PAGE_MAIN);
    }

    private void requestPermissions() {// 请求定位、存储和电话权限
        // RxPermissions asks for all four permissions in one request; subscribe() with no consumer
        // ignores the outcome, so the screen goes on whether or not they are granted.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe();
    }

    private void initPager() {
        fragments.add(new MainFragment());
        fragments.add(new MineFragment());
        // A limit equal to the page count (2) keeps the fragment of the page that is not shown
        // alive instead of destroying it.
        mMainPager.setOffscreenPageLimit(fragments.size());
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position; it then gets the stored instance.
        mMainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }

    /**
     * 加载tab图标
     */
    private Drawable loadTabIcon(int resource) {
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set here to
        // the minimum size; with empty bounds the icon would not show.
        Drawable drawable = ResourceUtils.getDrawable(resource);

        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();

        drawable.setBounds(0, 0, w, h);
        return drawable;
    }


    /**
     * For PAGE_MAIN, the home label gets colorPrimary and its selected icon while the mine label
     * gets the gray color and its unselected icon; PAGE_MINE is the mirror image. Any other value
     * moves the pager but leaves the label styles as they were.
     */
    private void selectTab(int selectItem) {
        mMainPager.setCurrentItem(selectItem);
        switch (selectItem) {
            case PAGE_MAIN:
                mMainTab.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                mMainTab.setCompoundDrawables(null, loadTabIcon(R.drawable.home_selected_icon), null, null);
                mMineTab.setTextColor(ResourceUtils.getColor(R.color.color_8E8E93));
                mMineTab.setCompoundDrawables(null, loadTabIcon(R.drawable.mine_unselected_icon), null, null);
                break;
            case PAGE_MINE:
                mMainTab.setTextColor(ResourceUtils.getColor(R.color.color_8E8E93));
                mMainTab.setCompoundDrawables(null, loadTabIcon(R.drawable.home_unselected_icon), null, null);
                mMineTab.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                mMineTab.setCompoundDrawables(null, loadTabIcon(R.drawable.mine_selected_icon), null, null);
                break;
        }

    }

    /**
     * Tab clicks go only through selectTab, so the pager and label styles always change together.
     */
    @OnClick(value = {R.id.tab_main, R.id.tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_main:
                selectTab(PAGE_MAIN);
                break;
            case R.id.tab_mine:
                selectTab(PAGE_MINE);
                break;
        }
    }

    /**
     * Returns the first entry cast to MainFragment; initPager fills the list, so the entry exists
     * once onCreate has run.
     */
    private MainFragment getMainFragment() {
        Fragment item = fragments.get(PAGE_MAIN);
        return item != null ? (MainFragment) item : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回键由首页处理，不退出页面
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never closes this activity: it calls backToTop on the home fragment,
            // and returning true blocks the default finish, even while the mine page is showing.
            if (getMainFragment() != null) {
                getMainFragment().backToTop();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * @param status 用户状态(0:去绑卡；2:次数限制；3:灰名单；6:未实名，去实名)
     */
    public void handleStatusCode(String status) {
        // Switching on a String dereferences it, so a null status throws NullPointerException.
        // Statuses "1", "4" and "5", and any unknown value, do nothing.
        switch (status) {
            case "1":
            case "4":
            case "5":
                break;

            case "2":
                // Status "2" only shows a toast and does not block anything further.
                ToastUtils.show(R.string.limit_today_hint);
                break;

            case "3":
                // Status "3" shows a confirm dialog; the positive button dismisses it and opens
                // ride records using the dialog's context, and the negative button does nothing.
                DialogUtils.showConfirmDialog(this, R.string.grey_list_hint, new CommonDialog.ButtonListener() {
                    @Override
                    public void onNegativeClick(CommonDialog dialog) {

                    }

                    @Override
                    public void onPositiveClick(CommonDialog dialog) {
                        dialog.dismiss();
                        RidingRecordActivity.start(dialog.getContext());
                    }
                });
                break;
            case "0":
                // Status "0" shows a choice dialog. The negative button only dismisses it; the
                // positive button also opens the payment selection screen.
                DialogUtils.showChoiceDialog(this, R.string.bind_pay_first, new CommonDialog.ButtonListener() {
                    @Override
                    public void onNegativeClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(CommonDialog dialog) {
                        dialog.dismiss();
                        PaySelectEmptyActivity.start(dialog.getContext());
                    }
                });
                break;
            // Status "6" hands off to the presenter's fetchCertification and shows nothing here.
            case "6":
                ((MainPresenter) mPresenter).fetchCertification();
                break;
            default:
                break;
        }
    }
}
