/*
 * Fills a row of the user's own comments with the user's avatar, the comment text and the article
 * title. The row and the title get separate tap listeners, one for the comment screen and one for
 * the article, and recycle clears both.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.view.CircleImageView;

public class MyCommentViewHolder implements ItemView<MyComment> {
	private CircleImageView iconView;
	private TextView msgView;
	private TextView titleView;

	@Override
	public View createView(Context context) {
		View dstView = LayoutInflater.from(context).inflate(
				R.layout.list_mycomment_item_layout, null);

		iconView = (CircleImageView) dstView.findViewById(R.id.mycomment_icon);
		msgView = (TextView) dstView.findViewById(R.id.mycomment_msg);
		titleView = (TextView) dstView.findViewById(R.id.mycomment_title);
		return dstView;
	}

	@Override
	public void recycle(Context context, View dstView) {
		dstView.setOnClickListener(null);
		titleView.setOnClickListener(null);
	}

	@Override
	public void bind(Context context, MyComment item, View dstView) {
		// The account token must be non-null, so these rows can be bound only while signed in.
		// Every row loads the same avatar.
		AccountToken atoken = AccountManager.getInstance().getAccountToken();

		iconView.loadImage(atoken.getAvatar());

		String displayName = atoken.getUserName();
		if (displayName == null || "".equals(displayName)) {
			displayName = atoken.getEmail();

		}

		msgView.setText(item.content);
		titleView.setText(item.title);

		// The title's own listener takes taps on the title, so those open the article and not the
		// row's comment screen.
		titleView.setOnClickListener(new MyCommentTitleClickListener(this, context, item));
		dstView.setOnClickListener(new MyCommentClickListener(this, context, item));
	}
}
