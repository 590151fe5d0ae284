/*
 * Shows the "hold card to phone" screen of online NFC recharge and passes detected tags to a
 * ReadNfcPresenter that reads the card. The host activity delivers NFC intents through
 * handleNfcIntent and new arguments through updateArguments; both go to the presenter, which is
 * created in initView. A tag that comes in before the presenter exists is held in pendingTag and
 * read once the view is set up. The presenter calls back through setCurrentState to switch between
 * the stick-card and write-card prompts, and through finish to close the activity.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp.ReadNfcContract;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.mvp.ReadNfcPresenter;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeStateImageView;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

public class NfcReadCardFragment extends TBasePresenterFragment<ReadNfcContract.Presenter>
        implements ReadNfcContract.View {

    @BindView(R.id.include_recharge_state_image)
    RechargeStateImageView mRechargeStateImageView;
    @BindView(R.id.tv_write_failed_tips)
    TextView mWriteFailedTips;
    @BindView(R.id.tv_write_card_tips)
    TextView mWriteCardTips;
    @BindView(R.id.iv_stick_card)
    ImageView mImageView;

    /**
     * Holds a tag delivered by handleNfcIntent while presenter was still null; initView reads it
     * and clears it.
     */
    private Parcelable pendingTag;
    private AnimationSet animationSet;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nfc_read_card;
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist before restoreState and the pending-tag read below, so it is
        // created first.
        presenter = new ReadNfcPresenter(this);
        initAnimation();
        // Loads the fragment arguments into the presenter. updateArguments reuses this same path
        // later.
        presenter.restoreState(getArguments());

        // A tag that arrived before the presenter existed is handled now
        if (pendingTag != null) {
            presenter.readCard(pendingTag);
            pendingTag = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers this fragment with the host only when the host is a RechargeOnlineActivity, so
        // that it can route NFC intents here; other hosts get no callback.
        if (getActivity() != null && getActivity() instanceof RechargeOnlineActivity) {
            ((RechargeOnlineActivity) getActivity()).onFragmentSelected(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slide-and-fade hint on every resume, so it replays when the user returns to
        // the screen.
        mImageView.startAnimation(animationSet);
    }

    private void initAnimation() {
        // Moves the card image from 300 pixels below its place up to its final position, with no
        // horizontal movement.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 300, 0);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);

        // Passing true makes both child animations share one interpolator.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);
        // Setting the duration on the set applies 2000 ms to both the slide and the fade.
        animationSet.setDuration(2000);
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setCurrentState(int stage) {
        // Stage 0 hides the tip and shows the stick-card state. Any other value shows the
        // write-card tip with image state 2. The text is set even while hidden, so it is ready
        // when shown.
        if (stage == 0) {
            mWriteCardTips.setVisibility(View.GONE);
            mRechargeStateImageView.setRechargeState(0);
            mWriteCardTips.setText(R.string.recharge_nfc_stick_card_tips);
        } else {
            mRechargeStateImageView.setRechargeState(2);
            mWriteCardTips.setVisibility(View.VISIBLE);
            mWriteCardTips.setText(R.string.recharge_nfc_write_card_tips);
        }
    }

    @OnClick(R.id.tv_write_failed_tips)
    public void onViewClicked() {
        presenter.navigateToDetail();
    }

    /**
     * Must be called only after initView, because presenter is assigned there.
     */
    public void updateArguments(Bundle bundle) {
        presenter.restoreState(bundle);
    }

    /**
     * Extracts the tag from NfcAdapter.EXTRA_TAG. If the view is not set up yet, a later intent
     * overwrites any earlier pending tag, so only the latest one is read.
     */
    public void handleNfcIntent(Intent intent) {
        Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (presenter == null) {
            pendingTag = tag;
        } else {
            presenter.readCard(tag);
        }
    }
}
