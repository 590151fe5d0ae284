/*
 * Abstract presenter base that holds the view it was constructed with.
 */
package com.zalnerix.base;

public abstract class BasePresenter<T extends BaseView> {

  protected T view;

  public BasePresenter(T view) {
    this.view = view;
  }

}
