/*
 * Runs the main screen as four content areas in one layout (home, channel, user center and
 * setting), each filled by its own page object, with a radio group choosing which one shows.
 * onContentInflated builds the pages first and the tabs second, and initTabs ends by checking the
 * home button, which notifies the group's listener. Each show method fades one area in and hides
 * the other three. Static accessors let outside classes read and set currentTab, reach the four
 * buttons, switch areas and post work to the handler.
 */
package com.calridex.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calridex.AppContext;
import com.calridex.MyPushIntentService;
import com.calridex.R;
import com.calridex.abs.AbsTitleFragmentActivity;
import com.calridex.account.entity.AccountToken;

import unnamed.AnimationFactory;
import unnamed.ChannelPage;
import unnamed.DialogDismissClickListener;
import unnamed.ExitDialog;
import unnamed.HomePage;
import unnamed.LoadingManager;
import unnamed.MainFinishClickListener;
import unnamed.MainTabCheckedListener;
import unnamed.PushManager;
import unnamed.SettingPage;
import unnamed.UserCenterPage;

public class MainActivity extends AbsTitleFragmentActivity {
	private RadioGroup mTabRadios;

	private RadioButton btnToolbarHome;
	private RadioButton btnToolbarChannel;
	private RadioButton btnToolbarUserCenter;
	private RadioButton btnToolbarSetting;

	private ViewGroup mLayoutHome;
	private ViewGroup mLayoutChannel;
	private ViewGroup mLayoutUserCenter;
	private ViewGroup mLayoutSetting;

	private HomePage mFragmentHome;
	private ChannelPage mFragmentChannel;
	private UserCenterPage mFragmentUserCenter;
	private SettingPage mFragmentSetting;
		
	private PushManager pushManager;

