// Stand-in for SmartRefreshLayout's RefreshInternal: what the layout needs from a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Called whenever the part moves; offset is how far it is shown, percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /** Called when refreshing or loading ends; returns how long (ms) to keep showing the result. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
