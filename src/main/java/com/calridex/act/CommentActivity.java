/*
 * Shows the comments for one article and lets the signed-in user post a new one. The article id
 * arrives as a string extra and is parsed in onCreate. onContentInflated later passes it to the
 * CommentListLoader that feeds a PagedListController. Loading and sending both go through
 * LoginChecker with a callback object built around this activity. The public static helpers expose
 * private state and methods to those other classes. After a post succeeds, the new comment is
 * inserted locally at the top of the list instead of reloading the whole list.
 */
package com.calridex.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.entity.AccountToken;

import org.apache.http.message.BasicNameValuePair;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.LoginThenSendCallback;
import unnamed.PagedListController;
import unnamed.CommentListLoader;
import unnamed.CommentListResponse;
import unnamed.CommentLoginCallback;
import unnamed.CommentSubmitCallback;
import unnamed.Feedback;
import unnamed.FeedbackRequest;
import unnamed.LoadingDialogController;
import unnamed.LoginChecker;
import unnamed.ToastUtil;

public class CommentActivity extends AbsTitleActivity {
    
    private EditText messageInput;
    private Button sendButton;
    
    private ViewGroup contentLayout;
    
    private PagedListController commentView;
    private CommentListLoader commentAdapter;
    private LoadingDialogController loadingController;

    /**
     * Intent extra key for the article id; start stores the id as a string, so readArticleId has
     * to parse it back to an int.
     */
    public static String EXTRA_AID = "aid";
    private int articleId;

    public static LoadingDialogController getLoadingController(CommentActivity activity) {
        return activity.loadingController;
    }

    public static void start(final Context context, int articleId) {
        ActivityLauncher.startActivityWithExtras(context, CommentActivity.class,
                new BasicNameValuePair(EXTRA_AID, String.valueOf(articleId)));
    }

    /**
     * Static bridge into the private applyAccount, for classes outside this activity.
     */
    public static void applyAccountTo(CommentActivity activity, AccountToken token) {
        activity.applyAccount(token);
    }

    public static void hideSoftInputOf(CommentActivity activity) {
        activity.hideSoftInput();
    }

    /**
     * The id is read before super.onCreate, so it is already set if the base class builds the
     * content during that call; initCommentList hands it to the loader.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        readArticleId();
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: the loader must exist with the article id before setAdapter, and the
     * controller is attached to the layout only after the adapter is set.
     */
    private void initCommentList(final View rootView) {
        contentLayout = (ViewGroup) rootView.findViewById(R.id.comment_content_layout);
        commentView = new PagedListController(this);
        commentView.setActivity(this);

        commentAdapter = new CommentListLoader(this, articleId);
        commentView.setAdapter(commentAdapter);

        commentView.attach(contentLayout, false);
    }

    private void initInputViews(final View rootView) {
        sendButton = (Button) rootView.findViewById(R.id.chat_send);
        sendButton.setOnClickListener(this);

        messageInput = (EditText) rootView.findViewById(R.id.chat_message);
    }

    private void readArticleId() {
        final Intent intent = getIntent();
        if (intent != null) {
            final String articlePrimaryKey = intent.getStringExtra(EXTRA_AID);
            try {
                // A missing extra (null) or a non-numeric one makes parseInt throw; the exception
                // is swallowed and articleId keeps its default of 0.
                articleId = Integer.parseInt(articlePrimaryKey);
            } catch (final Exception e) {
                // Do nothing.
            }
        }
    }

    /**
     * Comments are not fetched directly; the initial load waits on the login check and its
     * callback.
     */
    private void loadComments() {
        LoginChecker.checkLogin(this, new CommentLoginCallback(this));
    }

    private void checkLoginThenSend() {
        LoginChecker.checkLogin(this, new LoginThenSendCallback(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_layout;
    }

    @Override
    protected void onContentInflated(final View rootView) {
        showHeadBack();
        showAvatarAction();

        loadingController = new LoadingDialogController(this);
        initCommentList(rootView);
        initInputViews(rootView);

        loadComments();
    }
    
    /**
     * Reads the current AccountToken and dereferences it without a null check, so it must run only
     * after login has been confirmed, which checkLoginThenSend arranges.
     */
    public void sendComment() {
        final AccountToken token = AccountManager.getInstance().getAccountToken();

        final String commentMessage = messageInput.getText().toString();
        String from_who = null;
        int from_uid = 0;
        String content = null;

        // getText().toString() never yields null, so in practice this rejects empty and
        // whitespace-only input; e.g. "   " trims to "" and shows the toast instead of sending.
        if (commentMessage != null && !"".equals(commentMessage.trim())) {

            from_who = token.getUserName();
            from_uid = token.getUserId();
            content = commentMessage.trim();
            // Sends the trimmed text, e.g. "  nice  " goes out as "nice", together with the user
            // name and id from the token and the fixed arguments 1 and "add".
            FeedbackRequest.create(this, articleId, from_who, from_uid, content, 1, "add")
                    .start(new CommentSubmitCallback(this));
        } else {
            ToastUtil.show(this, R.string.comment_message_isnull);
        }
    }

    /**
     * Builds the displayed item from the local account instead of from resp, using the input text
     * as it still stands; the text is read here before being cleared below.
     */
    public void onCommentPosted(CommentListResponse resp) {

        final AccountToken token = AccountManager.getInstance().getAccountToken();

        Feedback vo = new Feedback();
        // id 0 and the local clock stand in for server values; the type field is filled with the
        // user id.
        vo.id = 0;
        vo.userName = token.getUserName();
        vo.avatarUrl = token.getAvatar();
        vo.type = token.getUserId();
        vo.content = messageInput.getText().toString();
        vo.time = System.currentTimeMillis();
        vo.gender = token.getSex();

        // The item is inserted at position 0 and the view refreshed so it shows immediately
        // without a reload.
        commentAdapter.addItemFirst(vo);
        commentView.refresh();
        messageInput.setText("");
        // Notifies the article details screen that the comment data has changed.
        ArticleDetailsActivity.sendDetailBroadcast(this);
    }

    /**
     * A null token does nothing, so the list keeps its previous filter. Otherwise the loader's
     * sort type is set to the user id and its keyword to the user name before a refresh.
     */
    private void applyAccount(AccountToken token) {
        if (token != null) {
            int uid = token.getUserId();
            String name = token.getUserName();
            commentAdapter.setSortType(uid);
            commentAdapter.setKeyword(name);
            commentView.refresh();
        }
    }
    

    /**
     * The send button goes through the login check first; sendComment itself assumes a valid
     * token.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chat_send:
                checkLoginThenSend();
                break;
            default:
                break;
        }
    }
}
