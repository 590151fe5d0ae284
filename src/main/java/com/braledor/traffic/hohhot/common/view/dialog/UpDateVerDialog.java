/*
 * Shows an update offer built from an UpdateResponse and then reports download progress in the
 * same dialog. setUpdateResponse must come before showDialog because initView reads it when the
 * view is created, and a listener must be set before any button is tapped. Clicks go back through
 * OnClickListener, and the caller drives showDownloading, setProgress and showFinished as the
 * download moves on.
 */
package com.braledor.traffic.hohhot.common.view.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.presentation.adapter.UpdateVerAdapter;

/**
 * Version update dialog: the new version's notes, then the download progress once the user
 * chooses to update.
 */
public class UpDateVerDialog extends BaseDialog {

    /**
     * Tag under which showDialog adds the fragment, so the dialog can be found again through the
     * FragmentManager.
     */
    public static final String TAG = UpDateVerDialog.class.getSimpleName();

    private TextView mTvVersion;
    private RecyclerView mRvTips;
    private ProgressBar mPbProgress;
    private TextView mTvProgress;
    private TextView mTvUpdate;
    private TextView mTvLater;
    private View mIvClose;

    /**
     * Held only in memory and read once in initView; it must be set before the view is created.
     */
    private UpdateResponse updateResponse;
    private OnClickListener listener;

    public interface OnClickListener {
        void onUpdateClick(UpDateVerDialog dialog);

        void onLaterClick(UpDateVerDialog dialog);

        void onCloseClick(UpDateVerDialog dialog);
    }

    public UpDateVerDialog showDialog(FragmentManager fm) {
        show(fm, TAG);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update_ver;
    }

    @Override
    public void initView(View view) {
        mTvVersion = view.findViewById(R.id.tv_update_version);
        mRvTips = view.findViewById(R.id.rv_update_tips);
        mPbProgress = view.findViewById(R.id.pb_update_progress);
        mTvProgress = view.findViewById(R.id.tv_update_progress);
        mTvUpdate = view.findViewById(R.id.tv_update_now);
        mTvLater = view.findViewById(R.id.tv_update_later);
        mIvClose = view.findViewById(R.id.iv_update_close);

        mTvVersion.setText(updateResponse.getVersionName());
        UpdateVerAdapter adapter = new UpdateVerAdapter(getActivity());
        mRvTips.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTips.setAdapter(adapter);
        adapter.setList(updateResponse.getContent());
        // A max of 100 lets setProgress take a percent directly: 45 fills 45 of 100 steps and
        // shows "45%".
        mPbProgress.setMax(100);
        // Progress views stay hidden until showDownloading swaps them in for the update button.
        mPbProgress.setVisibility(View.GONE);
        mTvProgress.setVisibility(View.GONE);

        // Update only notifies the listener and leaves the dialog open, so the same dialog can
        // show the download.
        mTvUpdate.setOnClickListener(v -> listener.onUpdateClick(this));
        // "Later" closes the dialog; the listener stops a download that is running.
        mTvLater.setOnClickListener(v -> {
            dismiss();
            listener.onLaterClick(this);
        });
        // Close does not dismiss by itself; the listener decides whether the dialog goes away.
        mIvClose.setOnClickListener(v -> listener.onCloseClick(this));
    }

    /**
     * The user chose to update: the update button gives way to the progress views.
     */
    public void showDownloading() {
        mTvUpdate.setVisibility(View.GONE);
        mPbProgress.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        // Resets the bar so a new download starts from empty.
        mPbProgress.setProgress(0);
        mTvProgress.setText(R.string.update_downloading);
    }

    public void showDownloadStart() {
        // Same as setProgress(0), which also replaces the downloading text with "0%".
        setProgress(0);
    }

    public void setProgress(int percent) {
        mPbProgress.setProgress(percent);
        mTvProgress.setText(percent + "%");
    }

    public void showFinished() {
        // Forces a full bar even if the last reported percent was below 100.
        mPbProgress.setProgress(100);
        mTvProgress.setText(R.string.update_download_finished);
    }

    public UpDateVerDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public UpDateVerDialog setUpdateResponse(UpdateResponse updateResponse) {
        this.updateResponse = updateResponse;
        return this;
    }
}
