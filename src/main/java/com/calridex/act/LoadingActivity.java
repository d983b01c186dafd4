/*
 * Splash screen. On the first onResume it starts a countdown task, requests the type list with a
 * LoadingListCallback and asks LoadingManager for the loading-screen content. A logged-out user is
 * auto-logged in. The screen shows either a recommend image or the plain image layout. checkFinish
 * keeps the splash up for at least three seconds from setupViews. It then either opens the main
 * screen plus any queued bundles and finishes, or opens a share popup when sharing was tapped.
 * loadLatch is created with a count of one in setupViews and is reached through getLoadLatch.
 */
package com.calridex.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calridex.AppContext;
import com.calridex.R;
import com.calridex.abs.AbsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AccountManager;
import unnamed.AnimationFactory;
import unnamed.LoadingCountDownTask;
import unnamed.LoadingDataTask;
import unnamed.LoadingImageCallback;
import unnamed.LoadingListCallback;
import unnamed.LoadingManager;
import unnamed.LoadingNavigateTask;
import unnamed.LoadingSkipCallback;
import unnamed.ScreenUtil;
import unnamed.SharePopupWindow;
import unnamed.NavigationHelper;
import unnamed.ToastUtil;
import unnamed.TypeListRequest;

public class LoadingActivity extends AbsActivity {

    /**
     * onResume runs each time the activity comes back to the front; this flag limits the loading
     * work to the first time.
     */
    private boolean started = false;
    private View recommendView;
    private View shareView;
    private View imageLayout;
    private ImageView recommendImage;
    private ImageView splashImage;
    private TextView shareButton;

    /**
     * Bundles queued from the "bundle" extra and from taps on the recommend image. They are
     * opened when the splash leaves.
     */
    private List<Bundle> pendingIntents = new ArrayList(2);

    private CountDownLatch loadLatch;

    private long startTime = 0;

    private String shareImage;
    private boolean shareRequested = false;
    /**
     * Only the first tap on the recommend image queues its link.
     */
    private boolean recommendEnabled = true;

    public static View getShareView(LoadingActivity activity) {
        return activity.shareView;
    }

    public static String setShareImage(LoadingActivity activity, String image) {
        activity.shareImage = image;
        return image;
    }

    /**
     * Swaps to the recommend view, hides the image layout and starts handling taps on the image.
     */
    private void showRecommend(final Drawable drawable) {
        recommendView.setVisibility(View.VISIBLE);
        recommendImage.setImageDrawable(drawable);
        recommendImage.setOnClickListener(this);
        imageLayout.setVisibility(View.GONE);
    }

    private void openBundle(Bundle extra) {
        NavigationHelper.launch(this, extra);
    }

    public static void showRecommendFor(LoadingActivity activity, Drawable drawable) {
        activity.showRecommend(drawable);
    }

    public static void showImageLayoutFor(LoadingActivity activity) {
        activity.showImageLayout();
    }

    public static CountDownLatch getLoadLatch(LoadingActivity activity) {
        return activity.loadLatch;
    }

    /**
     * Hides the recommend view and fades the image layout in.
     */
    private void showImageLayout() {
        recommendView.setVisibility(View.GONE);
        imageLayout.startAnimation(AnimationFactory.createFadeInAnimation());
        imageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLoading();
        if (!AccountManager.getInstance().isLoggedIn(this)) {
            AccountManager.getInstance().autoLogin(this);
        }
    }

    private void startLoading() {
        if (!started) {
            started = true;
            new LoadingCountDownTask(LoadingActivity.this).execute();
            loadAds();
            loadConfig();
        }
    }

    public static void scheduleFinish(LoadingActivity activity) {
        activity.checkFinish();
    }

    public static boolean isShareRequested(LoadingActivity activity) {
        return activity.shareRequested;
    }

    public static void goToMainFrom(LoadingActivity activity) {
        activity.goToMain();
    }

    public static void openShareDialogFrom(LoadingActivity activity) {
        activity.openShareDialog();
    }

    private void loadConfig() {
        LoadingManager.getInstance().showLoadingScreen(this, new LoadingImageCallback(this));
    }

