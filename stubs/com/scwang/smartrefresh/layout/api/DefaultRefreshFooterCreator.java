// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator: builds the footer every layout
// without one gets.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
