/*
 * Loads one article by id and shows it in a styled web view, then fills in recommendations from
 * the same channel and the latest comments. refreshData starts a show request that reports back
 * through DetailLoadCallback. loadHtml then wraps the article HTML with a style block, title and
 * source line, shows the content, and starts the channel and comment requests. The bottom area
 * switches between an action bar and a chat input, and favoriting, sending and opening comments
 * all pass through LoginChecker first. A broadcast receiver lives from onCreate to onDestroy.
 */
package com.calridex.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.entity.AccountToken;
import com.calridex.view.LoadingView;
import com.calridex.view.RingView;
import com.calridex.view.WebViewTrend;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityLauncher;
import unnamed.Article;
import unnamed.ArticleCommentInitTask;
import unnamed.ArticleDao;
import unnamed.ArticleDetail;
import unnamed.CaptureShareTask;
import unnamed.ArticleDetailsReceiver;
import unnamed.ArticleListRequest;
import unnamed.ArticleListResponse;
import unnamed.ArticleShowRequest;
import unnamed.ArticleSummary;
import unnamed.ArticleTypeStore;
import unnamed.AccountManager;
import unnamed.AsyncResultCallback;
import unnamed.CommentItem;
import unnamed.CommentListRenderer;
import unnamed.CommentListResponse;
import unnamed.CommentLoadCallback;
import unnamed.CommentSendCallback;
import unnamed.DetailListenerAdapter;
import unnamed.DetailLoadCallback;
import unnamed.DetailLoginCallback;
import unnamed.DetailReloadListener;
import unnamed.DetailSendCommentCallback;
import unnamed.DetailUserCallback;
import unnamed.Feedback;
import unnamed.FeedbackRequest;
import unnamed.FavorTaskCallback;
import unnamed.LoadingDialogController;
import unnamed.LoginChecker;
import unnamed.RecommendListRenderer;
import unnamed.RelatedArticleOpener;
import unnamed.SharePopupWindow;
import unnamed.StowRequest;
import unnamed.ToastUtil;

public class ArticleDetailsActivity extends AbsTitleActivity {
	private static final String TAG = ArticleDetailsActivity.class
			.getSimpleName();
	/**
	 * Parsed from the "aid" extra; it stays 0 when parsing fails, and 0 makes onFavClick,
	 * shareArticle and toggleFavorite do nothing.
	 */
	private int articleId;
	private String articleTitle;
	private String litpicUrl;
	private String intro;

	private View barLayout;
	private View chatLayout;

	private ProgressBar htmlProgressBar;
	private ScrollView contentScrollView;
	private LoadingView loadingView;

	/**
	 * Shown on commentNumView when the views are built, and changed later only through the static
	 * counters below.
	 */
	private int commentCount;

	private TextView favTextView;
	private TextView favTextView2;
	private Button sendButton;

	private EditText chatInput;
	private RingView commentNumView;
	private String channelName;
	private WebViewTrend webView;
	private ViewGroup commentGroup;
	private View commentLayout;
	private ViewGroup recommendGroup;
	private View recommendLayout;
	/**
	 * Kept in step with which favorite label is visible; toggleFavorite reads it to choose the
	 * request action.
	 */
	private boolean favorited = false;
	private ArticleDetailsReceiver detailReceiver;
	/**
	 * Null until setArticleDetail is called; loadHtml, loadChannel and onArticleListLoaded read
	 * its fields without a null check, so they rely on it having been set first.
	 */
	private ArticleDetail articleDetail;
	/**
	 * Upper bound for the recommendation list in removeDuplicates; that list is read from
	 * ArticleDao one larger, as six.
	 */
	private final int pageSize = 5;
	private LoadingDialogController loadingController;

	private long lastClickTime = 0;

	// Ignores clicks that come within one second of the last accepted one.
	private boolean throttleClick() {
		long time = System.currentTimeMillis();
		// A rejected click leaves lastClickTime unchanged: after a click accepted at 5000 ms, one
		// at 5800 is dropped (800 is not over 1000) and one at 6100 is accepted.
		if (time - lastClickTime > 1000) {
			lastClickTime = time;
			return true;
		}
		return false;
	}

	private void finishActivity() {
		this.finish();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_details_layout;

	}

	private void onFavClick() {
		// Needs both a parsed id and a loaded detail; otherwise the tap is ignored.
		if (articleId > 0 && articleDetail != null) {
			LoginChecker.checkLogin(this, new DetailUserCallback(this));
		}
	}