    /**
     * Marks loading as done, then waits out the rest of the three seconds. Started 1200 ms ago
     * gives checkTime 1800, so LoadingNavigateTask is posted with an 1800 ms delay. Started 3500
     * ms ago gives -500, so it proceeds at once.
     */
    private void checkFinish() {
        NavigationHelper.setLoaded(this, true);
        long time = System.currentTimeMillis() - startTime;
        long checkTime = 3000l - time;

        // Keep the splash screen visible for at least three seconds
        if (checkTime <= 0l) {
            if (!shareRequested) {
                goToMain();
            } else {
                openShareDialog();
            }
        } else {
            postToHandlerDelayed(new LoadingNavigateTask(this), checkTime);
        }
    }

    private void loadAds() {
        TypeListRequest.create(this).start(new LoadingListCallback(LoadingActivity.this));
    }

    /**
     * Picture share popup anchored on recommendView, using the image path stored through
     * setShareImage; LoadingSkipCallback is its listener.
     */
    private void openShareDialog() {
        SharePopupWindow shareWindow = new SharePopupWindow(this, SharePopupWindow.PICTURE);
        {
            shareWindow.setActivity(LoadingActivity.this);
            shareWindow.setTitle("示例资讯");
            shareWindow.setDescription("示例资讯-启动页面分享");
            shareWindow.setUrl("http://share.example/");
            shareWindow.setImagePath(shareImage);
            shareWindow.setListener(new LoadingSkipCallback(this));
            shareWindow.show(recommendView);
        }
    }

    /**
     * Opens the destinations before finishing, so the splash does not leave before something
     * replaces it.
     */
    private void goToMain() {
        openPendingIntents();
        finish();
    }

    /**
     * With nothing queued, a null bundle opens the default destination. With queued bundles, the
     * default is opened first only if the main screen is not loaded yet, then each bundle in queue
     * order. For example, one bundle with main not loaded gives two launches.
     */
    private void openPendingIntents() {
        if (pendingIntents.size() <= 0) {
            openBundle(null);
        } else {
            if (!AppContext.isMainLoaded()) {
                openBundle(null);
            }

            for (int i = 0; i < pendingIntents.size(); i++) {
                openBundle(pendingIntents.get(i));
            }
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_loading_layout);
        recommendView = findViewById(R.id.loading_recommend_layout);
        shareView = findViewById(R.id.loading_share_layout);
        imageLayout = findViewById(R.id.loading_image_layout);
        recommendImage = (ImageView)findViewById(R.id.loading_recommend);
        splashImage = (ImageView)findViewById(R.id.loading_image);
        shareButton = (TextView)findViewById(R.id.loading_share);
        shareButton.setOnClickListener(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Main opens anyway: a bundle for main (type 0) is not queued, or main would open twice.
        if (bundle != null && bundle.getInt("type") != 0) pendingIntents.add(bundle);

        // The splash image takes four fifths of the screen height, e.g. 1920 px gives 1536 px.
        // Params with the screen width are created if the view has none.
        int height = ScreenUtil.getScreenHeight(this) * 4 / 5;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) splashImage.getLayoutParams();
        if (llp == null) {
            llp = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(this), height);
        }

        llp.height = height;
        splashImage.setLayoutParams(llp);
        // Reference time for the three-second minimum in checkFinish.
        startTime = System.currentTimeMillis();
        loadLatch = new CountDownLatch(1);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.loading_recommend:
                if (recommendEnabled) {
                    recommendEnabled = false;
                    String url = LoadingManager.getInstance().getLoadingUrl();
                    // A null or blank URL is ignored, but recommendEnabled is already false, so
                    // later taps do nothing.
                    if (url != null && !"".equals(url.trim())) {
                        pendingIntents.add(NavigationHelper.buildBundle(url.trim()));
                    }
                }
                break;
            case R.id.loading_share:
                // Set before LoadingDataTask is posted so that checkFinish takes the share path
                // instead of going to main.
                shareRequested = true;
                ToastUtil.show(this, R.string.capture_doing);
                postToHandler(new LoadingDataTask(this));
                break;
            default:
                break;
        }
    }

}
