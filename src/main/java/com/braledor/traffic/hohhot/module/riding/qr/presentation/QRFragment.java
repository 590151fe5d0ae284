/*
 * Shows the riding QR code, the user's head photo and status images, and forwards taps to a
 * QRPresenter it creates with itself as both the QR view and the pay-management view. The photo
 * loads on first visibility, and the QR code is refreshed on first visibility and on every resume.
 * Becoming visible keeps the screen on and raises brightness to full; becoming hidden or invisible
 * restores the saved brightness. Tapping the code or its hint asks the presenter for a refresh
 * that also acts on abnormal states, and a popup menu, built lazily, offers the riding record, a
 * desktop shortcut and the service dialer. Loading dialogs are shown or dismissed only while the
 * fragment is visible to the user.
 */
package com.braledor.traffic.hohhot.module.riding.qr.presentation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DesktopUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.utils.WindowUtils;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavContract;
import com.braledor.traffic.hohhot.module.riding.qr.mvp.QRContract;
import com.braledor.traffic.hohhot.module.riding.qr.mvp.QRPresenter;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;
import com.bumptech.glide.Glide;

/**
 * 乘车二维码界面
 */
public class QRFragment extends TBasePresenterFragment<QRPresenter> implements PayManageNavContract.View, QRContract.View {

    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCode;
    @BindView(R.id.tv_hint_text)
    TextView mHintText;
    @BindView(R.id.iv_head_photo)
    ImageView mHeadPhoto;
    @BindView(R.id.iv_tips)
    ImageView mTips;
    @BindView(R.id.iv_menu)
    ImageView mMenu;

    /**
     * Brightness read before forcing full brightness; it stays 0 until raiseBrightness runs, and
     * restoreBrightness treats 0 as nothing to restore.
     */
    private float savedBrightness;
    /**
     * Built on the first menu tap and reused afterwards.
     */
    private PopupWindow morePopup;
    /**
     * Created with the fragment object, before any view exists; the fragment is passed as both
     * view arguments.
     */
    private QRContract.Presenter qrPresenter = new QRPresenter(this, this);

    @Override
    protected void initView(android.view.View rootView) {
        super.initView(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_riding_qr;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        raiseBrightness();
    }

    @Override
    protected void onFirstVisible() {
        // The photo loads once here; refresh(false) never triggers dispatch actions, so a
        // non-normal state only draws its status image.
        super.onFirstVisible();
        qrPresenter.loadHeadPhoto();
        qrPresenter.refresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the code is regenerated whenever the host returns to the
        // foreground.
        qrPresenter.refresh(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through a fragment transaction restores brightness; setUserVisibleHint below
        // covers pager-style visibility changes.
        if (hidden) {
            restoreBrightness();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            restoreBrightness();
        }
    }

    /**
     * Reads the current brightness before setting 1.0, the maximum, so it can be put back; this
     * runs on every onVisible.
     */
    private void raiseBrightness() {
        WindowUtils.setKeepScreenOn(true);
        savedBrightness = WindowUtils.getScreenBrightness();
        WindowUtils.setScreenBrightness(1.0f);
    }

    private void restoreBrightness() {
        // A saved value of 0 or less is skipped, which covers a hide before the screen was ever
        // shown; keep-screen-on is left unchanged in that case.
        if (savedBrightness <= 0) {
            return;
        }
        WindowUtils.setKeepScreenOn(false);
        WindowUtils.setScreenBrightness(savedBrightness);
    }

    @Override
    public void showHeadPhoto(String photo) {
        // An empty or null photo falls back to the default portrait and the normal tip image.
        // Otherwise the string is read as hex, converted to bytes for Glide, and the student tip
        // image is shown.
        if (TextUtils.isEmpty(photo)) {
            Glide.with(this).load(R.mipmap.default_head_portrait).into(mHeadPhoto);
            Glide.with(this).load(R.mipmap.bind_card_normal).into(mTips);
        } else {
            byte[] bytes = StringUtils.hexStringToBytes(photo);
            Glide.with(this).load(bytes).into(mHeadPhoto);
            Glide.with(this).load(R.mipmap.bind_card_student).into(mTips);
        }
    }

    @Override
    public void showQrBitmap(Bitmap bitmap) {
        // A null bitmap leaves the view unchanged, which after disableQrView means the blank
        // drawable.
        if (bitmap == null) {
            return;
        }

        mQrCode.setImageBitmap(bitmap);

        // Each SpanUtils setter styles the segment appended just before it, so only "刷新" is
        // underlined in the primary color and the warning is grey.
        CharSequence showText = new SpanUtils()
                .append("乘车码每分钟自动").append(" ")
                .append("刷新").setUnderline().setForegroundColor(getResources().getColor(R.color.colorPrimary))
                .append(" ，请勿泄露").setForegroundColor(getResources().getColor(R.color.color_999999))
                .create();

        mHintText.setText(showText);
    }

    @Override
    public void showStatus(String status) {
        // Status "5" and unknown codes change nothing, so the previous image and hint stay.
        switch (status) {
            case "0"://未绑卡
                showStatusImage(R.mipmap.qr_unbund_card, R.string.bind_pay_first, R.string.handle_it);
                break;
            case "2"://限额
                showStatusImage(R.mipmap.qr_limit_today, R.string.limit_today_hint, R.string.handle_it);
                break;
            case "3"://灰名单
                showStatusImage(R.mipmap.qr_arrearage, R.string.grey_list_hint, R.string.handle_it);
                break;
            case "4"://黑名单
                showStatusImage(R.mipmap.qr_arrearage, R.string.black_list_hint, R.string.handle_it);
                break;
            case "6"://无网络
                showStatusImage(R.mipmap.qr_no_network, R.string.no_internet_hint, R.string.handle_it);
                break;
            case "5":
            default:
                break;
        }
    }

    private void showStatusImage(@DrawableRes int qrResId, @StringRes int hintResId, @StringRes int actionResId) {
        mQrCode.setImageResource(qrResId);

        // The color and underline apply only to the action segment after the comma.
        CharSequence showText = new SpanUtils()
                .append(getResources().getString(hintResId)).append("，")
                .append(getResources().getString(actionResId))
                .setForegroundColor(getResources().getColor(R.color.colorPrimary))
                .setUnderline()
                .create();

        mHintText.setText(showText);
    }

    @Override
    public void enableQrView() {
        setQrEnabled(true);
    }

    @Override
    public void disableQrView() {
        // A colorless ColorDrawable blanks out the previous code while a new one is generated.
        mQrCode.setImageDrawable(new ColorDrawable());
        setQrEnabled(false);
    }

    private void setQrEnabled(boolean enabled) {
        // Both the image and the hint are toggled because both start a refresh when tapped.
        mHintText.setEnabled(enabled);
        mQrCode.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's refresh timer and unregisters it from the bus when the view is
        // torn down.
        qrPresenter.onDestroy();
    }

    @OnClick({R.id.tv_phone, R.id.iv_qr_code, R.id.tv_hint_text, R.id.iv_menu})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_menu://更多
                showMoreMenu();
                break;
            // refresh(true) lets the presenter act on abnormal states (merchant loading, riding
            // record, dialer) instead of only redrawing.
            case R.id.iv_qr_code:
            case R.id.tv_hint_text:
                //点击刷新二维码
                qrPresenter.refresh(true);
                break;
            case R.id.tv_phone://联系我们
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000")));
                break;
            default:
                break;
        }
    }

