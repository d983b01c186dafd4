/*
 * User center screen: it finds the profile views, registers click handling for four rows and fills
 * the views from the current AccountToken. Clicks open the favorites, comments or profile-edit
 * activities, or log the user out through AccountManager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.EditPersionalInfoActivity;
import com.calridex.act.FavoriteActivity;
import com.calridex.act.MyCommentActivity;
import com.calridex.view.CircleImageView;

public class UserCenterPage extends BasePage {

	public UserCenterPage(Context context) {
		super(context);
	}

	private CircleImageView photoView;
	private TextView nameText;
	private TextView idText;
	private CircleImageView sexView;

	private void initViewsLayout(View rootView) {
		photoView = (CircleImageView) rootView.findViewById(R.id.user_photo);
		nameText = (TextView) rootView.findViewById(R.id.user_name);
		idText = (TextView) rootView.findViewById(R.id.user_id);
		sexView = (CircleImageView) rootView.findViewById(R.id.user_sex);
		// The sex icon is drawn with no border, unlike the photo view.
		sexView.setBorderWidth(0);
		setOnClickListeners(rootView, R.id.usercenter_box_layout);
		setOnClickListeners(rootView, R.id.usercenter_comment_layout);
		setOnClickListeners(rootView, R.id.usercenter_edit_layout);
		setOnClickListeners(rootView, R.id.usercenter_login_out);
		// Must run after the views above are assigned, because bindAccount writes to them.
		bindAccount(AccountManager.getInstance().getAccountToken());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_main_usercenter_layout;
	}

	@Override
	protected void initViews(View rootView) {
		initViewsLayout(rootView);
	}

	/**
	 * Getters map to views as follows: getAvatar loads the photo, getUserName fills the name,
	 * getRefreshToken fills the id and getSex picks the sex icon.
	 */
	public void bindAccount(AccountToken token) {
		// With no token only the photo is reset to the default head; the name, id and sex views
		// keep whatever they already show.
		if (token != null) {
			photoView.loadImage(token.getAvatar());
			nameText.setText(token.getUserName());
			idText.setText(token.getRefreshToken());
			// Only these two exact values change the icon; any other value leaves it as it was.
			if (token.getSex().equals("女")) {
				sexView.loadAvatarResource(R.drawable.female);
			} else if (token.getSex().equals("男")) {
				sexView.loadAvatarResource(R.drawable.male);
			}
		} else {
			photoView.loadAvatarResource(R.drawable.user_head_small);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.usercenter_box_layout:
			FavoriteActivity.start(context);
			break;
		case R.id.usercenter_comment_layout:
			MyCommentActivity.launch(context);
			break;
		case R.id.usercenter_edit_layout:
			EditPersionalInfoActivity.start(context);
			break;
		case R.id.usercenter_login_out:
			// Logout does not rebind the views here, so the old account details stay on screen
			// unless bindAccount is called again.
			AccountManager.getInstance().logout(context);
			break;

		default:
			break;
		}
	}

}
