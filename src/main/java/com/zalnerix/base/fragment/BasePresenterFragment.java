/*
 * Fragment base holding a presenter that callers inject through setPresenter; it is null until
 * then.
 */
package com.zalnerix.base.fragment;

import com.zalnerix.base.BasePresenter;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {

  protected T presenter;

  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }
}
