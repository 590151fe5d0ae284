/*
 * Adds the layout, view model and setup hooks that ZLazyFragment calls while building its view.
 */
package xuqk.github.zlibrary.baseui;

import android.os.Bundle;

public interface LazyView<VM> extends BaseView {

    int getLayoutId();

    String getViewModelKey();

    VM getViewModel();

    boolean isEventBusEnabled();

    void initData();

    void initView(Bundle savedInstanceState);
}
