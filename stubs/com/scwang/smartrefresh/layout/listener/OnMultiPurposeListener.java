// Stand-in for SmartRefreshLayout's OnMultiPurposeListener: header/footer movement, finish,
// state, refresh and load-more callbacks in one listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener, OnStateChangedListener {

    /** The user drags the header; percent is offset / headerHeight. */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves by itself after the finger is lifted. */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    /** The user drags the footer; percent is offset / footerHeight. */
    void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    /** The footer moves by itself after the finger is lifted. */
    void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);
}