	/**
	 * Only setCurrentTab writes this index; -1 means no tab has been recorded yet.
	 */
	private int currentTab = -1;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_main_layout;
	}

	@Override
	protected void onContentInflated(View contentView) {
		showHeadLogo();
		showAvatarAction();
		// Pages are built before the tabs, so when initTabs checks the home button and the
		// listener fires, every layout and page already exists.
		initFragments(contentView);
		initTabs(contentView);
	}

	@Override
	public void onAccountLogout() {
		super.onAccountLogout();
		// A logout while tab 2 is recorded switches back to home. check() notifies the group's
		// listener when the selection changes.
		if (currentTab == 2) {
			mTabRadios.check(R.id.tbtn_toolbar_home);
		}
	}

	@Override
	protected void updateAvatar(AccountToken token) {
		super.updateAvatar(token);
		// mFragmentUserCenter stays null until initFragments runs, so an avatar update that
		// arrives earlier only reaches the base class.
		if (mFragmentUserCenter != null) {
			mFragmentUserCenter.bindAccount(token);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never closes the activity directly; it only opens the exit
		// dialog.
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Push setup and the main-loaded flag come before super.onCreate. onDestroy clears the
		// flag again, so it reads true between these two calls.
		initPush();
		AppContext.setMainLoaded(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppContext.setMainLoaded(false);
	}

	// binding views
	private void initFragments(View rootView) {
		// Each page gets this activity and the container it fills. The containers are kept in
		// fields because the show methods toggle their visibility.
		mLayoutHome = (ViewGroup) rootView.findViewById(R.id.home_content);
		mFragmentHome = new HomePage(MainActivity.this);
		mFragmentHome.initViews(mLayoutHome);

		mLayoutChannel = (ViewGroup) rootView.findViewById(R.id.channel_content);
		mFragmentChannel = new ChannelPage(MainActivity.this);
		mFragmentChannel.initViews(mLayoutChannel);

		mLayoutUserCenter = (ViewGroup) rootView.findViewById(R.id.usercenter_content);
		mFragmentUserCenter = new UserCenterPage(MainActivity.this);
		mFragmentUserCenter.initViews(mLayoutUserCenter);

		mLayoutSetting = (ViewGroup) rootView.findViewById(R.id.setting_content);
		mFragmentSetting = new SettingPage(MainActivity.this);
		mFragmentSetting.initViews(mLayoutSetting);
	}

	private void initTabs(View rootView) {
		btnToolbarHome = (RadioButton) rootView.findViewById(R.id.tbtn_toolbar_home);
		btnToolbarChannel = (RadioButton) rootView.findViewById(R.id.tbtn_toolbar_channel);
		btnToolbarUserCenter = (RadioButton) rootView.findViewById(R.id.tbtn_toolbar_usercenter);
		btnToolbarSetting = (RadioButton) rootView.findViewById(R.id.tbtn_toolbar_setting);

		mTabRadios = (RadioGroup) rootView.findViewById(R.id.rgp_toolbar);
		mTabRadios.setOnCheckedChangeListener(new MainTabCheckedListener(this));
		// The listener is attached first, so this initial check reaches it whenever it changes the
		// selection.
		mTabRadios.check(R.id.tbtn_toolbar_home);
	}

	private void initPush() {
		// The manager is initialised, started and then given MyPushIntentService as its service
		// class, in that order.
		pushManager = PushManager.getInstance(this);
        pushManager.initialize();
        pushManager.start();
        pushManager.registerService(MyPushIntentService.class);
	}

	private void showHomeTab() {
		showHeadAction();
		// The fade-in starts before the area is made visible. The head action is shown on the
		// home, channel and setting tabs and hidden only on the user center tab.
		mLayoutHome.startAnimation(AnimationFactory.createFadeInAnimation());
		mLayoutHome.setVisibility(View.VISIBLE);
		mLayoutChannel.setVisibility(View.GONE);
		mLayoutUserCenter.setVisibility(View.GONE);
		mLayoutSetting.setVisibility(View.GONE);
	}

	private void showChannelTab() {
		showHeadAction();
		mLayoutHome.setVisibility(View.GONE);
		mLayoutChannel.startAnimation(AnimationFactory.createFadeInAnimation());
		mLayoutChannel.setVisibility(View.VISIBLE);
		mLayoutUserCenter.setVisibility(View.GONE);
		mLayoutSetting.setVisibility(View.GONE);
	}

	private void showUserCenterTab() {
		hideHeadAction();
		mLayoutHome.setVisibility(View.GONE);
		mLayoutChannel.setVisibility(View.GONE);
		mLayoutUserCenter.startAnimation(AnimationFactory.createFadeInAnimation());
		mLayoutUserCenter.setVisibility(View.VISIBLE);
		mLayoutSetting.setVisibility(View.GONE);
	}

	private void showSettingTab() {
		showHeadAction();
		mLayoutHome.setVisibility(View.GONE);
		mLayoutChannel.setVisibility(View.GONE);
		mLayoutUserCenter.setVisibility(View.GONE);
		mLayoutSetting.startAnimation(AnimationFactory.createFadeInAnimation());
		mLayoutSetting.setVisibility(View.VISIBLE);
	}

	private void showExitDialog() {
		ExitDialog dialog = new ExitDialog(this);
		// Gravity is set on the window before show() so the dialog appears at the bottom. A new
		// dialog is built on every Back press.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// The title and the quit and stay listeners are set after show(), on the dialog already on
		// screen.
		dialog.setTitle(LoadingManager.getInstance().getExitTitle());
		dialog.setQuitListener(new MainFinishClickListener(this));
		dialog.setStayListener(new DialogDismissClickListener(this, dialog));
	}

	public static int getCurrentTab(MainActivity activity) {
		return activity.currentTab;
	}

	/**
	 * Returns the value it stored, so a caller can set and use the tab index in one expression.
	 */
	public static int setCurrentTab(MainActivity activity, int currentTab) {
		activity.currentTab = currentTab;
		return currentTab;
	}

	public static RadioButton getHomeTab(MainActivity ativity) {
		return ativity.btnToolbarHome;
	}

	public static RadioButton getChannelTab(MainActivity ativity) {
		return ativity.btnToolbarChannel;
	}

	public static RadioButton getUserCenterTab(MainActivity ativity) {
		return ativity.btnToolbarUserCenter;
	}

	public static RadioButton getSettingTab(MainActivity ativity) {
		return ativity.btnToolbarSetting;
	}
	
	public static void selectHomeTab(MainActivity activity) {
		activity.showHomeTab();
	}

	public static void selectChannelTab(MainActivity activity) {
		activity.showChannelTab();
	}

	public static void selectUserCenterTab(MainActivity activity) {
		activity.showUserCenterTab();
	}

	public static void selectSettingTab(MainActivity activity) {
		activity.showSettingTab();
	}

	public static void postOnUi(MainActivity activity, Runnable action) {
		activity.postToHandler(action);
	}
}
