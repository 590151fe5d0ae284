// Stand-in for SmartRefreshLayout's ClassicsFooter: a text footer telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A plain TextView that only changes its text; the library's ClassicsFooter is a layout that also
 * shows an arrow and a progress image beside the text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private static final String TEXT_PULL = "上拉加载更多";
    private static final String TEXT_RELEASE = "松开加载更多";
    private static final String TEXT_LOADING = "加载中…";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";
    private static final String TEXT_NOTHING = "没有更多了";

    /** How long (ms) the result text stays before the footer slides away. */
    private int mFinishDuration = 500;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.GRAY);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        setText(TEXT_PULL);
    }

    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            setText(success ? TEXT_FINISH : TEXT_FAILED);
        }
        return mFinishDuration;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            setText(noMoreData ? TEXT_NOTHING : TEXT_PULL);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                setText(TEXT_PULL);
                break;
            case ReleaseToLoad:
                setText(TEXT_RELEASE);
                break;
            case LoadReleased:
            case Loading:
                setText(TEXT_LOADING);
                break;
            default:
                break;
        }
    }
}
