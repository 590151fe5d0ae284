// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator: builds the header every layout
// without one gets.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
