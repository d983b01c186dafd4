/*
 * Supplies a title bar above each subclass's content. setupViews sets the shared title layout,
 * binds the header views and inflates the layout named by getContentLayoutId into the content
 * container, then hands the new view to onContentInflated. The header action shows either the user
 * avatar or a share icon, and headActionMode decides what a tap on it does. The activity listens
 * to account changes through AccountMonitor from creation to destruction, redrawing the avatar on
 * login, logout and update.
 */
package com.calridex.abs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.account.utils.AccountMonitor;
import com.calridex.lib.imageview.SmartImageView;

import unnamed.AccountManager;
import unnamed.AccountListener;
import unnamed.LoginChecker;
import unnamed.TitleLoginCallback;

public abstract class AbsTitleActivity extends AbsActivity implements AccountListener
{
	private AccountMonitor accountMonitor;
	private View headLogo;
	private View headBack;
	private TextView headTitle;
	private View headAction;
	private SmartImageView avatarIcon;
	private ImageView shareIcon;
	private ViewGroup absContentLayout;
	/**
	 * 0 is set by showAvatarAction and sends header-action taps to the login check; 1 is set by
	 * showShareAction and sends them to onHeadActionClicked.
	 */
	private int headActionMode = 0;
	
	protected ViewGroup allLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Registered before super.onCreate, so the listener is already in place when setupViews
		// runs.
		accountMonitor = new AccountMonitor(this);
		accountMonitor.registerListener(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setupViews () 
	{
		setContentView(R.layout.activity_abs_title_layout);
		
		allLayout = (ViewGroup) findViewById(R.id.all_layout);

		bindHeadViews();
		initContentLayout();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// The listener is removed before the monitor is unregistered, in the reverse order of
		// onCreate.
		accountMonitor.removeListener(this);
		accountMonitor.unregister();
	}
	
	private void bindHeadViews()
	{
		headLogo = findViewById(R.id.head_logo);
		headBack = findViewById(R.id.head_back);
		headTitle = (TextView) findViewById(R.id.head_title);
		headAction = findViewById(R.id.head_action);
		avatarIcon = (SmartImageView) findViewById(R.id.avatar_icon);
		shareIcon = (ImageView) findViewById(R.id.share_icon);
	}
	
	private void initContentLayout()
	{
		absContentLayout = (ViewGroup) findViewById(R.id.abs_content_layout);
		int layoutId = getContentLayoutId();
		// With a null root, the layout params on the inflated root are not applied; the
		// MATCH_PARENT params given to addView fill the container instead.
		View view = LayoutInflater.from(this).inflate(layoutId, null);
		absContentLayout.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Called only after the view is attached, so subclasses can look up their views here.
		onContentInflated(view);
	}
	
	protected abstract int getContentLayoutId();
	
	protected abstract void onContentInflated(View view);
	
	protected void setTitleRes(int textId)
	{
		setTitleText(getString(textId));
	}
	
	protected void setTitleText(String text)
	{
		// Null text is ignored. If this runs before setupViews has bound headTitle, the exception
		// is swallowed and the title stays unchanged.
		if (text != null)
		{
			try
			{
				headTitle.setText(text);
			}
			catch (Exception ex) 
			{
				
			}
		}
	}
	
	protected void showHeadLogo() 
	{
		// The logo and back button are shown one at a time; showHeadBack does the reverse.
		headLogo.setVisibility(View.VISIBLE);
		headBack.setVisibility(View.GONE);
	}
	
	protected void goBack()
	{
		finish();
	}
	
	protected void showHeadBack()
	{
		headLogo.setVisibility(View.GONE);
		headBack.setVisibility(View.VISIBLE);
		// The back button handles taps only after this call, and onClick then routes them to
		// goBack.
		headBack.setOnClickListener(this);
	}
	
	protected void showAvatarAction()
	{
		headAction.setVisibility(View.VISIBLE);
		avatarIcon.setVisibility(View.VISIBLE);
		// Draws the token held at this moment; later changes come through the account callbacks.
		updateAvatar(AccountManager.getInstance().getAccountToken());
		shareIcon.setVisibility(View.GONE);
		headActionMode = 0;
		setOnClickListeners(this, R.id.head_action);
	}
	
	protected void showShareAction()
	{
		headAction.setVisibility(View.VISIBLE);
		avatarIcon.setVisibility(View.GONE);
		shareIcon.setVisibility(View.VISIBLE);
		headActionMode = 1;
		setOnClickListeners(this, R.id.head_action);
	}
	
	protected void onHeadActionClicked(View v)
	{
		
	}
	
	protected void onHeadActionDefault()
	{
		LoginChecker.checkLogin(this, new TitleLoginCallback(this));
	}
	
	@Override
	public void onClick(View v) 
	{
		// AbsActivity's onClick is empty, so this call has no effect on routing.
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.head_back:
			goBack();
			break;
		case R.id.head_action:
			// Only values 0 and 1 are handled; any other mode ignores the tap.
			switch (headActionMode) 
			{
			case 0:
				onHeadActionDefault();
				break;
			case 1:
				onHeadActionClicked(v);
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A null account, as passed on logout, shows the placeholder. Otherwise the avatar URL is
	 * loaded, with the same placeholder given as its fallback image.
	 */
	protected void updateAvatar(AccountToken account)
	{
		if (account != null)
		{
			avatarIcon.setImageUrl(account.getAvatar(), R.drawable.user_head_small);
		}
		else
		{
			avatarIcon.setImageResource(R.drawable.user_head_small);
		}
	}


	@Override
	public void onAccountLogin(AccountToken account) 
	{
		updateAvatar(account);
	}

	@Override
	public void onAccountLogout() 
	{
		updateAvatar(null);
	}

	@Override
	public void onAccountUpdate(AccountToken userToken)
	{
		updateAvatar(userToken);
	}
}