	private void onChatSend() {
		LoginChecker.checkLogin(this, new DetailSendCommentCallback(this));
	}

	private void readIntentExtras() {

		Intent intent = this.getIntent();
		if (intent != null) {
			String articleIdStr = intent.getStringExtra("aid");
			// A missing or non-numeric "aid" makes Integer.valueOf throw NumberFormatException,
			// which is swallowed, so articleId keeps 0.
			try {
				articleId = Integer.valueOf(articleIdStr);
			} catch (Exception e) {

			}
			articleTitle = intent.getStringExtra("title");
			litpicUrl = intent.getStringExtra("litpic");
			intro = intent.getStringExtra("intro");

		}
	}

	private void showUnfavorited() {
		favorited = false;
		favTextView.setVisibility(View.VISIBLE);
		favTextView2.setVisibility(View.GONE);
	}

	private void showFavorited() {
		favorited = true;
		favTextView.setVisibility(View.GONE);
		favTextView2.setVisibility(View.VISIBLE);
	}

	/**
	 * Three display states share loadingView and contentScrollView: the loading and error states
	 * hide the scroll view, and the content state hides the loading view.
	 */
	private void showLoadingStart() {
		loadingView.showLoading();
		contentScrollView.setVisibility(View.GONE);
	}

	private void showLoadingError() {
		loadingView.showEmpty();
		contentScrollView.setVisibility(View.GONE);
	}

