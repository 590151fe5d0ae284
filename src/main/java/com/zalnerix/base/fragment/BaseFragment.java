/*
 * Base fragment that forwards loading and toast requests to its host activity, but only while
 * attached and only if the activity implements IBaseApiAction; otherwise the requests are dropped.
 * It also provides lazy loading: setUserVisibleHint and onCreateView share the userVisible and
 * viewCreated flags, so onVisible runs each time the fragment becomes visible with a created view,
 * and onFirstVisible runs once. On creation it injects ARouter fields, then hands either the
 * arguments or the restored Icepick state to onArgumentsReady.
 */
package com.zalnerix.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import icepick.Icepick;

public class BaseFragment extends RxFragment implements IBaseApiAction {

  /**
   * Linear scan of the manager's current fragments that returns the first BaseFragment whose key
   * equals key, or null if none matches. key must be non-null because equals is called on it.
   */
  public static BaseFragment findByKey(FragmentManager manager, String key) {
    for (Fragment fragment : manager.getFragments()) {
      if (fragment instanceof BaseFragment) {
        BaseFragment base = (BaseFragment) fragment;
        if (key.equals(base.getKey())) {
          return base;
        }
      }
    }
    return null;
  }

  /**
   * Optional tag matched by findByKey; it stays null until setKey is called.
   */
  private String key;
  private boolean userVisible = false;
  private boolean viewCreated = false;
  /**
   * Set once onFirstVisible has run, so that hook never repeats for this instance.
   */
  private boolean dataLoaded = false;

  @Override
  public void showLoading(String message) {
    // When the fragment is detached or the activity is not an IBaseApiAction, the request is
    // ignored; the same guard is used by each forwarding method below.
    if (isAdded() && getActivity() instanceof IBaseApiAction) {
      ((IBaseApiAction) getActivity()).showLoading(message);
    }
  }

  @Override
  public void showLoading(int resId) {
    if (isAdded() && getActivity() instanceof IBaseApiAction) {
      ((IBaseApiAction) getActivity()).showLoading(resId);
    }
  }

  @Override
  public void dismissLoading() {
    if (isAdded() && getActivity() instanceof IBaseApiAction) {
      ((IBaseApiAction) getActivity()).dismissLoading();
    }
  }

  @Override
  public void showToast(String message) {
    if (isAdded() && getActivity() instanceof IBaseApiAction) {
      ((IBaseApiAction) getActivity()).showToast(message);
    }
  }

  @Override
  public void showToast(int resId) {
    if (isAdded() && getActivity() instanceof IBaseApiAction) {
      ((IBaseApiAction) getActivity()).showToast(resId);
    }
  }

  @Override
  public <T> LifecycleTransformer<T> getLifecycleTransformer() {
    // Streams bound with this transformer end when the view is destroyed rather than the fragment,
    // matching the lifetime of the views they update.
    return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before handleArguments, so onArgumentsReady already sees the injected fields.
    ARouter.getInstance().inject(this);
    handleArguments(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Handles a visible hint that arrived before the view existed. viewCreated is set only
    // afterwards, so this call and the one in setUserVisibleHint do not both fire for the same
    // hint.
    if (userVisible) {
      lazyLoad();
    }
    viewCreated = true;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.userVisible = isVisibleToUser;
    // Example: a true hint before onCreateView only records userVisible, while a true hint after
    // it calls lazyLoad at once. Each later true hint calls onVisible again.
    if (isVisibleToUser && viewCreated) {
      lazyLoad();
    }
  }

  private void lazyLoad() {
    // When the fragment is not attached nothing runs and dataLoaded stays false, so the
    // first-visible work happens on a later attempt.
    if (!isAdded()) {
      return;
    }
    onVisible();
    if (!dataLoaded) {
      onFirstVisible();
      dataLoaded = true;
    }
  }

  private void handleArguments(Bundle savedInstanceState) {
    // A fresh start reads the arguments. After recreation, Icepick restores the fields and the
    // saved bundle itself is passed, so onArgumentsReady receives the saved state rather than the
    // original arguments.
    if (savedInstanceState == null) {
      onArgumentsReady(getArguments());
    } else {
      Icepick.restoreInstanceState(this, savedInstanceState);
      onArgumentsReady(savedInstanceState);
    }
  }

  protected void onFirstVisible() {

  }

  protected void onVisible() {

  }

  protected void onArgumentsReady(Bundle arguments) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Paired with the restore in handleArguments.
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void setEnableButton(boolean enable) {

  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
