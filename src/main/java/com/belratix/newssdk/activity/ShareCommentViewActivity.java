/*
 * Shows one news item's web page with a bottom bar for commenting, viewing comments, reposting,
 * sharing and saving favorites; the page itself comes from ContentViewActivity. When the
 * superclass passes the item's JSON to onLoaded, the item id is stored, the favorite icon is set,
 * the click listeners are wired and comment-count polling starts through commentHandler. Comment
 * submission and favorite syncing send GET requests through OkHttp, and their callbacks return to
 * the UI thread with runOnUiThread before touching views or toasting. Each view and layout lookup
 * branches on whether NewsAgent.sdkId equals NewsAgent.getId: generated R ids in one case,
 * ResourceHelper lookups by resource name in the other.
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
import android.view.View.OnClickListener;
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

public class ShareCommentViewActivity extends ContentViewActivity {
	

    /**
     * Item JSON that is passed to the share handler; onLoaded replaces it with the loaded object,
     * and setupListeners then adds url, spot, set and mid keys to that same object.
     */
    private JSONObject shareParams;
    private LinearLayout shareLayout;
    private LinearLayout closeLayout;

    private LinearLayout webViewLayout;
	private String url;
	private SharedPreferences dataPrefs;
	String images="";
	private String title;
	private TextView headerTitleView;
	private Context ctx;
	private TextView titleView;
	private TextView contentAfterView;
	private ImageView backImage;
	private TextView writeCommentView;
	TextView commentCountView;
	private ImageView repostButton;
	private ImageView viewCommentButton;
	/**
	 * Set by loadTopicID and only logged; it stays 0 until a topic_id is parsed.
	 */
	private long topicId;
	// Polls the comment count every second while message 0 is pending
	Handler commentHandler= new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==0){
				fetchCommentCount();
				sendEmptyMessageDelayed(0, 1000);
			}
		};
	};
	private DetailListviews commentListView;
	private String itemId;
	private ImageView favorButton;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	boolean collected;
	Bitmap bitmap;
	/**
	 * Written on the OkHttp callback thread in fetchCommentCount and read inside the runOnUiThread
	 * block that follows.
	 */
	long commentCount;
	private WebView webView;
	
	/**
	 * Android creates activities through this no-argument constructor, so the superclass gets an
	 * empty string here and the page URL is read back through getUrl in onCreate.
	 */
	public ShareCommentViewActivity() {
		super("");
	}
    public ShareCommentViewActivity(String url) {
		super(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TLog.log("onCreate................");
		dataPrefs = this.getSharedPreferences("data", 0);
		NewsAgent.setHas_comment("hc");
		TLog.log("ttt ShareCommentViewActivity has_comment="+NewsAgent.getHas_comment());
		ctx=this.getApplicationContext();
		TLog.log("ttt ShareCommentViewActivity onCreate=");
		TLog.log("ttt ShareCommentViewActivity url="+super.getUrl());
		
        shareParams = new JSONObject();
        url= super.getUrl();
        // Remote WebView debugging is switched on only for debuggable builds on API 19 or later,
        // the level where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
        setContentView(NewsAgent.sdkId.equals(NewsAgent.getId)? R.layout.belratix_sharecomment_content:ResourceHelper.getResId(this, "layout","belratix_sharecomment_content"));
		// Views must be bound before showView and before onLoaded runs, because setupFavorState
		// and setupListeners dereference these fields without null checks.
		initViews();
		super.showView();
	}

	private void initViews() {
		if(NewsAgent.sdkId.equals(NewsAgent.getId)){
			favorButton = (ImageView) findViewById(R.id.action_favor);
			shareLayout = (LinearLayout) findViewById(R.id.linear_share);
			backImage = (ImageView) findViewById(R.id.iv_searchcontent_back);
			titleView = (TextView) findViewById(R.id.tv_content_title);
			contentAfterView = (TextView) findViewById(R.id.tv_content_after);
			// closeLayout and webViewLayout are bound to the same view id, so the finish listener
			// set in setupFavorState is attached to that container.
			closeLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
			webViewLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
			headerTitleView = (TextView) findViewById(R.id.tv_content_title);
			initCommentViews();
		}else{
		    favorButton = (ImageView) findViewById(ResourceHelper.getResId(this,"id", "action_favor"));
			shareLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this,"id", "linear_share"));
			backImage = (ImageView) findViewById(ResourceHelper.getResId(this,"id", "iv_searchcontent_back"));
			titleView = (TextView) findViewById(ResourceHelper.getResId(this,"id", "tv_content_title"));
			contentAfterView = (TextView) findViewById(ResourceHelper.getResId(this,"id", "tv_content_after"));
			closeLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this,"id", "ll_webview_content"));
			webViewLayout = (LinearLayout) findViewById(ResourceHelper.getResId(this,"id", "ll_webview_content"));
			headerTitleView = (TextView) findViewById(ResourceHelper.getResId(this,"id", "tv_content_title"));
			initCommentViews();
		}
	}

	private void initCommentViews() {
		if(NewsAgent.sdkId.equals(NewsAgent.getId)){
			writeCommentView = (TextView) findViewById(R.id.write_comment_layout);
			commentCountView = (TextView) findViewById(R.id.action_comment_count);
			repostButton = (ImageView) findViewById(R.id.action_repost);
			viewCommentButton = (ImageView) findViewById(R.id.action_view_comment);
			commentListView = (DetailListviews) findViewById(R.id.lv_listview);
		}else{
		    writeCommentView = (TextView) findViewById(ResourceHelper.getResId(this,"id", "write_comment_layout"));
			commentCountView = (TextView) findViewById(ResourceHelper.getResId(this,"id", "action_comment_count"));
			repostButton = (ImageView) findViewById(ResourceHelper.getResId(this,"id", "action_repost"));
			viewCommentButton = (ImageView) findViewById(ResourceHelper.getResId(this,"id", "action_view_comment"));
			commentListView = (DetailListviews) findViewById(ResourceHelper.getResId(this,"id", "lv_listview"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TLog.log("onResume................");
		// Each call like this queues another message 0, and every handled message queues its own
		// successor, so several schedule calls can run parallel polling chains until
		// fetchCommentCount clears them all at once.
		commentHandler.sendEmptyMessageDelayed(0, 1000);
		dataPrefs = this.getSharedPreferences("data", 0);
		TLog.log("onResume..sp.............."+dataPrefs);
		// The cached comment stats are pushed into the page only when a mainReplyId has been
		// stored; missing string values default to empty strings.
		boolean containskey=dataPrefs.contains("mainReplyId");
		if(containskey){
			String cmtSum = dataPrefs.getString("cmtSum", "");
			String supportCount= dataPrefs.getString("supportCount", "");
			String opposeCount= dataPrefs.getString("opposeCount", "");
			String commentId= dataPrefs.getString("mainReplyId", "");
			String isSupport= dataPrefs.getString("isSupport", "");
			String isDelete= dataPrefs.getString("isDelete", "");
			TLog.log("cmtSum======="+cmtSum+",mainReplyId="+commentId);
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("cmtSum", cmtSum);
				jsonObject.put("supportCount", supportCount);
				jsonObject.put("opposeCount", opposeCount);
				jsonObject.put("commentId", commentId);
				jsonObject.put("isSupport", isSupport);
				jsonObject.put("isDelete", isDelete);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			final String json = jsonObject.toString();
			TLog.log("json======="+json);
			// onResume already runs on the UI thread, so runOnUiThread executes this block
			// immediately instead of posting it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// JSONObject.quote turns the JSON text into a quoted, escaped JavaScript
					// string literal, so refreshCommentNo receives a string: for example
					// {"cmtSum":"3"} is passed as "{\"cmtSum\":\"3\"}".
					getWebView().loadUrl("javascript:refreshCommentNo("+JSONObject.quote(json)+")");
				}
			});
			
		}
	}

	
	/**
	 * 说明：设置收藏状态
	 */
	private void setupFavorState() {
		TLog.log("itemId============================="+itemId);
		// Without an item id the icon keeps its layout default, but the close listener below is
		// still installed.
		if (itemId != null) {
			collected = CollectStore.isCollected(this, itemId);
			TLog.log("isCollect========"+collected);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(NewsAgent.sdkId.equals(NewsAgent.getId)){
						favorButton.setImageResource(collected ? R.drawable.belratix_shoucang_true : R.drawable.belratix_shoucang_false);
					}else{
						favorButton.setImageResource(collected ?ResourceHelper.getResId(ShareCommentViewActivity.this,"drawable","belratix_shoucang_true"): ResourceHelper.getResId(ShareCommentViewActivity.this,"drawable","belratix_shoucang_false"));
					}
					
				}
			});
		}
		closeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	public CommentDialog dialog;
	/**
	 * Runs once per onLoaded call; setOnClickListener replaces any earlier listener, so repeated
	 * calls do not stack handlers.
	 */
	private void setupListeners() {
		viewCommentButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks the page script to scroll to its comment anchor, then reports a comment
				// event with empty comment, id and status values.
				getWebView().loadUrl("javascript:doAnchor()");
				reportComment("","","");
			}
		});
		writeCommentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog=new CommentDialog("我来说两句：",new CommentDialog.CommentSubmitListener() {
					@Override
					public void onSubmit(final String content) {
						
						
						Handler handler=new Handler();
						// The login check waits one second after submission and then drops the
						// dialog's loading state on the main thread.
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismissLoading();
								TLog.log("登录对象是否为空userInfo=======");
								TLog.log("登录状态======="+NewsAgent.getUserInfo().isLogin());
								// Only a logged-in user's comment is sent; otherwise the login
								// activity from NewsAgent.getLoginClass is started and the dialog
								// stays open.
								if (NewsAgent.getUserInfo().isLogin() == true) {
			                        dialog.dismiss();
									TLog.log("已经登录  提交评论");
									String appKey=NewsAgent.getAppKey();
									String uid=NewsAgent.getUserInfo().getUserId();
									String commentText=content;
									String item_id=itemId;
									String urlCom = null;
									try {
										if (content != null) {
											// Content and page URL are UTF-8 URL-encoded; a null
											// content stays null and is concatenated into the
											// query as the text null.
											commentText = URLEncoder.encode(content, "UTF-8");
										}
										urlCom = URLEncoder.encode(url, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									String commentUrl="https://r.host.example/api/item/comment?appkey="+appKey+"&uid="+uid+"&content="+commentText+"&itemId="+item_id+"&url="+urlCom+"&do="+"submit";
									TLog.log("提交评论CommentUrl======="+commentUrl);
									OkHttpClient client = new OkHttpClient();
									Request request = new Request.Builder().url(commentUrl).build();
									client.newCall(request).enqueue(new Callback() {
										@Override
										public void onFailure(final Call call, IOException e) {
											TLog.log("评论提交Comment onFailure .........");
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(ShareCommentViewActivity.this, "评论失败",
                                                        Toast.LENGTH_SHORT).show();
												}
												});
											
										}

										@Override
										public void onResponse(final Call call, Response response) {
											 TLog.log("评论提交Comment onResponse .........");
											 boolean ok = response.isSuccessful();
											 // The body is never read, so only the HTTP status
											 // decides which toast appears; closing first frees
											 // the connection before either branch returns.
											 response.close();
											 if (!ok) {
												 runOnUiThread(new Runnable() {
													 public void run() {
														 Toast.makeText(ShareCommentViewActivity.this, "评论失败",
                                                            Toast.LENGTH_SHORT).show();
													 }
												 });
												 return;
											 }
											 // A successful HTTP response counts as success:
											 // polling restarts and the success toast is shown.
											 commentHandler.sendEmptyMessageDelayed(0, 1000);
											 runOnUiThread(new Runnable() {
														public void run() {
															// Tells the page script to reload its comment list
															// so the new comment appears.
															getWebView().loadUrl("javascript:loadComments('init')");
															 Toast.makeText(ShareCommentViewActivity.this, "评论成功",
                                                                    Toast.LENGTH_SHORT).show();
														}
												});
										}
									});
								} else { 
									TLog.log("没有登录");
									Class Class=NewsAgent.getLoginClass();
									TLog.log("Class======================="+Class);
									Intent dummyIntent = new Intent(ShareCommentViewActivity.this, Class);
									startActivity(dummyIntent);
								}
							}
						}, 1000);
						
						
					}
				});
				dialog.show(getSupportFragmentManager(), "dialog");
				
			}
			
		});
		String close_url = super.getUrl();
		try {
			shareParams.put("url", close_url)
					   .put("spot", super.getSpotTag())
					   .put("set", super.getSet())
					   .put("mid", super.getMenuId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	showMenuPopup();
            }
        });
		repostButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share handler is looked up by NewsAgent.contentName; a missing entry, wrong
				// type or any error inside share is caught and only logged.
				try {
					((ShareHandler)NewsAgent.getShareMap().get(NewsAgent.contentName)).share(shareParams.toString(), ShareCommentViewActivity.this);
				} catch (Exception e) {
					TLog.log("e........=="+e);
				}
			}
		});
		
		favorButton.setOnClickListener(new OnClickListener() {
			@Override
			
			public void onClick(View v) {
				// The stored state is re-read on every click rather than trusting the field, so
				// the toggle follows CollectStore even if another screen changed it.
				collected = CollectStore.isCollected(ShareCommentViewActivity.this, itemId);
				TLog.log("action_favor==========="+collected);
				TLog.log("item.......=="+itemId);
				if (collected) {
					CollectStore.updateCollect(ShareCommentViewActivity.this, itemId, "delete");
					((Toast)Toast.makeText(getApplication(), "取消收藏!",Toast.LENGTH_SHORT)).show();
					if(NewsAgent.sdkId.equals(NewsAgent.getId)){
						favorButton.setImageResource(R.drawable.belratix_shoucang_false);
					}else{
					   favorButton.setImageResource(ResourceHelper.getResId(ShareCommentViewActivity.this,"drawable","belratix_shoucang_false"));
					}
				} else {
					CollectStore.updateCollect(ShareCommentViewActivity.this, itemId, "add");
					((Toast)Toast.makeText(getApplication(), "收藏成功!",Toast.LENGTH_SHORT)).show();
					if(NewsAgent.sdkId.equals(NewsAgent.getId)){
						favorButton.setImageResource(R.drawable.belratix_shoucang_true);
					}else{
					    favorButton.setImageResource(ResourceHelper.getResId(ShareCommentViewActivity.this,"drawable","belratix_shoucang_true"));
					}
				}
				// When a user id exists, the whole locally stored item-id list from
				// collect.properties is appended to the collectReset URL and sent to the server.
				if (NewsAgent.getUserInfo().getUserId()!=null){
					String userList = CollectStore.accessProperty(ShareCommentViewActivity.this, "", "get", "itemIdListStr", "collect.properties");
					String userId = NewsAgent.getUserInfo().getUserId();
					String collectUrl="https://r.host.example/api/item/collectReset?appkey="+NewsAgent.getAppKey()+"&uid="+userId+"&item=";
					collectUrl = collectUrl+userList;
					syncCollect(collectUrl);
				}
			}
		});
	}

	private void syncCollect(String collectUrl) {
		TLog.log("收藏collectUrl========"+collectUrl);
		// Skips the request when no user id is set, which repeats the caller's guard.
		if(NewsAgent.getUserInfo().getUserId()!=null){
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(collectUrl).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				TLog.log("收藏重置 onFailure .........");
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ShareCommentViewActivity.this, "收藏失败",
                            Toast.LENGTH_SHORT).show();
					}
					});
			}

			@Override
			public void onResponse(Call call, Response response) {
				TLog.log("收藏重置 onResponse ........."+response.toString());
				// The status is captured before closing the response, because only this flag is
				// used after the body is released.
				final boolean ok = response.isSuccessful();
				response.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Shown for any HTTP response; an error status shows the failure toast.
                        Toast.makeText(ShareCommentViewActivity.this, ok ? "收藏成功" : "收藏失败",
                            Toast.LENGTH_SHORT).show();
                    }
                    });
			}

		});
		}
	}

	/**
	 * 说明：弹出底部菜单
	 */
	private void showMenuPopup(){
   		ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
   		// The first child of the content frame is used only as the window token anchor for
   		// showAtLocation.
   		View content = mContentView.getChildAt(0);
   		View popupView = null;
   		final Button btn_photo;
   		RelativeLayout relativeLayout;
   		Button btn_cancel;
   		if(NewsAgent.sdkId.equals(NewsAgent.getId)){
   			popupView = View.inflate(this, R.layout.belratix_pop_menu, null);
   			relativeLayout = (RelativeLayout) popupView.findViewById(R.id.rl_main);
   	   		btn_photo = (Button)popupView.findViewById(R.id.btn_camera_pop_album);
			btn_cancel = (Button)popupView.findViewById(R.id.btn_camera_pop_cancel);
   			
   		}else{
   		    popupView = View.inflate(this, ResourceHelper.getResId(this,"layout","belratix_pop_menu"), null);
   			relativeLayout = (RelativeLayout) popupView.findViewById(ResourceHelper.getResId(this,"id","rl_main"));
   			TLog.log("rl_main................=="+relativeLayout);
   	   		btn_photo = (Button)popupView.findViewById(ResourceHelper.getResId(this,"id","btn_camera_pop_album"));
			btn_cancel = (Button)popupView.findViewById(ResourceHelper.getResId(this,"id","btn_camera_pop_cancel"));
   			
   		}
   		int width = getResources().getDisplayMetrics().widthPixels;
   		int high = getResources().getDisplayMetrics().heightPixels;
		// Full screen width and content height; the popup slides in using the AnimBottom style.
		final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setAnimationStyle(NewsAgent.sdkId.equals(NewsAgent.getId)?R.style.AnimBottom:ResourceHelper.getResId(this,"style","AnimBottom"));
		
		relativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		btn_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album button leaves the menu for CollectViewActivity and dismisses the popup
				// so it is not left over the page.
				Intent intent = new Intent(ShareCommentViewActivity.this,CollectViewActivity.class);
				startActivity(intent);
				popup.dismiss();
				
			}
		});
		
		btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
        // With focus off, outside touches enabled and a background drawable set, a tap outside the
        // popup closes it; the second background call replaces the first with black at alpha 0x30,
        // roughly 19% opacity.
        popup.setFocusable(false);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setBackgroundDrawable(new ColorDrawable(0x30000000));
		popup.showAtLocation(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Called from onLoaded after the item id is known, so listeners and the first count poll both
	 * see a set itemId.
	 */
	public void setupAndRefresh() {
		setupListeners();
		commentHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 获取参数，上报数据
	 */
	public void reportComment(String comment, String commentId, String replyId) {
		JSONObject params = new JSONObject();
		try {
			// The replyId key is always "0"; the method's replyId argument is sent under the
			// status key instead, and the item id comes from the itemId field.
			params.put("spot",super.getSpotTag())
			.put("set",super.getSet())
			.put("item", itemId)
			.put("mid", super.getMenuId())
			.put("replyId", "0")
			.put("commentId", commentId)
			.put("commentText", comment)
			.put("event", "comment")
			.put("stype", "submit")
			.put("status", replyId)
			.put("sdkv","android_"+NewsAgent.getLibv());
			// JSON building happens inside the try, so an exception in any put skips sending the
			// event.
			MAgent.onRecommCommentEvent(this, "comment", "Recomm_comment", params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    public void onDestroy() {
        super.onDestroy();
		TLog.log("ShareCommentViewActivity     onDestroy");
        // Clears every queued poll message so the handler stops rescheduling after the activity is
        // gone.
        commentHandler.removeCallbacksAndMessages(null);
    };
	@Override
	public void refreshCommentNum() {
		TLog.log("ShareCommentViewActivity......");
		// Schedules one count fetch a second later; it is then repeated until a response parses.
		commentHandler.sendEmptyMessageDelayed(0, 1000);
	}
	@Override
	public void onLoaded(final JSONObject json) {
		// The field is assigned before the null check, and setupListeners later adds keys to this
		// same object.
		shareParams = json;
		TLog.log("json==========="+json.toString());
	    if (json != null) {
	    	final String canshu = "NEWSSDK";
	    	if(canshu.equals("NEWSSDK")){
	    		if (json != null) {
	    			String fmedia=null;
	    			String title=null;
					try {
						if(json.has("_IMAGES")){
						   images=json.getString("_IMAGES");
						}
						// fmedia, title and item_id are required: if title is missing, for
						// example, getString throws, itemId stays unchanged and setupFavorState
						// and setupAndRefresh are skipped, but the finally block still shows
						// fmedia.
						fmedia=json.getString("fmedia");
						title=json.getString("title");
						this.title=title;
						itemId=json.getString("item_id");
						TLog.log("url================="+url);
						setupFavorState();
						setupAndRefresh();
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						final String t=fmedia;
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// A null fmedia makes setText clear the title view to empty text.
								titleView.setText(t);
								
							}
						});
					}
				}
	    	}
	    }
	}
	@Override
	public void loadTopicID(JSONObject json) {
		TLog.log("ShareCommentViewActivity loadTopicID==========="+json.toString());
		if (json != null) {
			try {
				// getLong accepts a JSON number or a numeric string; a missing or unparseable
				// value is logged and topicId keeps its previous value.
				topicId=json.getLong("topic_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private void fetchCommentCount() {
		String commentCountUrl="https://r.host.example/api/item/commentCount?appkey="+NewsAgent.getAppKey()+"&itemId="+itemId;
		TLog.log("评论页面CommentsNumUrl===="+commentCountUrl);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(commentCountUrl).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				TLog.log("评论数量Comment onFailure .........");
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				 TLog.log("评论数量Comment onResponse .........");
				try {
					  // A network failure or a body without a numeric cmtSum leaves the queued
					  // poll message in place, so another attempt follows a second later.
					  JSONObject json = new JSONObject(response.body().string());
					  TLog.log("评论数量Comment onResponse ........."+json.toString());
					  commentCount = json.getLong("cmtSum");
					  TLog.log("cmtSum==================="+commentCount);
					  runOnUiThread(new Runnable() {
						public void run() {
							 // Both branches are identical, so any count, including 0, makes the
							 // view visible and shows the number.
							 if(commentCount>0){
								commentCountView.setVisibility(View.VISIBLE);
								TLog.log("commentCount==================="+commentCount);
								commentCountView.setText(String.valueOf(commentCount));
							}else{
								commentCountView.setVisibility(View.VISIBLE);
								TLog.log("commentCount==================="+commentCount);
								commentCountView.setText(String.valueOf(commentCount));
							}
						}
					});
					  
					  // After the first parsed count, all queued messages, from every polling
					  // chain, are removed, which ends polling until something schedules it again.
					  commentHandler.removeCallbacksAndMessages(null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Logged right after the request is queued, before its response arrives.
		TLog.log("topic_id==================="+topicId);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		TLog.log("onNewIntent=======");
		super.onNewIntent(intent);
		ctx=this.getApplicationContext();
		TLog.log("ttt APP onCreate=");
		TLog.log("ttt APP url="+super.getUrl());
		// Views are looked up again and showView is called for the new intent, then one
		// comment-count poll is scheduled.
		initViews();
		super.showView();
		commentHandler.sendEmptyMessageDelayed(0,1000);
	}
}