	private void showContent() {
		loadingView.setVisibility(View.GONE);
		contentScrollView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onContentInflated(View contentLayout) {

		enableSwipeBack();
		this.showAvatarAction();

		loadingController = new LoadingDialogController(this);

		// initLoadingView must run before initContentViews, because initContentViews ends in
		// refreshData, which calls loadingView.showLoading.
		initLoadingView(contentLayout);
		initContentViews(contentLayout);
		initBarViews(contentLayout);

	}

	private void initLoadingView(View contentLayout) {
		loadingView = (LoadingView) contentLayout.findViewById(R.id.loading_view);
		loadingView.setListener(new DetailReloadListener(this));
	}

	private void initBarViews(View view) {
		barLayout = this.findViewById(R.id.detail_bar_layout);
		chatLayout = this.findViewById(R.id.detail_chat_layout);
		// Each bar id routes its clicks to this activity's onClick, where throttleClick filters
		// them.
		this.setOnClickListeners(this, new int[] { R.id.detail_chat_back });
		this.setOnClickListeners(this, new int[] { R.id.detail_back_layout });
		this.setOnClickListeners(this, new int[] { R.id.detail_fav_layout });
		this.setOnClickListeners(this, new int[] { R.id.detail_share_layout });
		this.setOnClickListeners(this, new int[] { R.id.detail_capture_layout });
		this.setOnClickListeners(this, new int[] { R.id.detail_comment_layout });

	}

	private void initContentViews(View contentLayout) {
		contentScrollView = (ScrollView) contentLayout
				.findViewById(R.id.detail_content_layout);
		htmlProgressBar = (ProgressBar) contentLayout
				.findViewById(R.id.htmlprogessbar);
		webView = (WebViewTrend) contentLayout.findViewById(R.id.detail_webview);
		webView.setProgressBar(htmlProgressBar);
		webView.setJavascriptInterfaceCallback(new RelatedArticleOpener(this));
		favTextView = (TextView) contentLayout.findViewById(R.id.detail_fav);
		favTextView2 = (TextView) contentLayout.findViewById(R.id.detail_fav2);
		commentNumView = (RingView) contentLayout
				.findViewById(R.id.detail_comment_num);
		// commentCount is shown as it stands when the views are built, before any request has
		// returned.
		commentNumView.setCount(commentCount);
		recommendLayout = contentLayout
				.findViewById(R.id.detail_about_recommend_layout);
		recommendGroup = (ViewGroup) contentLayout
				.findViewById(R.id.detail_about_recommend_viewgroup);

		commentLayout = contentLayout.findViewById(R.id.detail_about_comment_layout);
		commentGroup = (ViewGroup) contentLayout
				.findViewById(R.id.detail_about_comment_viewgroup);

		sendButton = (Button) contentLayout.findViewById(R.id.chat_send);
		sendButton.setOnClickListener(this);
		chatInput = (EditText) contentLayout.findViewById(R.id.chat_message);

		// Loading starts only after every view above has been found, since loadHtml and the show
		// methods use them.
		this.refreshData();
	}

	private void showError(String message) {

		loadingView.showMessage(message);
		contentScrollView.setVisibility(View.GONE);
	}

	private void refreshData() {
		showLoadingStart();
		loadFavoriteStatus();
	}

	private void loadFavoriteStatus() {
		// userId stays 0 when no account token exists or reading it throws, and the show request
		// is then sent with user id 0.
		int userId = 0;
		try {
			AccountToken accountToken = AccountManager.getInstance().getAccountToken();
			if (accountToken != null) {
				userId = accountToken.getUserId();
			}
		} catch (Exception e) {

		}
		ArticleShowRequest
				.create(this, this.articleId, userId)
				.start(
						new DetailLoadCallback(this));
	}

	private void shareArticle(View actionView) {

		// The shared image is the litpic URL from the launching intent, while title, description
		// and url come from the loaded detail.
		if (articleId > 0 && articleDetail != null) {
			SharePopupWindow popupWindow = new SharePopupWindow(this, SharePopupWindow.MENU);
			popupWindow.setActivity(this);
			popupWindow.setTitle(articleDetail.title);
			popupWindow.setDescription(articleDetail.description);
			popupWindow.setUrl(articleDetail.url);
			popupWindow.setImagePath(litpicUrl);
			popupWindow.setListener(new DetailListenerAdapter(this));
			popupWindow.show(actionView);
		}

	}

	/**
	 * The share task is posted to the handler 10 ms after the toast is queued.
	 */
	private void shareCapture() {
		ToastUtil.show(this, R.string.capture_doing);
		this.postToHandlerDelayed(new CaptureShareTask(this), 10L);
	}

	private void loadHtml(String html) {
		// A null html leaves the loading view on screen and starts neither the channel request nor
		// the comment request.
		if (html != null) {
			StringBuffer buffer = new StringBuffer();
			// The page is the style block, then a body holding the title div, then a source line
			// with a channel tag or fallback text plus the intro, then the article markup.
			buffer.append(buildStyleHtml());
			buffer.append("<body style='margin:10px;'>");
			buffer.append("<div class='body_title'>")
					.append(encodeText(articleDetail.title))
					.append("</div>");
			buffer.append("<div class='body_source'>");
			// channelName is kept for openRecommend, which passes it as the list title.
			channelName = ArticleTypeStore.getTypeName(this,
					articleDetail.typeId);
			if (channelName != null) {
				buffer.append("<font id='type_channel' >")
						.append(encodeText(channelName))
						.append("</font>");
			} else {
				buffer.append(this.getString(R.string.article_source_no));
			}
			buffer.append(" ").append(encodeText(intro));
			// Title, channel and intro are entity-encoded, but the article body is entity-decoded
			// so its markup renders as HTML.
			buffer.append("</div>")
					.append(unescapeHtml(html))
					.append("</body>");
			// The HTML is loaded with a null base URL as UTF-8, and the content is shown before
			// the follow-up requests start.
			webView.loadDataWithBaseURL(null, buffer.toString(),
					"text/html", "utf-8", null);
			this.showContent();

			this.loadChannel();
			this.loadComments();
		}
	}

	private void openRecommend() {
		if (articleDetail != null) {
			// The type id is passed as a string, and ArticleListActivity parses it back with
			// Integer.parseInt.
			ArticleListActivity.start(this, String.valueOf(articleDetail.typeId),
					channelName);
		}
	}

	private void openCommentList() {
		LoginChecker.checkLogin(this, new DetailLoginCallback(this));
	}

	private void openCommentsPage() {
		CommentActivity.start(this, this.articleId);
	}

	public static void start(Context context, long articleId, String articleTitle,
			String litpicUrl, String intro) {
		ActivityLauncher.startActivityWithExtras(context,
				ArticleDetailsActivity.class,
				new BasicNameValuePair("aid", String.valueOf(articleId)),
				new BasicNameValuePair("title", articleTitle),
				new BasicNameValuePair("intro", intro),
				new BasicNameValuePair("litpic", litpicUrl));
	}

	@Override
	public void onClick(View view) {
		// The base handler runs for every click, ahead of the throttle; only this class's own
		// cases below are throttled.
		super.onClick(view);
		if (!throttleClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.detail_fav_layout:
			this.onFavClick();
			break;
		// Leaves chat mode: the action bar slides back in and the keyboard is hidden.
		case R.id.detail_chat_back:

			this.showBarRightIn();

			this.hideSoftInput();

			break;
		// Enters chat mode by sliding the chat input in over the action bar.
		case R.id.detail_comment_layout:
			showBarLeftIn();
			break;
		case R.id.chat_send:
			this.onChatSend();
			break;
		case R.id.detail_back_layout:
			this.finishActivity();
			break;
		case R.id.detail_capture_layout:
			this.shareCapture();
			break;
		case R.id.detail_share_layout:
			this.shareArticle(view);
			break;
		case R.id.detail_about_comment_title_layout:
			this.openCommentList();
			break;
		case R.id.detail_about_recommend_title_layout:
			this.openRecommend();
			break;
		default:
			break;

		}

	}

	/**
	 * Class and id names here match the markup in loadHtml: body_title for the title, body_source
	 * for the source line and type_channel for the channel tag. The lkss face is loaded from the
	 * app's assets.
	 */
	private static String buildStyleHtml() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("<style type='text/css'>").append("@font-face{")
				.append("font-family:'lkss';")
				.append("src: url(file:///android_asset/fonts/lkss.TTF);")
				.append("}").append("body {").append("padding-right: 2px;")
				.append("padding-left: 2px;").append("font-size: 16px;")
				.append("}").append("p {").append("color:#222222;")
				.append("line-height: 160%;").append("padding-top: 5px;")
				.append("padding-bottom: 5px;").append("margin: 5px;")
				.append("font-family: 微软雅黑;").append("}").append("img {")
				.append("margin-right: 10px;").append("margin-left: 10px;")
				.append("width:90%;").append("height:auto;")
				.append("padding-left: 8px;").append("padding-right: 8px;")
				.append("}").append(".body_title {")
				.append("font-family: lkss;").append("font-size: 22px;")
				.append("color: #111;").append("font-weight: bold;")
				.append("line-height: 120%;").append("padding-top: 5px;")
				.append("padding-bottom: 5px;").append("margin-right: 10px;")
				.append("margin-left: 10px;").append("}").append(".body_source{")
				.append("line-height: 120%;").append("color: #F00;")
				.append("padding-top: 5px;").append("padding-bottom: 5px;")
				.append("margin-right: 10px;").append("margin-left: 10px;")
				.append("font-size: 14px;").append("}").append("#type_channel{")
				.append("background: none repeat scroll 0 0 #f04848;")
				.append("border-radius: 3px;").append("color: #fff !important;")
				.append("font-size: 12px;").append("height: 22px;")
				.append("line-height: 22px;").append("margin: 4px 10px 0 0;")
				.append("padding: 0 4px;").append("text-align: center;")
				.append("}").append("</style>");
		return buffer.toString();
	}

