/*
 * Forwards WebView chrome events to optional listeners: page titles go to a TitleListener, and
 * file-picker requests go to a FileChooserListener. Multi-file requests arrive through
 * onShowFileChooser. Single-file requests arrive through the two openFileChooser overloads, which
 * ignore their accept and capture strings and pass through requestFileChooser. While a listener is
 * null, its events are dropped.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class H5ChromeClient extends WebChromeClient {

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
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserListener != null) {
            fileChooserListener.onMultipleFilesRequested(filePathCallback);
        }
        return true;
    }

    public void requestFileChooser(ValueCallback<Uri> uploadMsg) {
        if (fileChooserListener != null) {
            fileChooserListener.onSingleFileRequested(uploadMsg);
        }
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg, String captureType) {
        requestFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        requestFileChooser(uploadMsg);
    }


    public interface FileChooserListener {
        void onSingleFileRequested(ValueCallback<Uri> uploadFile);
        void onMultipleFilesRequested(ValueCallback<Uri[]> uploadFiles);
    }

    public interface TitleListener {
        void onReceivedTitle(WebView view, String title);
    }
}
