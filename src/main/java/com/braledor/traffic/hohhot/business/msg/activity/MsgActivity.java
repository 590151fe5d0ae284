/*
 * Message list screen that binds a root layout, a toolbar and a recycler view and supplies a
 * MsgPresenter to the base activity. It exposes those views through getters so code outside the
 * activity can fill the list and the toolbar.
 */
package com.braledor.traffic.hohhot.business.msg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.msg.presenter.MsgPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class MsgActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return createMsgPresenter();
    }

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.toolbar)
    UniformToolbar toolbar;
    @BindView(R.id.msgListV)
    RecyclerView msgListV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Protected factory behind createPresenter, so a subclass can return a different MsgPresenter.
     */
    protected MsgPresenter createMsgPresenter() {
        return new MsgPresenter();
    }

    public RecyclerView getMsgListV() {
        return msgListV;
    }

    public View getEmptyView() {
        // Inflates a new view on every call; rootView is passed only for layout parameters and
        // attachToRoot is false, so the view is not added to the screen until the caller places
        // it.
        return LayoutInflater.from(MsgActivity.this).inflate(R.layout.list_empty_view, rootView, false);
    }

    public UniformToolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_new;
    }
}
