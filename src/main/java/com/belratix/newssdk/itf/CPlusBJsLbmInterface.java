/*
 * Bridges a page's JavaScript to native code: each constructor turns on JavaScript, registers an
 * anonymous object under the name _CPLUSB whose @JavascriptInterface methods the page calls, then
 * installs a pass-through chrome client. The first constructor serves a list page and opens tapped
 * items in an activity class given by the caller. The second serves a detail page: it opens items
 * in another instance of the hosting activity's class and closes that activity on pageBack. Bridge
 * methods run on WebView's bridge thread, so starting activities, loading URLs and finishing are
 * all posted to the WebView. Clicks and events are reported through MAgent.onRecommCliEvent with
 * the label "Recomm_cli".
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.tools.TLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * C+B APP JS交互方法<br>
 */
public class CPlusBJsLbmInterface {

	//当前上下文
    private Context context;

    /**
     * 通过反射的方法与webview之间
     * 进行交互
     * @param spot
     *            重新加载时使用的页面地址
     * @param context
     * @param webView
     * @param detailActClass
     * @param mid
     * @param DetailActivity
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsLbmInterface(final String spot, final Context context, final WebView webView, final Class detailActClass, final String mid, final ContentViewActivity DetailActivity) {
        // JavaScript must be on for the page to reach the _CPLUSB object registered below.
        webView.getSettings().setJavaScriptEnabled(true);

        // Only methods marked @JavascriptInterface are callable from the page, and they run on the
        // bridge thread, not the UI thread.
        Object object = new Object() {

            @JavascriptInterface
            public void sendMarketMes(String a) {
                // Reads marketId only to check that it is present; malformed JSON or a missing key
                // ends in the caught JSONException and nothing else happens.
                System.out.println("sendMarketMes=" + a);
                try {
                    JSONObject jsonobject = new JSONObject(a);
                    jsonobject.getString("marketId");
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

            //C+B调用该方法用于用户点击打开了文章
            @JavascriptInterface
            public String getItemInfo(String a) {
                // Expects JSON such as {"itemid":"42","uri":"..."}. Both keys are required:
                // getString throws if either is missing, so no activity opens and no event is
                // logged. The page always gets back an empty JSON object, "{}".
                TLog.log("ttt getItemInfo a=" + a);
                Log.e("TAG", "getItemInfo");
                try {

                    JSONObject json = new JSONObject(a);
                    final String itemId = json.getString("itemid");
                    final String uri = json.getString("uri");
                    System.out.println("ttt itemId=" + itemId + ",uri=" + uri);

                    // The activity start is posted because this method runs on the bridge thread.
                    // The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), detailActClass);
                            // url carries the tapped item, spot and set are sent empty, and mid
                            // passes the caller's ad spot through.
                            intent.putExtra("url", uri);
                            intent.putExtra("spot", "");
                            intent.putExtra("mid", mid);
                            intent.putExtra("set", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });

                    // Only a non-empty itemid logs a "click" event; an empty id still opens the
                    // page.
                    if (itemId != null && !"".equals(itemId)) {
                        com.belratix.android.MAgent.onRecommCliEvent(context, "click", "Recomm_cli", json.toString());
                    }
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                return new JSONObject().toString();
            }

            @JavascriptInterface
            public String _getCurrentList(String json) {
                // Logs the argument and gives the page an empty string.
                System.out.println("lbm _getCurrentList json =" + json);
                return "";
            }

            @JavascriptInterface
            public String _getTabList(String json) {
                // Logs the argument and gives the page an empty string.
                System.out.println("lbm _getTabList json =" + json);
                return "";
            }

            //C+B调用这个方法重新加载列表页
            @JavascriptInterface
            public String reloadList() {
                // Probes NewsAgent.getWebviewUrl() asynchronously and returns "" at once; the page
                // only changes later, from the callback.
                TLog.log("reloadList1111111111111111..");
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(NewsAgent.getWebviewUrl())
                        .build();
                Call call = okHttpClient.newCall(request);
                // OkHttp calls back on its own worker thread, so both branches post their WebView
                // work.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any network failure, such as no connection or a timeout, loads
                                // the offline page bundled in assets.
                                webView.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        TLog.log("CPlusBJsInterface response=" + response);
                        // Only reachability matters, so the body is closed unread; any HTTP
                        // status, 404 or 500 included, takes this branch.
                        response.close();
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the ChromeClientDelegate set by the constructor, so
                                // from now on only progress is handled: the view becomes visible
                                // once progress reaches 100.
                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                // Reloads spot, the page address given to the constructor, not the
                                // URL that was probed.
                                webView.loadUrl(spot);
                            }
                        });
                    }
                });
                return "";
            }

            //C+B调用这个方法获取接入方的一些信息
            @JavascriptInterface
            public String _getIntegratedInfo() {
                // Returns one JSON string such as
                // {"uuid":...,"appkey":...,"locations":0,"appid":...,"adspot":mid,"mobType":1};
                // locations and mobType are fixed values.
                TLog.log("ttt _getIntegratedInfo ");
                System.out.println("lbm _getIntegratedInfo=");
                JSONObject json = new JSONObject();
                try {
                    json.put("uuid", NewsAgent.getUuid());
                    json.put("appkey", NewsAgent.getAppKey());
                    json.put("locations", 0);
                    json.put("appid", NewsAgent.getAppid());
                    json.put("adspot", mid);
                    json.put("mobType", 1);
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                System.out.println("_getIntegratedINfo re json=" + json.toString());
                return json.toString();
            }

            //C+B调用这个方法获取地理位置
            @JavascriptInterface
            public String getLocation() {
                // Always reports location as 0; no position is read.
                System.out.println("getLocation=");
                JSONObject json = new JSONObject();
                try {
                    json.put("location", 0);
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }

                return json.toString();
            }

            //C+B 开始调用了方法发送C端的各种事件。
            @JavascriptInterface
            public void sendEvent(final String eventJson) {

                System.out.println("sendEvent \u5217\u8868\u9875 =" + eventJson);
                try {
                    // Needs both itemid and eventTag; if either is missing the call throws and no
                    // event is sent.
                    JSONObject jsonobject = new JSONObject(eventJson);
                    final String newsid = jsonobject.getString("itemid");
                    String eventtag = jsonobject.getString("eventTag");

                    // Any tag containing "close" becomes "unlike". Any containing "belratix_share"
                    // collapses to exactly that, e.g. "belratix_share_wx" becomes
                    // "belratix_share". "close" is checked first, so "close_belratix_share"
                    // becomes "unlike". Other tags pass through unchanged.
                    if (eventtag.contains("close")){
                        eventtag = "unlike" ;
                    }else if (eventtag.contains("belratix_share")){
                        eventtag = "belratix_share" ;
                    }
                    // Only events with a non-empty item id are reported, and the page's own JSON
                    // string is forwarded.
                    if (newsid != null && !"".equals(newsid)) {
                        com.belratix.android.MAgent.onRecommCliEvent(context, eventtag, "Recomm_cli", eventJson);
                    }
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        };


        // Both constructors use the same name, so page script reaches either bridge as _CPLUSB.
        webView.addJavascriptInterface(object, "_CPLUSB");
        // With null, the delegate wraps a plain WebChromeClient, so each forwarded callback gets
        // default behaviour.
        CPlusBJsLbmInterface.ChromeClientDelegate delegate = new CPlusBJsLbmInterface.ChromeClientDelegate(null);
        webView.setWebChromeClient(delegate);
    }

    /**
     * 详情页通过反射方法与webView进行交互，获取需要加载的信息
     * @param spot
     * @param context
     * @param webview
     * @param mid
     * @param detailActivity
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsLbmInterface(String spot, Context context, WebView webview, String mid, ContentViewActivity detailActivity) {

        // Final copy so the posted runnables can reach the hosting activity.
        final ContentViewActivity activity = detailActivity;
        webview.getSettings().setJavaScriptEnabled(true);
        Object object = new Object() {

            //C+B调用该方法关闭详情页
            @JavascriptInterface
            public String pageBack() {
                // Finishes the hosting activity on the WebView's thread and returns null to the
                // page.
                System.out.println("pageBack--------lbm.............");
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
                return null;
            }

            //C+B调用该方法用于用户点击打开了文章
            @JavascriptInterface
            public String getItemInfo(String a) {
                // Works like the list version, but reopens the item in the hosting activity's own
                // class and logs "clk" instead of "click".
                TLog.log("ttt getItemInfo a=" + a);
                try {

                    JSONObject json = new JSONObject(a);
                    final String itemId = json.getString("itemid");
                    final String uri = json.getString("uri");
                    System.out.println("ttt itemId=" + itemId + ",uri=" + uri);

                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), activity.getClass());
                            intent.putExtra("url", uri);
                            intent.putExtra("spot", "");
                            intent.putExtra("mid", mid);
                            intent.putExtra("set", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });

                    if (itemId != null && !"".equals(itemId)) {
                        com.belratix.android.MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", json.toString());
                    }
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                return new JSONObject().toString();
            }

            //C+B 开始调用了方法发送C端的各种事件。
            @JavascriptInterface
            public void sendEvent(final String s) {

                // Unlike the list version, this one needs eventTag and shareType but not itemid.
                // It reports every parsed event without checking for an item id, and a missing
                // shareType throws and drops the event.
                System.out.println("sendEvent \u8be6\u60c5\u9875=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String eventtag = jsonObject.getString("eventTag");
                    jsonObject.getString("shareType");

                    if (eventtag.contains("close")){
                        eventtag = "unlike" ;
                    }else if (eventtag.contains("belratix_share")){
                        eventtag = "belratix_share" ;
                    }

                    com.belratix.android.MAgent.onRecommCliEvent(context, eventtag, "Recomm_cli", s);

                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }

            }

            //C+B调用这个方法重新加载页面
            @JavascriptInterface
            public String reloadList() {
                // Both the probe and the reload use spot here, and the page gets "no" back at
                // once.
                TLog.log("reloadList2222222222222222222..");
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(spot)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                webview.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        TLog.log("CPlusBJsInterface response=" + response);
                        response.close();
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the delegate client as in the list version: the view is
                                // shown once progress reaches 100.
                                webview.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webview.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                webview.loadUrl(spot);
                            }
                        });
                    }

                });
                return "no";
            }
        };


        // Same name as the list bridge, so the page script works unchanged in both screens.
        webview.addJavascriptInterface(object, "_CPLUSB");
        CPlusBJsLbmInterface.ChromeClientDelegate delegate = new CPlusBJsLbmInterface.ChromeClientDelegate(null);
        webview.setWebChromeClient(delegate);
    }

    /**
     * Stands apart from the bridge: splitting "aaa_bb" on "_" gives ["aaa","bb"], and it prints
     * "bb".
     */
    public static void main(String[] args) {
        String sas = "aaa_bb";
        String[] splitSas = sas.split("_");
        System.out.println(splitSas[1]);
    }

    /**
     * Each overridden callback goes to an inner client, and its return value is passed back.
     * Callbacks not overridden here fall to this class's own WebChromeClient defaults.
     */
    final class ChromeClientDelegate extends WebChromeClient {
        /**
         * Never null after construction, because the constructor puts in a default client when
         * given null.
         */
        WebChromeClient delegate;

        public ChromeClientDelegate(WebChromeClient client) {
            super();
            delegate = null;
            if (client == null) {
                delegate = new WebChromeClient();
            } else {
                delegate = client;
            }
        }

        @Override
        public void onCloseWindow(WebView view) {
            delegate.onCloseWindow(view);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // With the default inner client this returns false, so the page cannot open new
            // windows.
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Passing the result through matters: false makes WebView show its own default dialog.
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            return delegate.onJsTimeout();

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }

    }


}