    private void showMoreMenu() {
        // Avoids building the popup when the fragment is detached and has no activity to inflate
        // from.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (morePopup == null) {
            android.view.View root = LayoutInflater.from(getActivity()).inflate(R.layout.popup_qr_more, null, false);
            // Width is fixed at 175dp; -2 is the wrap-content height.
            morePopup = new PopupWindow(root, ConvertUtils.dp2px(175), -2);
            android.view.View.OnClickListener listener = this::onMoreMenuClick;
            root.findViewById(R.id.ll_riding_record).setOnClickListener(listener);
            root.findViewById(R.id.ll_add_shortcut).setOnClickListener(listener);
            root.findViewById(R.id.ll_contact_service).setOnClickListener(listener);
            // Outside-touchable, focusable and a background drawable together let a tap outside
            // the popup close it.
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        // Shifts the popup 140.5dp left and 10dp up from the menu icon's bottom-left corner.
        morePopup.showAsDropDown(mMenu, -ConvertUtils.dp2px(140.5f), -ConvertUtils.dp2px(10));
    }

    private void onMoreMenuClick(android.view.View itemV) {
        switch (itemV.getId()) {
            case R.id.ll_riding_record://乘车记录
                Navigation.navigateToRidingRecord(getContext(), null);
                break;
            case R.id.ll_add_shortcut://添加到桌面
                DesktopUtils.addShortcut(getContext(), MainActivity.class, "乘车二维码", R.mipmap.ic_launcher);
                break;
            case R.id.ll_contact_service://联系客服
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000")));
                break;
            default:
                break;
        }
        // Dismissed after every item, including unmatched ids.
        morePopup.dismiss();
    }

    /*仅在界面对用户可见时显示或关闭加载框*/

    @Override
    public void showLoading(int resId) {
        if (getUserVisibleHint()) {
            super.showLoading(resId);
        }
    }

    @Override
    public void showLoading(String loadingText) {
        if (getUserVisibleHint()) {
            super.showLoading(loadingText);
        }
    }

    @Override
    public void dismissLoading() {
        if (getUserVisibleHint()) {
            super.dismissLoading();
        }
    }
}
