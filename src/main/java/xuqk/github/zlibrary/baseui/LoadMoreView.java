/*
 * Callbacks for showing refresh and paging outcomes on a list screen.
 */
package xuqk.github.zlibrary.baseui;

public interface LoadMoreView extends BaseView {
    void loadMoreComplete();

    void loadMoreEnd();

    void showRefreshError();

    void showEmptyView();

    void loadMoreFail();
}
