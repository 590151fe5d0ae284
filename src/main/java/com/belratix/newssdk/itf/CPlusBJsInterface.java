/*
 * Connects page script in a WebView to native Android actions, registered as "_CPLUSB". One
 * constructor serves a list page and the other a detail page. Each enables JavaScript, registers
 * an anonymous object whose @JavascriptInterface methods the page calls with JSON strings, and
 * then installs a pass-through chrome client. Bridge calls run on a WebView background thread, so
 * most methods that touch views or start activities move onto the UI thread with webView.post or
 * runOnUiThread. JSON parse errors are printed and the call then does nothing more.
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.activity.AdvertActivity;
import com.belratix.newssdk.activity.CommentReyActivity;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.tools.DeviceUtils;
import com.belratix.newssdk.tools.TLog;
import com.belratix.newssdk.user.UserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CPlusBJsInterface
 * <p>
 * WebView接口
 */
public class CPlusBJsInterface {
    /**
     * Set by doCommentReply and read back inside its delayed submit runnable, which calls
     * afterSubmit and dismiss on whatever dialog this field holds when the runnable fires, not on
     * a captured local.
     */
    private CommentDialog dialog;
    private Long topic_id;

    // 列表页
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsInterface(final String url, final Context context, final WebView webView, final String spot, final String mid, final String query, final String source, final ContentViewActivity contentActivity) {
        // List-page setup. JavaScript must be enabled for the page to reach the bridge, and the
        // registered object is visible to script only in pages loaded after this call.
        webView.getSettings().setJavaScriptEnabled(true);
        // The constructor arguments are captured as finals, so every bridge call sees the url,
        // spot, mid, query, source and contentActivity given at construction.
        webView.addJavascriptInterface(new Object() {
            // Builds the page's context as a JSON string from NewsAgent's uuid, app key and
            // environment plus spot, source (as "s"), query (as "q") and mid. If a put throws, the
            // keys added before it are still returned.
            @JavascriptInterface
            public String _getAppInfo() {
                TLog.log("ttt 列表页_getAppInfo..");
                JSONObject json = new JSONObject();

                try {
                    json.put("uuid", NewsAgent.getUuid());
                    json.put("spot", spot);
                    json.put("ak", NewsAgent.getAppKey());
                    json.put("s", source);
                    json.put("q", query);
                    json.put("mid", mid);
                    json.put("env", NewsAgent.getEnv_type());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TLog.log("ttt _getAppInfo..=" + json.toString());
                return json.toString();
            }

            // Exposes only the current user's uid as {"uid": ...}. org.json's put with a null
            // value removes the key, so a null uid yields "{}".
            @JavascriptInterface
            public String _getSDKUserInfo() {
                TLog.log("_getSDKUserInfo...........");
                UserInfo ui = NewsAgent.getUserInfo();
                JSONObject json = new JSONObject();

                try {
                    json.put("uid", ui.getUid());

                    TLog.log("_getSDKUserInfo......=" + json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json.toString();
            }

            // Passes fla straight through, so true stops ancestor views from intercepting the
            // touch gesture until the page calls this again with false.
            @JavascriptInterface
            public void requestEvent(boolean fla) {
                TLog.log("列表页 requestDisallowInterceptTouchEvent " + fla);
                webView.requestDisallowInterceptTouchEvent(fla);
            }

            // Sends a GET to NewsAgent.getWebviewUrl() only as a reachability probe and never
            // reads the body. On a transport failure the bundled network-failure page is shown. On
            // any response, including an HTTP error status, the constructor's url is loaded again.
            @JavascriptInterface
            public void reloadList() {
                TLog.log("列表页 reloadList..");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(NewsAgent.getWebviewUrl())
                        .build();
                // OkHttp runs these callbacks on its worker thread, so each branch posts to the
                // WebView to touch it on the UI thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        TLog.log("CPlusBJsInterface response=" + response);

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Installing this client replaces the DelegatingChromeClient set
                                // by the constructor. From then on only this client receives
                                // progress, and it shows the view once progress reaches 100.
                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                                webView.loadUrl(url);
                            }
                        });
                        // Closing releases the connection right away; the posted load runs later
                        // and does not need the body.
                        response.close();
                    }
                });
            }

