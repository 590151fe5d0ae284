/*
 * Dialog fragment that holds a presenter callers inject through setPresenter.
 */
package com.zalnerix.base.fragment;

import com.zalnerix.base.BasePresenter;

public class BasePresenterDialogFragment<T extends BasePresenter> extends
    BaseDialogFragment {

  /**
   * Null until setPresenter is called.
   */
  protected T presenter;

  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }
}
