/*
 * Shows one shared news item on top of the ContentViewActivity base, with a bottom bar for jumping
 * to comments, writing a comment, sharing and toggling a favourite. When NewsAgent.customId equals
 * NewsAgent.getId, layouts, ids and drawables come from the compiled R class; otherwise they are
 * looked up by name through ResourceHelper. The base class delivers the item JSON through
 * onLoaded, which sets itemId, syncs the favourite icon from CollectStore and re-registers the
 * listeners. commentHandler drives a one-second comment-count poll that stops once a count is
 * parsed. Network work uses OkHttp callbacks that hand their results back through runOnUiThread.
 */
package com.belratix.newssdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.DetailListviews;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.share.ShareHandler;
import com.belratix.newssdk.tools.TLog;
import com.belratix.newssdk.tools.CollectStore;
import com.belratix.newssdk.tools.ResourceHelper;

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
 * Comment-count state and the favourite flag are written from OkHttp callback threads and click
 * handlers, and are read on the UI thread inside posted Runnables.
 */
public class ShareContentViewActivity extends ContentViewActivity {

    /**
     * Starts empty and is replaced only when the loaded item JSON carries an _IMAGES key.
     */
    String images = "";
    private String title;
    private String url;
    Bitmap bitmap;
    /**
     * Cached result of CollectStore.isCollected for itemId. It is refreshed in setupFavorState and
     * again at the start of every favourite click, so it never drives a toggle from a stale value.
     */
    boolean collected;
    TextView commentCountView;
    /**
     * Written on the OkHttp thread in fetchCommentCount and read by the Runnable it posts to the
     * UI thread.
     */
    long commentCount;
    /**
     * Filled by loadTopicID. Within this class it is only written to the log.
     */
    private long topicId;
    private TextView headerTitleView;
    private ImageView backImage;
    /**
     * Starts as an empty object that setupListeners fills with url, spot, set and mid. onLoaded
     * swaps in the whole item JSON and then calls setupAndRefresh, so those four keys are put
     * again onto the loaded object. The share click serialises whatever object the field holds at
     * click time.
     */
    private JSONObject shareParams;
    private TextView writeCommentView;
    private ImageView favorButton;
    private DetailListviews commentListView;
    private ImageView repostButton;
    private ImageView viewCommentButton;
    /**
     * Null until onLoaded reads item_id. setupFavorState returns early while it is null, and the
     * comment, count and favourite URLs concatenate it as it stands.
     */
    private String itemId;
    private Context ctx;
    private SharedPreferences dataPrefs;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * A new dialog is created on each tap of the write-comment view. The delayed submit Runnable
     * reaches it through this field.
     */
    public CommentDialog dialog;
    private LinearLayout shareLayout;
    private TextView contentAfterView;
    private LinearLayout webViewLayout;
    private WebView webView;


    // Polls the comment count every second until a count response arrives
    Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                fetchCommentCount();
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    /**
     * Android builds activities through a no-argument constructor. This one passes an empty tag to
     * the tagged constructor.
     */
    public ShareContentViewActivity() {
        this("");
    }

