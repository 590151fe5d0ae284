/*
 * Forwards WebView title and file-chooser events to listeners supplied by H5Fragment through
 * H5WebViewHelper. Multi-file requests arrive through onShowFileChooser. The single-file
 * openFileChooser helpers all pass through invokeFileChooser to the legacy listener method.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class H5WebChromeClient extends WebChromeClient {

    private TitleListener titleListener;
    private FileChooserListener fileChooserListener;

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (titleListener != null) {
            titleListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserListener != null) {
            fileChooserListener.onMultiFileChoose(filePathCallback);
        }
        // Returning true tells the WebView that filePathCallback will be answered later, here by
        // H5Activity.onActivityResult.
        return true;
    }

    public void invokeFileChooser(ValueCallback<Uri> uploadFile) {
        if (fileChooserListener != null) {
            fileChooserListener.onLegacyFileChoose(uploadFile);
        }
    }

    /**
     * Both overloads ignore the accept type and capture hints and open the same image chooser.
     */
    public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType) {
        invokeFileChooser(uploadMsg);
    }

    public void openFileChooserWithTypes(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        invokeFileChooser(uploadMsg);
    }

    public interface TitleListener {

        void onReceivedTitle(WebView view, String title);
    }

    public interface FileChooserListener {

        void onLegacyFileChoose(ValueCallback<Uri> valueCallback);

        void onMultiFileChoose(ValueCallback<Uri[]> valueCallback);
    }
}
