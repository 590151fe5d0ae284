/*
 * Shows the replies under one comment and lets a logged-in user post a new reply to it. Creating
 * the activity reads the target page URL, item id, reply name and comment id from the launching
 * intent, and resets two preference flags in the shared "data" file. It then binds the views,
 * wires the reply and container clicks, and loads the page into a WebView. A submitted reply is
 * sent as an OkHttp GET request; the returned counts go into the same preferences, and the page's
 * loadComments function is then called to refresh the list. Tapping the container ends the
 * activity with a RESULT_OK result.
 */
package com.belratix.newssdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.itf.CommentLoader;
import com.belratix.newssdk.tools.ResourceHelper;
import com.belratix.newssdk.tools.TLog;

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
 * Views, intent extras and the preferences editor are set up once in onCreate and then shared by
 * the click handlers and network callbacks below.
 */
public class CommentReyActivity extends ContentViewActivity {
    private WebView webView;
    public CommentDialog commentDialog;
    private LinearLayout webviewContainer;
    private TextView reyComment;
    private FragmentManager fm;
    private SharedPreferences pre;
    private SharedPreferences.Editor edit;
    private String URL;
    private String item;
    private String ReplyName;
    private String id;
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When NewsAgent.defaultId equals NewsAgent.getId, the compiled R constant is used;
        // otherwise the layout is looked up by name at runtime, so a host app's resource with the
        // same name is used.
        int activity_comment_rey_id = NewsAgent.defaultId.equals(NewsAgent.getId) ? R.layout.belratix_activity_comment_rey : ResourceHelper.getResourceId(this, "layout", "belratix_activity_comment_rey");
        setContentView(activity_comment_rey_id);
        // The "data" preferences and their editor are also handed to CommentLoader, so the flags
        // cleared here are reset each time this screen is created.
        pre = getSharedPreferences("data", MODE_PRIVATE);
        edit = pre.edit();
        edit.putString("isDelete", "");
        edit.putString("isSupport", "");
        edit.commit();
        fm = getSupportFragmentManager();
        // The url extra must be present: it is URL-encoded for every reply request and loaded into
        // the WebView.
        URL = getIntent().getStringExtra("url");
        item = getIntent().getStringExtra("item");
        ReplyName = getIntent().getStringExtra("replyName");
        commentId = getIntent().getStringExtra("commentId");
        // 主回复id，初始为被回复评论的id
        id = commentId;
        // initViews must run first, because the next three calls attach listeners to, or load
        // into, the views it looks up.
        initViews();
        bindShareClick();
        showReplyDialog();
        loadCommentView();
    }

    private void showReplyDialog() {
        TLog.log("replayName......" + ReplyName);
        reyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title and the label set in initViews both use the replyName extra, so
                // a missing extra shows as "null" in both.
                commentDialog = new CommentDialog("回复 " + ReplyName + "：", new CommentDialog.OnReplyListener() {
                    @Override
                    public void onReply(final String content) {
                        // The submit logic runs one second after the reply is entered, not at
                        // once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The input is cleared before the login check, so a user sent to
                                // the login screen loses the typed text while the dialog stays
                                // open.
                                commentDialog.clearInput();
                                TLog.log("登录对象是否为空userInfo=======");
                                TLog.log("登录状态=======" + NewsAgent.getUserInfo().isLoggedIn());
                                if (NewsAgent.getUserInfo().isLoggedIn()) {
                                    commentDialog.dismiss();
                                    String appkey = NewsAgent.getAppKey();
                                    String uid = NewsAgent.getUserInfo().getUid();
                                    String commentContent = content;
                                    String items = CommentReyActivity.this.item;
                                    String url = null;
                                    try {
                                        // A null reply is not encoded and is appended to the query
                                        // as the text "null".
                                        if (commentContent != null) {
                                            commentContent = URLEncoder.encode(commentContent, "UTF-8");
                                        }
                                        // If encoding fails, url stays null and the request
                                        // carries "null" for the url parameter.
                                        url = URLEncoder.encode(CommentReyActivity.this.URL, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        com.google.a.a.a.a.a.a_2.d(e);
                                    }
                                    TLog.log("已经登录  提交评论");
                                    // mainReplyId always carries id, which this class sets only
                                    // from commentId; the mainReplyId the server returns is stored
                                    // in preferences, not in id.
                                    String getReplayCommentUrl = "https://r.sdkhost.example/api/item/comment?appkey=" + appkey + "&uid=" + uid + "&content=" + commentContent + "&itemId=" + items + "&url="
                                            + url + "&replyId=" + CommentReyActivity.this.commentId + "&mainReplyId=" + id + "&do=submit";
                                    TLog.log("提交评论CommentUrl=======" + getReplayCommentUrl);
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    final Request request02 = new Request.Builder().url(getReplayCommentUrl).build();

                                    // enqueue runs the request off the main thread, so both
                                    // callbacks must use runOnUiThread before touching the toast
                                    // or the WebView.
                                    okHttpClient.newCall(request02).enqueue(new Callback() {

                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            TLog.log("评论提交Comment onFailure .........");
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    Toast.makeText(CommentReyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            TLog.log("评论提交Comment onResponse .........");
                                            // string() reads the whole body and closes it, so the
                                            // body can be read only this once.
                                            String ReplayCommentInfoJson = response.body().string();
                                            TLog.log("getReplayCommentInfo response json=" + ReplayCommentInfoJson);
                                            boolean parsed = false;
                                            if (!TextUtils.isEmpty(ReplayCommentInfoJson) && ReplayCommentInfoJson.length() > 0) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(ReplayCommentInfoJson);
                                                    // getString throws JSONException if any of these
                                                    // keys is missing, so either all four values are
                                                    // stored or none are.
                                                    String cmtSum = jsonObject.getString("cmtSum");
                                                    String supportCount = jsonObject.getString("supportCount");
                                                    String opposeCount = jsonObject.getString("opposeCount");
                                                    jsonObject.getString("commentId");
                                                    String mainReplyId = jsonObject.getString("mainReplyId");
                                                    edit.putString("mainReplyId", mainReplyId);
                                                    edit.putString("cmtSum", cmtSum);
                                                    edit.putString("supportCount", supportCount);
                                                    edit.putString("opposeCount", opposeCount);
                                                    edit.commit();
                                                    parsed = true;
                                                } catch (JSONException e) {
                                                    com.google.a.a.a.a.a.a_2.d(e);
                                                }
                                            } else {
                                                TLog.log("onResponse jsonData is null.");
                                            }
                                            // This runs whether parsing worked or the body was
                                            // empty. The comment list is reloaded in every
                                            // onResponse case; the success toast is shown only for
                                            // a successful status whose counts were stored.
                                            final boolean replied = parsed && response.isSuccessful();
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // This calls a function defined by the loaded page,
                                                    // which works only because JavaScript is enabled in
                                                    // loadItemPage.
                                                    webView.loadUrl("javascript:loadComments('init')");
                                                    Toast.makeText(CommentReyActivity.this, replied ? "回复成功" : "回复失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    TLog.log("没有登录");
                                    // A user who is not logged in is sent to the login activity
                                    // that NewsAgent supplies, and no request is made.
                                    Class<?> class1 = NewsAgent.getLoginClass();
                                    TLog.log("Class=======================" + class1);
                                    Intent intent = new Intent(CommentReyActivity.this, class1);
                                    startActivity(intent);
                                }
                            }
                        }, 1000);
                    }
                });
                // A new dialog is created on every tap, and commentDialog always refers to the
                // latest one.
                commentDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    private void loadCommentView() {
        TLog.log("ContentViewActivity showView....");
        TLog.log("ContentViewActivity showView url=" + URL);
        // The loader gets the same preferences, editor, URL, WebView and fragment manager used
        // here; no reference to it is kept.
        new CommentLoader(pre, edit, URL, CommentReyActivity.this, webView, fm);
        loadItemPage();
    }

    /**
     * Loads the replied item's URL into the WebView, turns on JavaScript and DOM storage, and
     * installs the client that handles link navigation.
     */
    private void loadItemPage() {
        TLog.log("ContentViewActivity openItemUrl itemUrl= " + URL);
        webView.loadUrl(URL);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String jumpUrl) {
                if (jumpUrl.equals(jumpUrl)) {
                    return true;
                } else {
                    webView.loadUrl(jumpUrl);
                    return false;
                }
            }
        });
    }

    /**
     * Tapping the WebView container closes this screen and passes an intent back as RESULT_OK
     * result data. setResult only hands the intent to the caller; it does not start
     * ShareCommentViewActivity.
     */
    private void bindShareClick() {
        webviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.log("onClick.........");
                Intent intent = new Intent(CommentReyActivity.this, ShareCommentViewActivity.class);
                intent.putExtra("commentid", "data");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommentReyActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The view ids come from R or from a lookup by name at runtime, using the same NewsAgent check
     * as the layout in onCreate, so both must resolve from the same resource set.
     */
    private void initViews() {
        int layout1;
        int layout2;
        int layout3;
        if (NewsAgent.defaultId.equals(NewsAgent.getId)) {
            layout2 = R.id.content_web;
            layout3 = R.id.ll_webview_content;
            layout1 = R.id.replay_comment_layout;
            webView = (WebView) findViewById(layout2);
            webviewContainer = (LinearLayout) findViewById(layout3);
        } else {
            layout2 = ResourceHelper.getResourceId(this, "id", "content_web");
            layout3 = ResourceHelper.getResourceId(this, "id", "ll_webview_content");
            layout1 = ResourceHelper.getResourceId(this, "id", "replay_comment_layout");
            webView = (WebView) findViewById(layout2);
            webviewContainer = (LinearLayout) findViewById(layout3);
        }
        // The reply label is bound after the branch because layout1 is set on both paths.
        reyComment = (TextView) findViewById(layout1);
        reyComment.setText("回复 " + ReplyName + "：");
    }

    /**
     * Only logs, then hands the result to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLog.log("onActivityResult.........");
        super.onActivityResult(requestCode, resultCode, data);
    }
}
