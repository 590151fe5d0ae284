/*
 * Declares the navigation, activity-result and dialog actions a screen offers, so code holding
 * only this interface can drive the screen without touching the Activity or Fragment.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Intent;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

public interface BaseView {
    void onBackPressed();

    void finish();

    void setResult(int resultCode);

    void setResult(int resultCode, Intent data);

    void navigateTo(Class clazz);

    void navigateTo(Intent intent);

    void navigateTo(Class clazz, Intent intent);

    void navigateForResult(Class clazz, Intent intent, int requestCode);

    void showConvertDialog(ViewConvertListener convertListener);

    void showDialog(BaseNiceDialog dialog);

    /**
     * Takes a name, not a dialog: the implementation shown builds the dialog and keeps it so
     * dismissDialog can close it.
     */
    void showLayoutDialog(String layoutModelName);

    void dismissDialog();

    void startDialogActivity(Class clazz);

    void startDialogActivityForResult(Class clazz);
}