	public static void sendDetailBroadcast(Context context) {
		Intent intent = new Intent();
		// The action string must equal the one registered in initReceiver, or the receiver will
		// not get this broadcast.
		intent.setAction("com.calridex.article.detail.action");
		context.sendBroadcast(intent);
	}

	private void initReceiver() {
		detailReceiver = new ArticleDetailsReceiver(this, null);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.calridex.article.detail.action");
		this.registerReceiver(detailReceiver, intentFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.readIntentExtras();
		super.onCreate(savedInstanceState);

		// The receiver is registered after the base onCreate and removed in onDestroy, so it is
		// bound to this activity's lifetime.
		this.initReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(detailReceiver);

	}

	private void loadChannel() {
		// Requests page 1 of the article list for the article's type id, reporting to
		// AsyncResultCallback.
		ArticleListRequest
				.create(this, this.articleDetail.typeId, 1)
				.start(
						new AsyncResultCallback(
								this));
	}

	/**
	 * Requests the comment list. onCommentSent calls it again to refresh
	 * after a post.
	 */
	private void loadComments() {
		// This is a read request: no user name, user id 0, an empty message and a null action.
		// sendComment instead passes the user, the trimmed text and "add".
		FeedbackRequest
				.create(this, this.articleId, null, 0, "", 1, null)
				.start(
						new CommentLoadCallback(this));
	}

	public void onCommentsLoaded(CommentListResponse response) {
		List feedbacks = new ArrayList();
		// A null response or a null comment list yields an empty list, which posts
		// ArticleCommentInitTask instead of the renderer.
		if (response != null) {
			List comments = response.comments;

			if (comments != null) {
				CommentItem entity;
				Feedback feedback;
				for (int i = 0; i < comments.size(); i++) {
					entity = (CommentItem) comments.get(i);
					feedback = new Feedback();
					feedback.id = entity.id;
					feedback.userName = entity.writer;
					feedback.avatarUrl = entity.face;
					// The commenter's memberId is carried in Feedback.type.
					feedback.type = entity.memberId;
					feedback.content = entity.message;
					feedback.time = entity.dateTime;
					feedback.gender = entity.sex;
					feedbacks.add(feedback);
				}

			}
		}
		if (feedbacks.size() > 0) {
			// Rendering is posted to the handler rather than done inline.
			postToHandler(new CommentListRenderer(this, feedbacks));
		} else {
			postToHandler(new ArticleCommentInitTask(this));
		}
	}

	public void onCommentSent(CommentListResponse response) {
		// After a post, the input is cleared, the list is re-requested, and the bar returns with
		// the keyboard hidden.
		chatInput.setText("");
		this.loadComments();
		this.showBarRightIn();
		this.hideSoftInput();
	}

	public void toggleFavorite(AccountToken token) {
		if (articleId > 0) {
			int userId = token.getUserId();
			// favorited chooses the action: true sends "delete" and false sends an empty action;
			// the flag itself is not changed here.
			String action = favorited ? "delete" : "";
			StowRequest.create(this, userId, String.valueOf(articleId), action)
					.start(new FavorTaskCallback(this));
		}
	}

	public void sendComment() {
		AccountToken token = AccountManager.getInstance().getAccountToken();
		String message = chatInput.getText().toString();
		// The text is trimmed before both the emptiness check and sending: "  hi " is sent as
		// "hi", while "   " only shows a toast.
		if (message != null && !"".equals(message.trim())) {
			String userName = token.getUserName();
			int userId = token.getUserId();
			FeedbackRequest
					.create(this, articleId, userName, userId, message.trim(), 1, "add")
					.start(new CommentSendCallback(this));
		} else {
			ToastUtil.show(this, R.string.comment_message_isnull);
		}
	}

	public void onArticleListLoaded(ArticleListResponse response) {
		List articles = new ArrayList();
		if (response != null) {
			List entities = response.articles;

			if (entities != null) {
				ArticleSummary entity;
				Article article;
				for (int i = 0; i < entities.size(); i++) {
					entity = (ArticleSummary) entities.get(i);
					// Each summary is converted with Article.fromEntity, and all of them are saved
					// to ArticleDao under the type id.
					article = Article.fromEntity(entity);
					articles.add(article);
				}
			}
		}

		if (articles.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < articles.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(((Article) articles.get(i)).id);
			}

			ArticleDao.saveArticles(this, articleDetail.typeId, articles);
			// Recommendations are read back from the ArticleDao cache as page 1 of six, not taken
			// straight from the response.
			List recommendArticles = ArticleDao.getArticlePage(this, articleDetail.typeId,
					1, 6);

			removeDuplicates(recommendArticles);

			// If the list is empty after removeDuplicates, nothing is posted.
			if (recommendArticles.size() > 0) {
				postToHandler(new RecommendListRenderer(this, recommendArticles));
			}

		}

	}