    /**
     * The tag is only handed to the ContentViewActivity constructor.
     */
    public ShareContentViewActivity(String stag) {
        super(stag);
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TLog.log("onCreate................");
        // Opens the "data" preferences file in private mode (0). onResume opens it again before
        // reading the comment values.
        dataPrefs = this.getSharedPreferences("data", 0);
        // Sets the has_comment value on NewsAgent to "hc" before any view is built. The value is
        // logged straight back on the next line.
        NewsAgent.setHas_comment("hc");
        TLog.log("ttt ShareCommentViewActivity has_comment=" + NewsAgent.getHas_comment());
        ctx = this.getApplicationContext();
        TLog.log("ttt ShareCommentViewActivity onCreate=");
        TLog.log("ttt ShareCommentViewActivity url=" + super.getUrl());
        shareParams = new JSONObject();
        // Reads the page URL from the base class before the layout exists. The comment submit
        // later sends it URL-encoded.
        url = super.getUrl();

        // WebView.setWebContentsDebuggingEnabled exists only from API 19. The flag test limits it
        // to builds marked debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Chooses between the compiled layout and one resolved by name at run time. This custom-id
        // test is repeated for every resource this class touches, so both layouts must define the
        // same view ids.
        if (NewsAgent.customId.equals(NewsAgent.getId)) {
            setContentView(R.layout.belratix_customcomment_content);
        } else {
            int layout_id = ResourceHelper.getResourceId(this, "layout", "belratix_sharecomment_content");
            setContentView(layout_id);
        }

        // Must run after setContentView, because initPage starts with findViewById calls against
        // that layout.
        initPage();
    }


    /**
     * The order matters. setupListeners dereferences the views found by initViews, and the base
     * showView runs only after listeners and the first poll are in place.
     */
    public void initPage() {

        initViews();
        setupAndRefresh();

        super.showView();
    }


    /**
     * Finds the header, favourite, back, trailing-text and WebView-container views by the same id
     * names on both resource paths, then moves on to the comment bar.
     */
    private void initViews() {

        /* Custom Property */
        if (NewsAgent.customId.equals(NewsAgent.getId)) {
            this.headerTitleView = (TextView) findViewById(R.id.tv_content_title);
            favorButton = (ImageView) findViewById(R.id.action_favor);
            backImage = (ImageView) findViewById(R.id.iv_searchcontent_back);

            contentAfterView = (TextView) findViewById(R.id.tv_content_after);
            webViewLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
        } else {
            int favorButton_id = ResourceHelper.getResourceId(this, "id", "action_favor");
            favorButton = (ImageView) findViewById(favorButton_id);
            int backImage_id = ResourceHelper.getResourceId(this, "id", "iv_searchcontent_back");
            backImage = (ImageView) findViewById(backImage_id);
            int contentAfterView_id = ResourceHelper.getResourceId(this, "id", "tv_content_after");
            contentAfterView = (TextView) findViewById(contentAfterView_id);
            int webViewLayout_id = ResourceHelper.getResourceId(this, "id", "ll_webview_content");
            webViewLayout = (LinearLayout) findViewById(webViewLayout_id);

            int headerTitleView_id = ResourceHelper.getResourceId(this, "id", "tv_content_title");
            this.headerTitleView = (TextView) findViewById(headerTitleView_id);

        }

        initCommentViews();

    }

