/*
 * Shows the user's favorites in a paged list and keeps the list in step with two app broadcasts. A
 * receiver registered in onCreate and unregistered in onDestroy listens for them. One broadcast
 * only redraws the list. The other carries an id whose items are removed locally without a reload.
 * The first load waits on a login check through FavoriteCallback; refreshData reloads the list for
 * the current user id.
 */
package com.calridex.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.entity.AccountToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.PagedListController;
import unnamed.Favorite;
import unnamed.FavoriteCallback;
import unnamed.LoginChecker;
import unnamed.FavoriteListLoader;

public class FavoriteActivity extends AbsTitleActivity {

    PagedListController listController;
    FavoriteListLoader favorAdapter;
    private ViewGroup listContainer;

    private FavorReceiver favorReceiver;

    public static void start(Context context) {
        ActivityLauncher.startActivityWithExtras(context, FavoriteActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerFavorReceiver();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_favorite_layout;
    }

    @Override
    protected void onContentInflated(View rootView) {
        showHeadBack();
        setTitleRes(R.string.title_favorite);
        showAvatarAction();
        initListView();
    }

    private void initListView() {
        listContainer = (ViewGroup) findViewById(R.id.listview_layout);
        listController = new PagedListController(this);
        listController.setActivity(this);

        favorAdapter = new FavoriteListLoader(this);
        listController.setAdapter(favorAdapter);

        listController.attach(listContainer, false);

        checkLoginAndLoad();
    }

    private void checkLoginAndLoad() {
        LoginChecker.checkLogin(this, new FavoriteCallback(this));
    }

    /**
     * Holds a strong reference to the activity; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    public static class FavorReceiver extends BroadcastReceiver {

        final FavoriteActivity activity;

        public FavorReceiver(FavoriteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.calridex.user.favor.action".equals(action)) {
                // The adapter is created in initListView, so a broadcast that arrives while it is
                // still null is ignored.
                if (null != activity.favorAdapter) {
                    activity.favorAdapter.notifyDataSetChanged();
                }
            } else if ("com.calridex.user.favordel.action".equals(action)) {
                if (null != activity.favorAdapter) {

                    List<Favorite> favorList = new ArrayList();
                    // A missing extra defaults to 0. Every item whose id equals aid is dropped:
                    // with ids 5, 7, 9 and aid 7 the list becomes 5, 9.
                    long aid = intent.getLongExtra("aid", 0);
                    for (int i = 0; i < activity.favorAdapter.getCount(); i++) {
                        Favorite item = (Favorite)activity.favorAdapter.getItem(i);
                        if (item.id != aid) {
                            favorList.add(item);
                        }
                    }
                    activity.favorAdapter.setItems(favorList);
                    // A non-empty result is just redrawn; once the list becomes empty, the
                    // controller is refreshed instead.
                    if (favorList.size() > 0) {
                        activity.favorAdapter.notifyDataSetChanged();
                    } else {
                        activity.listController.refresh();
                    }
                }
            }
        }

    }

    private void registerFavorReceiver() {
        favorReceiver = new FavorReceiver(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.calridex.user.favor.action");
        iFilter.addAction("com.calridex.user.favordel.action");
        registerReceiver(favorReceiver, iFilter);
    }

    /**
     * Sender for the delete action handled by FavorReceiver; aid is put as a long to match
     * getLongExtra on the receiving side.
     */
    public static void broadcastFavorDeleted(Context context, long aid) {
        final Intent intent = new Intent();
        intent.setAction("com.calridex.user.favordel.action");
        intent.putExtra("aid", aid);
        context.sendBroadcast(intent);
    }

    /**
     * Static bridge into the private refreshData, for classes outside this activity.
     */
    public static void reloadFromActivity(FavoriteActivity activity) {
        activity.refreshData();
    }

    /**
     * Scopes the loader to the current user id before refreshing; the token must be non-null here.
     */
    private void refreshData() {
        AccountToken token = AccountManager.getInstance().getAccountToken();
        favorAdapter.setTypeId(token.getUserId());
        listController.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(favorReceiver);
    }
}