	// Drops the article being shown and trims the list to the page size.
	private void removeDuplicates(List articles) {
		// Example: with six cached articles, if the shown one is among them it is removed and five
		// remain; if not, six is over pageSize and the last one is removed, again leaving five.
		if (articles != null && articles.size() > 0) {
			try {
				for (int i = 0; i < articles.size(); i++) {
					Article temp = (Article) articles.get(i);
					if (temp.id == this.articleId) {
						articles.remove(temp);
					}
				}
				if(articles.size() > pageSize){
					articles.remove(articles.size() -1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * String.valueOf turns a null text into the four characters null before encoding, so a missing
	 * intro prints as that word.
	 */
	private static String encodeText(String text) {
		return TextUtils.htmlEncode(String.valueOf(text));
	}

	private static String unescapeHtml(String message) {
		// "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and stays escaped; &ldquo; and
		// &rdquo; become plain parentheses.
		return message.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
				.replaceAll("&quot;", "\"").replaceAll("&ldquo;", "(")
				.replaceAll("&rdquo;", ")").replaceAll("&amp;", "&");
	}

	private void showBarRightIn() {
		// Each switch animates both layouts in opposite directions and flips their visibility, so
		// only one of bar and chat is visible afterwards.
		barLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.detail_bar_right_in));
		barLayout.setVisibility(View.VISIBLE);
		chatLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.detail_bar_right_out));
		chatLayout.setVisibility(View.GONE);
	}

	private void showBarLeftIn() {
		barLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.detail_bar_left_out));
		barLayout.setVisibility(View.GONE);
		chatLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.detail_bar_left_in));
		chatLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Static accessors let a class handed the activity read and write its private fields and call
	 * its private steps.
	 */
	public static boolean isFavorited(ArticleDetailsActivity activity) {
		return activity.favorited;
	}

	public static int incrementCommentCount(ArticleDetailsActivity activity) {
		// Post-increment returns the old count: from 3 it returns 3 and leaves 4, while
		// preIncrementCommentCount returns 4.
		return activity.commentCount++;
	}

	public static int preIncrementCommentCount(ArticleDetailsActivity activity) {
		return ++activity.commentCount;
	}

	public static int setCommentCount(ArticleDetailsActivity activity,
			int commentCount) {
		// Like an assignment expression, the setter returns the value it stores.
		activity.commentCount = commentCount;
		return commentCount;
	}

	public static int getCommentCount(ArticleDetailsActivity activity) {
		return activity.commentCount;
	}

	public static View getChatLayout(ArticleDetailsActivity activity) {
		return activity.chatLayout;
	}

	public static RingView getCommentNumView(ArticleDetailsActivity activity) {
		return activity.commentNumView;
	}

	public static String getChannelName(ArticleDetailsActivity activity) {
		return activity.channelName;
	}

	public static View getRecommendLayout(ArticleDetailsActivity activity) {
		return activity.recommendLayout;
	}

	public static ViewGroup getRecommendGroup(ArticleDetailsActivity activity) {
		return activity.recommendGroup;
	}

	public static String getTag() {
		return TAG;
	}

	public static ScrollView getScrollView(ArticleDetailsActivity activity) {
		return activity.contentScrollView;
	}

	public static LoadingDialogController getLoadingController(ArticleDetailsActivity activity) {
		return activity.loadingController;
	}

	public static void showLoadingError(ArticleDetailsActivity activity) {

		activity.showLoadingError();
	}

	public static void showBarLeft(ArticleDetailsActivity activity) {

		activity.showBarLeftIn();
	}

	public static View getCommentLayout(ArticleDetailsActivity activity) {
		return activity.commentLayout;
	}

	public static ViewGroup getCommentGroup(ArticleDetailsActivity activity) {
		return activity.commentGroup;
	}

	public static ArticleDetail getArticleDetail(ArticleDetailsActivity activity) {
		return activity.articleDetail;
	}

	public static ArticleDetail setArticleDetail(ArticleDetailsActivity activity,
			ArticleDetail articleDetail) {
		activity.articleDetail = articleDetail;
		return articleDetail;
	}

	public static void loadComments(ArticleDetailsActivity activity) {

		activity.loadComments();
	}

	public static void loadHtml(ArticleDetailsActivity activity, String html) {

		activity.loadHtml(html);
	}

	public static void showLoadError(ArticleDetailsActivity activity, String msg) {
		activity.showError(msg);
	}

	public static void refreshData(ArticleDetailsActivity activity) {
		activity.refreshData();
	}

	/**
	 * This calls showFavorited, which sets favorited to true and shows detail_fav2.
	 */
	public static void showFavoritedState(ArticleDetailsActivity activity) {
		activity.showFavorited();
	}

	/**
	 * This calls showUnfavorited, which sets favorited to false and shows detail_fav.
	 */
	public static void showUnfavoritedState(ArticleDetailsActivity activity) {
		activity.showUnfavorited();
	}

	public static ViewGroup getWebView(
			ArticleDetailsActivity activity) {
		return activity.webView;
	}

	public static void bindClicks(ArticleDetailsActivity activity, Activity actv,
			int ids[]) {
		activity.setOnClickListeners(actv, ids);

	}

	public static void openComments(ArticleDetailsActivity activity) {
		activity.openCommentsPage();

	}

	public static void hideSoftInput(ArticleDetailsActivity activity) {
		activity.hideSoftInput();
	}
}
