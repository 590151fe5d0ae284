/*
 * View contract with two text inputs and one call that enables or disables input.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.view;

import android.widget.EditText;

public interface PayInputView {
    EditText getFirstInput();

    EditText getSecondInput();

    void setInputEnabled(boolean enable);
}