    /**
     * Finds the comment-bar views: the write-comment text, count badge, share and view-comment
     * buttons and the comment list. A missing id would leave a null that setupListeners would
     * dereference.
     */
    private void initCommentViews() {
        /* Custom Property */
        if (NewsAgent.customId.equals(NewsAgent.getId)) {
            writeCommentView = (TextView) findViewById(R.id.write_comment_layout);
            commentCountView = (TextView) findViewById(R.id.action_comment_count);
            repostButton = (ImageView) findViewById(R.id.action_repost);
            commentListView = (DetailListviews) findViewById(R.id.lv_listview);
            viewCommentButton = (ImageView) findViewById(R.id.action_view_comment);
        } else {

            int viewCommentButton_id = ResourceHelper.getResourceId(this, "id", "action_view_comment");

            viewCommentButton = (ImageView) findViewById(viewCommentButton_id);

            int write_comment_id = ResourceHelper.getResourceId(this, "id", "write_comment_layout");
            writeCommentView = (TextView) findViewById(write_comment_id);
            int action_comment_count_id = ResourceHelper.getResourceId(this, "id", "action_comment_count");
            commentCountView = (TextView) findViewById(action_comment_count_id);
            int action_repost_id = ResourceHelper.getResourceId(this, "id", "action_repost");
            repostButton = (ImageView) findViewById(action_repost_id);
            int lv_listview_id = ResourceHelper.getResourceId(this, "id", "lv_listview");
            commentListView = (DetailListviews) findViewById(lv_listview_id);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        TLog.log("onResume................");
        // Restarts polling on every resume, because a count response clears all pending messages
        // and stops the loop.
        commentHandler.sendEmptyMessageDelayed(0, 1000);

        dataPrefs = this.getSharedPreferences("data", 0);

        TLog.log("onResume..sp.............." + dataPrefs);
        // The mainReplyId key is the trigger for the whole block. Missing companion keys fall back
        // to empty strings.
        if (dataPrefs.contains("mainReplyId")) {
            String cmtSum = dataPrefs.getString("cmtSum", "");
            String supportCount = dataPrefs.getString("supportCount", "");
            String opposeCount = dataPrefs.getString("opposeCount", "");
            String mainReplyId = dataPrefs.getString("mainReplyId", "");
            String isSupport = dataPrefs.getString("isSupport", "");
            String isDelete = dataPrefs.getString("isDelete", "");
            TLog.log("cmtSum=======" + cmtSum + ",mainReplyId=" + mainReplyId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cmtSum", cmtSum);
                jsonObject.put("supportCount", supportCount);
                jsonObject.put("opposeCount", opposeCount);
                // The stored mainReplyId is sent to the page under the key commentId.
                jsonObject.put("commentId", mainReplyId);
                jsonObject.put("isSupport", isSupport);
                jsonObject.put("isDelete", isDelete);
            } catch (JSONException e) {
                com.google.a.a.a.a.a.a_2.d(e);
            }
            final String json = jsonObject.toString();
            TLog.log("json=======" + json);
            // Turns the JSON text into a quoted, escaped JavaScript string literal, so the page
            // function receives a string rather than an object. For example, {"cmtSum":"3"}
            // becomes "{\"cmtSum\":\"3\"}" inside the call.
            final String jsonLiteral = JSONObject.quote(json);
            // onResume already runs on the UI thread, so runOnUiThread runs this Runnable at once
            // instead of queueing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().loadUrl("javascript:refreshCommentNo(" + jsonLiteral + ")");

                }
            });
        }

    }

    /**
     * Reads the stored favourite state for itemId and posts the matching icon to the UI thread. It
     * does nothing while itemId is null.
     */
    private void setupFavorState() {
        TLog.log("itemId=============================" + itemId);
        if (itemId == null)
            return;

        collected = CollectStore.isCollected(this, itemId);
        TLog.log("isCollect========" + collected);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The true and false drawables share names on both resource paths; only the lookup
                // method differs.
                if (NewsAgent.customId.equals(NewsAgent.getId)) {
                    if (collected) {
                        favorButton.setImageResource(R.drawable.belratix_shoucang_true);
                    } else {
                        favorButton.setImageResource(R.drawable.belratix_shoucang_false);
                    }
                } else {
                    if (collected) {
                        int ic_state_done_id = ResourceHelper.getResourceId(ShareContentViewActivity.this, "drawable", "belratix_shoucang_true");
                        favorButton.setImageResource(ic_state_done_id);
                    } else {
                        int ic_state_done_id = ResourceHelper.getResourceId(ShareContentViewActivity.this, "drawable", "belratix_shoucang_false");
                        favorButton.setImageResource(ic_state_done_id);
                    }
                }
            }
        });
    }

    /**
     * Called from initPage and again from onLoaded. setOnClickListener replaces earlier listeners
     * on the same views, and the shareParams puts run again on each call.
     */
    private void setupListeners() {
        TLog.log("初始化评论监听事件..................................................initCommentListener...................");
        //打开评论
        viewCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the page script to scroll to its comment anchor. The action is then
                // reported as an analytics event with empty text, id and status.
                getWebView().loadUrl("javascript:doAnchor()");
                reportComment("", "", "");
            }
        });
        //写评论
        writeCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt reads roughly "say a few words". The submit callback waits one second
                // on a Handler bound to the calling thread's looper, then ends input before
                // checking the login state.
                dialog = new CommentDialog("我来说两句：", new CommentDialog.CommentSubmitListener() {
                    @Override
                    public void onSubmit(final String content) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.finishInput();

                                TLog.log("登录对象是否为空userInfo=======");
                                TLog.log("登录状态=======" + NewsAgent.getUserInfo().isLoggedIn());
                                // Logged-in users get the dialog dismissed and the comment sent.
                                // Otherwise the login activity opens and the dialog stays on
                                // screen.
                                if (NewsAgent.getUserInfo().isLoggedIn()) {
                                    dialog.dismiss();

                                    TLog.log("已经登录  提交评论");
                                    String appKey = NewsAgent.getAppKey();
                                    String userId = NewsAgent.getUserInfo().getUid();
                                    String commentText = content;
                                    String items = itemId;
                                    String shareUrl = null;
                                    try {
                                        // Only non-null content is encoded; null content stays
                                        // null in the query. If encoding throws, commentText keeps
                                        // the raw text and shareUrl stays null.
                                        if (content != null) {
                                            commentText = URLEncoder.encode(content, "UTF-8");
                                        }
                                        shareUrl = URLEncoder.encode(url, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        com.google.a.a.a.a.a.a_2.d(e);
                                    }
                                    // Builds a GET query carrying appkey, uid, the encoded
                                    // content, itemId, the encoded page URL and do=submit. appkey,
                                    // uid and itemId are appended without encoding.
                                    final String CommentUrl = "https://r.content-feed.example/api/item/comment"
                                            + "?appkey=" + appKey + "&uid=" + userId + "&content=" + commentText + "&itemId=" + items
                                            + "&url=" + shareUrl + "&do=submit";
                                    TLog.log("提交评论CommentUrl=======" + CommentUrl);
                                    // enqueue runs the request off the main thread, and its
                                    // callbacks arrive on an OkHttp thread. That is why every view
                                    // or Toast call below is wrapped in runOnUiThread.
                                    new OkHttpClient().newCall(new Request.Builder().url(CommentUrl).build())
                                            .enqueue(new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    TLog.log("评论提交Comment onFailure .........");
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(ShareContentViewActivity.this, "评论失败", Toast.LENGTH_SHORT).show();

                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    TLog.log("评论提交Comment onResponse .........");
                                                    // Only the HTTP status is needed. The status is read
                                                    // and the response closed before posting to the UI,
                                                    // so the body is never consumed.
                                                    final boolean ok = response.isSuccessful();
                                                    response.close();
                                                    if (ok) {
                                                        // A successful submit restarts the count poll,
                                                        // because the earlier loop has usually been cleared
                                                        // by then.
                                                        commentHandler.sendEmptyMessageDelayed(0, 1000);
                                                    }
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!ok) {
                                                                Toast.makeText(ShareContentViewActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            // Asks the page script to reload its comment list
                                                            // from the start, so the new comment appears.
                                                            getWebView().loadUrl("javascript:loadComments('init')");

                                                            Toast.makeText(ShareContentViewActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                                                        }
                                                    });


                                                }
                                            });
                                } else {
                                    TLog.log("没有登录");

                                    // The login screen class comes from NewsAgent configuration
                                    // and is started as an explicit intent.
                                    Class<?> loginClass = NewsAgent.getLoginClass();
                                    TLog.log("Class=======================" + loginClass);

                                    Intent intent = new Intent(ShareContentViewActivity.this, loginClass);
                                    ShareContentViewActivity.this.startActivity(intent);

                                }

                            }
                        }, 1000);
                    }
                });
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        // This local url shadows the field and is read fresh from the base class for the share
        // payload.
        final String url = super.getUrl();
        try {
            shareParams.put("url", url);
            shareParams.put("spot", super.getSpotTag());
            shareParams.put("set", super.getSet());
            shareParams.put("mid", super.getMenuId());
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a_2.d(e);
        }
        //  分享
        repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the share handler by NewsAgent.contentName in NewsAgent's share map.
                // The handler receives the current shareParams as a JSON string plus this
                // activity.
                ShareHandler shareHandler = NewsAgent.getShareMap().get(NewsAgent.contentName);
                shareHandler.share(shareParams.toString(), ShareContentViewActivity.this);


            }
        });
        // 收藏
        favorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored state again at click time, so the toggle follows CollectStore
                // rather than the cached field.
                collected = CollectStore.isCollected(ShareContentViewActivity.this, itemId);
                TLog.log("action_favor===========" + collected);
                TLog.log("item.......==" + itemId);
                String collecturl;
                // A collected item is removed and shows the unfilled icon; otherwise it is added
                // and shows the filled one. The toasts say "removed from favourites" and "added to
                // favourites".
                if (collected) {
                    CollectStore.update(ShareContentViewActivity.this, itemId, "delete");
                    Toast.makeText(getApplication(), "取消收藏!", Toast.LENGTH_SHORT).show();

                    if (NewsAgent.customId.equals(NewsAgent.getId)) {
                        favorButton.setImageResource(R.drawable.belratix_shoucang_false);
                    } else {
                        int ic_state_done_id = ResourceHelper.getResourceId(ShareContentViewActivity.this, "drawable", "belratix_shoucang_false");
                        favorButton.setImageResource(ic_state_done_id);
                    }

                } else {
                    CollectStore.update(ShareContentViewActivity.this, itemId, "add");
                    Toast.makeText(getApplication(), "收藏成功!", Toast.LENGTH_SHORT).show();

                    if (NewsAgent.customId.equals(NewsAgent.getId)) {
                        favorButton.setImageResource(R.drawable.belratix_shoucang_true);
                    } else {
                        int ic_state_done_id = ResourceHelper.getResourceId(ShareContentViewActivity.this, "drawable", "belratix_shoucang_true");
                        favorButton.setImageResource(ic_state_done_id);
                    }

                }
                //服务器收藏
                if (NewsAgent.getUserInfo().getUid() != null) {
                    String collectSync = CollectStore.property(ShareContentViewActivity.this, "", "get", "itemIdListStr", "collect.properties");
                    String uid = NewsAgent.getUserInfo().getUid();
                    String sharedUrl = "https://r.content-feed.example/api/item/collectReset" + "?appkey=" + NewsAgent.getAppKey()  + "&uid=" + uid + "&item=";
                    collecturl = sharedUrl + collectSync;
                    syncCollect(collecturl);

                }

            }
        });
    }


    /**
     * Repeats the uid check before sending. The Toast reports success only for a 2xx status, and
     * reports failure for network errors and non-2xx replies alike.
     */
    private void syncCollect(String collecturl) {
        TLog.log("收藏collectUrl========" + collecturl);
        if (NewsAgent.getUserInfo().getUid() != null)
            new OkHttpClient().newCall(new Request.Builder().url(collecturl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    TLog.log("收藏重置 onFailure .........");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ShareContentViewActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    TLog.log("收藏重置 onResponse ........." + response.toString());
                    final boolean ok = response.isSuccessful();
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ShareContentViewActivity.this, ok ? "收藏成功" : "收藏失败", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });

    }

    private void showMenuPopup() {
        // The first child of the window's content frame supplies the window token that
        // showAtLocation needs.
        ViewGroup mainContentView = (ViewGroup) findViewById(android.R.id.content);
        View parent = mainContentView.getChildAt(0);
        View popRefreshView;
        Button albumButton, cancelButtonPopMenu;
        RelativeLayout rlMain;

        // Inflates the bottom menu with a full-screen backdrop (rl_main), an album button and a
        // cancel button, from the compiled or name-resolved layout.
        if (NewsAgent.customId.equals(NewsAgent.getId)) {
            popRefreshView = View.inflate(this, R.layout.belratix_pop_menu, null);
            rlMain = (RelativeLayout) popRefreshView.findViewById(R.id.rl_main);
            albumButton = (Button) popRefreshView.findViewById(R.id.btn_camera_pop_album);

            cancelButtonPopMenu = (Button) popRefreshView.findViewById(R.id.btn_camera_pop_cancel);
        } else {
            int pop_menu_id = ResourceHelper.getResourceId(this, "layout", "belratix_pop_menu");
            popRefreshView = View.inflate(this, pop_menu_id, null);

            int rl_main_id = ResourceHelper.getResourceId(this, "id", "rl_main");
            rlMain = (RelativeLayout) popRefreshView.findViewById(rl_main_id);
            TLog.log("rl_main................==" + rlMain);

            int btn_camera_album_id = ResourceHelper.getResourceId(this, "id", "btn_camera_pop_album");
            albumButton = (Button) popRefreshView.findViewById(btn_camera_album_id);

            int btn_camera_cancel_id = ResourceHelper.getResourceId(this, "id", "btn_camera_pop_cancel");
            cancelButtonPopMenu = (Button) popRefreshView.findViewById(btn_camera_cancel_id);

        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int hegiht = getResources().getDisplayMetrics().heightPixels;
        // The popup spans the full width and wraps its content height.
        final PopupWindow popupWindow = new PopupWindow(popRefreshView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int login_id;
        if (NewsAgent.customId.equals(NewsAgent.getId)) {
            login_id = R.style.AnimBottom;
        } else {
            int style_id = ResourceHelper.getResourceId(this, "style", "AnimBottom");
            login_id = style_id;
        }
        popupWindow.setAnimationStyle(login_id);
        // Tapping the backdrop outside the buttons closes the menu.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        // The album button opens CollectViewActivity and then closes the menu.
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareContentViewActivity.this, CollectViewActivity.class);
                startActivity(intent);
                popupWindow.dismiss();

            }
        });
        cancelButtonPopMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup does not take focus and closes on outside touches. The second
        // setBackgroundDrawable replaces the first, leaving a translucent black (alpha 0x30)
        // background.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示在屏幕底部正中

    }

    /**
     * Re-registers listeners and queues a single poll message. It runs both at page setup and
     * after the item JSON arrives.
     */
    public void setupAndRefresh() {

        setupListeners();
        commentHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Builds a comment analytics event with spot, set, item and mid, plus a fixed replyId of "0",
     * event "comment" and stype "submit". sdkv joins "android" and the library version, so version
     * 2.1 gives "android_2.1". The MAgent call sits inside the try, so it is skipped if any put
     * throws.
     */
    public void reportComment(String commentText, String commentId, String status) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spot", super.getSpotTag());
            jsonObject.put("set", super.getSet());
            jsonObject.put("item", itemId);
            jsonObject.put("mid", super.getMenuId());

            jsonObject.put("replyId", "0");
            jsonObject.put("commentId", commentId);
            jsonObject.put("commentText", commentText);
            jsonObject.put("event", "comment");
            jsonObject.put("stype", "submit");
            jsonObject.put("status", status);
            jsonObject.put("sdkv", "android" + "_" + NewsAgent.getLibv());
            MAgent.onRecommCommentEvent(this, "comment", "Recomm_comment", jsonObject.toString());
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a_2.d(e);
        }
    }


    public void onDestroy() {
        super.onDestroy();
        TLog.log("ShareCommentViewActivity     onDestroy");
        // Passing null removes every pending message and Runnable, which ends all poll chains.
        commentHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Public entry point that queues one poll message, restarting the count loop.
     */
    public void refreshCommentNum() {
        TLog.log("ShareCommentViewActivity......");
        commentHandler.sendEmptyMessageDelayed(0, 1000);
    }


    @Override
    public void onLoaded(JSONObject jsonObject) {
        // The item JSON replaces the share payload before the fields are read.
        shareParams = jsonObject;
        TLog.log("json====================================" + jsonObject.toString());
        if (jsonObject != null) {
            if ("NEWSSDK".equals("NEWSSDK")) {
                if (jsonObject != null) {
                    {
                        //获取图片地址
                        try {
                            // _IMAGES is optional. fmedia, title and item_id are read with
                            // getString, so a missing one throws and skips both setupFavorState
                            // and setupAndRefresh.
                            if (jsonObject.has("_IMAGES"))
                                images = jsonObject.getString("_IMAGES");
                            String Source = jsonObject.getString("fmedia");
                            title = jsonObject.getString("title");
                            itemId = jsonObject.getString("item_id");

                            TLog.log("url==============================================" + url);

                            // Must follow the itemId assignment, because setupFavorState returns
                            // early on a null itemId.
                            setupFavorState();  //set state
                            setupAndRefresh();
                        } catch (JSONException e) {
                            com.google.a.a.a.a.a.a_2.d(e);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void loadTopicID(JSONObject js) {
        TLog.log("ShareCommentViewActivity loadTopicID===========" + js.toString());
        if (js != null) {
            try {
                // topic_id is read as a long. A missing or non-numeric value is passed to the
                // exception handler, and topicId keeps its previous value.
                topicId = js.getLong("topic_id");
            } catch (JSONException e) {
                com.google.a.a.a.a.a.a_2.d(e);
            }

        }
    }

    /**
     * Requests the count for the current itemId. Because the request is asynchronous, this method
     * returns before any result, and the topic id logged at its end is unrelated to the response.
     */
    private void fetchCommentCount() {
        final String url = "https://r.content-feed.example/api/item/commentCount" + "?appkey=" + NewsAgent.getAppKey() + "&itemId=" + itemId;
        TLog.log("评论页面CommentsNumUrl====" + url);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only logs. The handler chain keeps running, so the request is retried
                // one second later.
                TLog.log("评论数量Comment onFailure .........");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TLog.log("评论数量Comment onResponse .........");
                try {
                    final JSONObject json = new JSONObject(response.body().string());
                    TLog.log("评论数量Comment onResponse ........." + json.toString());
                    // cmtSum is parsed as a long. Both UI branches show the badge with the number,
                    // so a count of 0 displays "0".
                    commentCount = json.getLong("cmtSum");
                    TLog.log("cmtSum===================" + commentCount);
                    ShareContentViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commentCount > 0) {
                                commentCountView.setVisibility(View.VISIBLE);
                                TLog.log("commentCount===================" + commentCount);
                                commentCountView.setText(String.valueOf(commentCount));
                            } else {
                                commentCountView.setVisibility(View.VISIBLE);
                                TLog.log("commentCount===================" + commentCount);
                                commentCountView.setText(String.valueOf(commentCount));
                            }
                        }
                    });
                    // The first parsed response clears every queued message, ending all poll
                    // chains. A body that fails to parse leaves the chains running.
                    commentHandler.removeCallbacksAndMessages(null);
                } catch (JSONException e) {
                    com.google.a.a.a.a.a.a_2.d(e);
                }
            }
        });

        TLog.log("topic_id===================" + topicId);
    }

    /**
     * Handles reuse of this instance by a new intent. The views are looked up again in the layout
     * already set, the base view is shown, and one poll is queued. setContentView and
     * setupListeners are not called again.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        TLog.log("onNewIntent=======");

        super.onNewIntent(intent);

        ctx = this.getApplicationContext();
        TLog.log("ttt APP onCreate=");
        TLog.log("ttt APP url=" + super.getUrl());

        initViews();
        super.showView();
        commentHandler.sendEmptyMessageDelayed(0, 1000);
    }


}
