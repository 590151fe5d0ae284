package com.zalnerix.base.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Dialog form of the base fragment; BasePresenterDialogFragment adds the presenter on top.
 */
public class BaseDialogFragment extends DialogFragment {
}
