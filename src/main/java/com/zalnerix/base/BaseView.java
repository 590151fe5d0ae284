/*
 * View contract for presenters, adding no members to IBaseApiAction.
 */
package com.zalnerix.base;

import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;

public interface BaseView extends IBaseApiAction {

}