            // Parses itemid, url and set. getString throws on any missing key, and then no click
            // is reported and no screen opens. The page always gets "{}" back, whether or not
            // navigation happened.
            @JavascriptInterface
            public String openItem(final String json) {
                TLog.log("ttt 列表页 openItem a111=" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final String itemId = jsonObject.getString("itemid");
                    final String url = jsonObject.getString("url");
                    final String set = jsonObject.getString("set");
                    TLog.log("itemid=" + itemId + ",url=" + url);

                    // getString never returns null, so the real test is for an empty itemid, which
                    // skips both the click report and the navigation.
                    if (itemId != null && !"".equals(itemId)) {
                        // Click-event payload for MAgent. s and q are sent as empty strings on
                        // this path, and sdkv becomes "android-" followed by NewsAgent.getLibv().
                        JSONObject wid = new JSONObject();
                        wid.put("itemid", itemId);
                        wid.put("adspot", spot);
                        wid.put("event", "click");
                        wid.put("set", set);
                        wid.put("s", "");
                        wid.put("q", "");
                        wid.put("mid", mid);
                        wid.put("sdkv", "android-" + NewsAgent.getLibv());
                        wid.put("os", "Android");
                        wid.put("dev", DeviceUtils.getDevice());
                        MAgent.onRecommCliEvent(context, "click", "Recomm_cli", wid.toString());

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                //跳转到详情页
                                Intent intent = new Intent();
                                // The target class comes from the passed contentActivity instance,
                                // so a subclass opens itself. Starting from the application
                                // context needs FLAG_ACTIVITY_NEW_TASK, added below, because that
                                // context has no task of its own.
                                intent.setClass(context.getApplicationContext(), contentActivity.getClass());
                                intent.putExtra("url", url);
                                intent.putExtra("spot", spot);
                                intent.putExtra("mid", mid);
                                intent.putExtra("set", set);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.getApplicationContext().startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject json2 = new JSONObject();
                return json2.toString();
            }

            // Lets page script detect that it is running inside the host app; the answer is the
            // constant "yes".
            @JavascriptInterface
            public String isInApp() {
                TLog.log("列表页isInApp..");
                return "yes";
            }

            // Opens AdvertActivity on the JSON's "url" field. Malformed JSON or a missing url is
            // printed and nothing opens.
            @JavascriptInterface
            public void openAdvert(final String json) {
                TLog.log("点击列表页openAdvert..............===" + json);
                try {
                    final JSONObject jsonObject;
                    jsonObject = new JSONObject(json);
                    final String url = jsonObject.getString("url");

                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), AdvertActivity.class);
                            intent.putExtra("url", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "_CPLUSB");

        // Wraps a default WebChromeClient. Every override forwards unchanged, so the page gets
        // default chrome behaviour until reloadList installs its own client.
        webView.setWebChromeClient(new DelegatingChromeClient(null));
    }

    //Delegate
    final class DelegatingChromeClient extends WebChromeClient {
        /**
         * Never null after construction: a null argument is replaced with a plain WebChromeClient,
         * so the forwarding methods need no null checks.
         */
        WebChromeClient delegate = null;

        public DelegatingChromeClient(WebChromeClient delegate) {
            if (delegate == null) {
                this.delegate = new WebChromeClient();
            } else {
                this.delegate = delegate;
            }
        }

        /**
         * Only the callbacks overridden here are forwarded; any other WebChromeClient callback
         * uses this class's inherited default rather than the delegate.
         */
        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        /**
         * The delegate's answer decides whether a new window opens; a default WebChromeClient
         * returns false, so none is created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture,
                    resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        /**
         * Returning false, as the default delegate does, lets the WebView show its own alert,
         * confirm or before-unload dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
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
        public void onReceivedTouchIconUrl(WebView view, String url,
                                           boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }
    }

    // 详情页
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsInterface(final UserInfo userInfo, final String url, final String spot, final String mid, final String spare3, final Activity activity, final WebView webView, final String spare4, final ContentViewActivity contentActivity, final FragmentManager fragmentManager) {
        // Detail-page setup. It registers a larger bridge under the same "_CPLUSB" name. The
        // activity supplies the UI thread and the context for dialogs, fragmentManager hosts the
        // reply dialog, and contentActivity receives load and comment-count callbacks.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String isInApp() {
                TLog.log(" 详情页 isInApp..");
                return "yes";
            }

            @JavascriptInterface
            public String _getSDKUserInfo() {
                TLog.log("_getSDKUserInfo...........");
                UserInfo ui = NewsAgent.getUserInfo();
                JSONObject json = new JSONObject();

                try {
                    json.put("uid", ui.getUid());

                    TLog.log("_getSDKUserInfo......=" + json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json.toString();
            }

            // Uses the same probe-then-reload pattern as the list page, but both the probe and the
            // reload use this page's own url.
            @JavascriptInterface
            public void reloadList() {
                TLog.log("详情页 reloadList..");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        TLog.log("CPlusBJsInterface response=" + response);

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                                webView.loadUrl(url);
                            }
                        });
                        response.close();
                    }
                });

            }


            // Works like the list page's openAdvert, but starts AdvertActivity from the activity's
            // application context.
            @JavascriptInterface
            public void openAdvert(final String json) {
                TLog.log("openAdvert..............===" + json);
                try {
                    final JSONObject jsonObject;
                    jsonObject = new JSONObject(json);
                    final String url = jsonObject.getString("url");

                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(activity.getApplicationContext(), AdvertActivity.class);
                            intent.putExtra("url", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.getApplicationContext().startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Hands the page's load report to contentActivity.onLoaded as a parsed JSONObject.
            // onLoaded is called on the bridge thread, not the UI thread. Malformed JSON skips the
            // call.
            @JavascriptInterface
            public void itemLoadedBroadcast(String json) {
                TLog.log("ttt 详情页 itemLoadedBroadcast..a1111111111111111=" + json);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    contentActivity.onLoaded(jsonObject);
                    TLog.log("ttt itemLoadedBroadcast..json=" + jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // refreshCommentNum runs before parsing, so the count is refreshed even when the JSON
            // is malformed. The commentId, read here with a capital I, is only logged.
            @JavascriptInterface
            public void doCommentDelete(String json) {
                TLog.log("doCommentDelete..........." + json);
                contentActivity.refreshCommentNum();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String commentId = jsonObject.getString("commentId");
                    TLog.log("doCommentDelete..........commentId." + commentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reads commentid, userid, username, itemid and mainCommentid; any missing key aborts
            // before a dialog is built. It shows a reply dialog through fragmentManager. One
            // second after submit, it either posts the reply or sends a logged-out user to the
            // login screen.
            @JavascriptInterface
            public void doCommentReply(final String json) {
                TLog.log("ttt doCommentReply..======" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final String commentId = jsonObject.getString("commentid");
                    String userId = jsonObject.getString("userid");
                    String userName = jsonObject.getString("username");
                    final String itemId = jsonObject.getString("itemid");
                    final String mainCommentId = jsonObject.getString("mainCommentid");

                    View dialogView = View.inflate(activity, R.layout.belratix_comment_dialog_layout, null);
                    final EditText dialogCommentContent = (EditText) dialogView.findViewById(R.id.dialog_comment_content);
                    dialogCommentContent.setHint("回复:@" + userName);
                    // The field is assigned before show() because the submit callback later
                    // reaches the dialog through this field.
                    dialog = new CommentDialog("我来说两句：", new CommentDialog.CommentSubmitListener() {
                        @Override
                        public void onSubmit(final String content) {
                            // new Handler() binds to the calling thread's Looper, so onSubmit must
                            // run on a Looper thread (the UI thread for a dialog callback), and
                            // the delayed runnable runs there too.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.afterSubmit();
                                    TLog.log("登录对象是否为空userInfo=======");
                                    TLog.log("登录状态=======" + NewsAgent.getUserInfo().isLoggedIn());
                                    // Login state is checked when the delayed runnable fires, not
                                    // when the dialog opened, so logging in during the delay still
                                    // counts.
                                    if (NewsAgent.getUserInfo().isLoggedIn()) {
                                        dialog.dismiss();
                                        TLog.log("已经登录  提交评论");
                                        String appKey = NewsAgent.getAppKey();
                                        String uid = NewsAgent.getUserInfo().getUid();
                                        String commentText = content;
                                        String item_id = itemId;
                                        String replyId = commentId;
                                        String mainReplyId = mainCommentId;
                                        String urlEncodeStr = null;
                                        // Each value is encoded separately so that characters in
                                        // user text cannot split the query string; for example
                                        // "a&b" becomes "a%26b". A null content skips encoding and
                                        // ends up in the query as the text "null".
                                        try {
                                            if (content != null) {
                                                commentText = URLEncoder.encode(content, "UTF-8");
                                            }
                                            urlEncodeStr = URLEncoder.encode(url, "UTF-8");
                                            item_id = URLEncoder.encode(itemId, "UTF-8");
                                            replyId = URLEncoder.encode(commentId, "UTF-8");
                                            mainReplyId = URLEncoder.encode(mainCommentId, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        // The reply is sent as a GET whose query carries appkey,
                                        // uid, content, itemId, the page url, do=submit, replyId
                                        // and mainReplyId. appKey and uid are added without
                                        // encoding.
                                        String commentUrl = "https://comments.example/api/item/comment?appkey=" + appKey + "&uid=" + uid + "&content=" + commentText + "&itemId=" + item_id +
                                                "&url=" + urlEncodeStr + "&do=submit&replyId=" + replyId + "&mainReplyId=" + mainReplyId;
                                        String encodeCommentUrl = URLEncoder.encode(commentUrl);
                                        TLog.log("提交评论CommentUrl=======" + commentUrl);

                                        OkHttpClient client = new OkHttpClient();
                                        Request request = new Request.Builder()
                                                .url(commentUrl)
                                                .build();
                                        // These callbacks run on OkHttp's worker thread, so each
                                        // result is shown through runOnUiThread.
                                        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                TLog.log("评论提交Comment onFailure .........");
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                TLog.log("评论提交Comment onResponse .........");
                                                // The body is never read, so the response is closed
                                                // first. isSuccessful and code use the status line
                                                // already received, and they still work after close.
                                                response.close();
                                                if (!response.isSuccessful()) {
                                                    // A non-2xx status goes through onFailure, so the
                                                    // user sees the same "评论失败" toast as for a network
                                                    // error.
                                                    onFailure(call, new IOException("HTTP " + response.code()));
                                                    return;
                                                }
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Re-runs the page's loadComments('init') so the new
                                                        // reply shows up. loadUrl is a WebView call, which
                                                        // is why this runs on the UI thread.
                                                        webView.loadUrl("javascript:loadComments('init')");
                                                        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        TLog.log("没有登录");
                                        // Not logged in: the login screen class comes from
                                        // NewsAgent and is started from the activity itself, so no
                                        // NEW_TASK flag is needed. dismiss runs only on the
                                        // logged-in path, so the dialog stays open here.
                                        Class c = NewsAgent.getLoginClass();

                                        TLog.log("Class=======================" + c);
                                        Intent intent = new Intent(activity, c);

                                        activity.startActivity(intent);

                                    }
                                }
                            }, 1000);


                        }
                    });
                    // The dialog is shown under the tag "dialog" in the supplied fragment manager.
                    dialog.show(fragmentManager, "dialog");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Opens CommentReyActivity for result with request code 0, so its result returns to
            // this activity's onActivityResult. The JSON keys here are camel-cased (clickUrl,
            // itemId, replyName, commentId). Unlike the other navigation methods, it starts the
            // activity directly from the bridge thread.
            @JavascriptInterface
            public void openComments(final String json) {

                TLog.log("openComments========" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String clickUrl = jsonObject.getString("clickUrl");
                    String itemId = jsonObject.getString("itemId");
                    String replyName = jsonObject.getString("replyName");
                    String commentId = jsonObject.getString("commentId");


                    //跳转到评论的Activity;
                    Intent intent = new Intent();
                    intent.setClass(activity.getApplicationContext(), CommentReyActivity.class);
                    intent.putExtra("url", clickUrl);
                    // The item id travels under the extra key "item", not "itemId".
                    intent.putExtra("item", itemId);
                    intent.putExtra("replyName", replyName);
                    intent.putExtra("commentId", commentId);
                    TLog.log("openItem.........url======" + clickUrl);
                    activity.startActivityForResult(intent, 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Sends the same click report as the list page's openItem. On the UI thread it then
            // tells contentActivity the new content info before launching a fresh detail activity.
            // The page always gets "{}" back.
            @JavascriptInterface
            public String openItem(final String json) {
                TLog.log("ttt 详情页 openItem a=" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final String itemId = jsonObject.getString("itemid");
                    final String url = jsonObject.getString("url");
                    final String set = jsonObject.getString("set");
                    TLog.log("itemid=" + itemId + ",url=" + url);

                    if (itemId != null && !"".equals(itemId)) {
                        JSONObject wid = new JSONObject();
                        wid.put("itemid", itemId);
                        wid.put("adspot", spot);
                        wid.put("event", "click");
                        wid.put("set", set);
                        wid.put("s", "");
                        wid.put("q", "");
                        wid.put("mid", mid);
                        wid.put("sdkv", "android-" + NewsAgent.getLibv());
                        wid.put("os", "Android");
                        wid.put("dev", DeviceUtils.getDevice());
                        MAgent.onRecommCliEvent(activity, "click", "Recomm_cli", wid.toString());

                        webView.post(new Runnable() {
                            @Override
                            public void run() {

                                // 通知主界面加载详情信息
                                JSONObject jo = new JSONObject();
                                try {
                                    jo.put("url", url);
                                    jo.put("spot", spot);
                                    jo.put("mid", mid);
                                    jo.put("set", set);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // onLoadContentInfo gets the same four values the Intent carries,
                                // as a JSON string, and it runs before the new activity is
                                // started.
                                contentActivity.onLoadContentInfo(jo.toString());

                                //跳转到详情页
                                Intent intent = new Intent();
                                intent.setClass(activity.getApplicationContext(), contentActivity.getClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", url);
                                intent.putExtra("spot", spot);
                                intent.putExtra("mid", mid);
                                intent.putExtra("set", set);
                                TLog.log("openItem.........url======" + url);
                                activity.getApplicationContext().startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject json2 = new JSONObject();
                return json2.toString();
            }

        }, "_CPLUSB");

        // As on the list page, a later reloadList replaces this pass-through client with its own
        // progress client.
        webView.setWebChromeClient(new DelegatingChromeClient(null));
    }

}
