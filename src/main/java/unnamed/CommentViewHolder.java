/*
 * Fills one Feedback comment row with the commenter's avatar, name, a gender icon to the right of
 * the name, and the comment text. createView loads the two gender drawables once, and every bind
 * on this holder reuses them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.view.CircleImageView;

public class CommentViewHolder implements ItemView<Feedback> {
	private CircleImageView iconView;
	private TextView nameView;
	private TextView msgView;
	private Drawable maleIcon;
	private Drawable femaleIcon;

	@Override
	public View createView(Context context) {
		View dstView = LayoutInflater.from(context).inflate(
				R.layout.list_comment_item_layout, null);

		iconView = (CircleImageView) dstView.findViewById(R.id.feedback_icon);
		nameView = (TextView) dstView.findViewById(R.id.feedback_uname);
		msgView = (TextView) dstView.findViewById(R.id.feedback_msg);

		femaleIcon = context.getResources().getDrawable(R.drawable.female);
		maleIcon = context.getResources().getDrawable(R.drawable.male);
		return dstView;
	}

	@Override
	public void recycle(Context context, View dstView) {
	}

	@Override
	public void bind(Context context, Feedback item, View dstView) {
		String imagePath = item.avatarUrl;
		// A missing or blank avatar URL falls back to a bundled default head image.
		if (imagePath != null && !"".equals(imagePath.trim())) {
			iconView.loadImage(imagePath);
		} else
			iconView.loadAvatarResource(R.drawable.user_head_small);

		nameView.setText(item.userName);
		// Either of two gender strings selects the female icon. Any other value, null included,
		// gets the male icon.
		if ("女".equals(item.gender) || "\u016e".equals(item.gender)) {
			// Only the right-hand drawable (index 2) is replaced. The left, top and bottom
			// drawables set by the layout are kept.
			Drawable[] drawables = nameView.getCompoundDrawables();
			drawables[2] = femaleIcon;
			// setCompoundDrawables uses the bounds the drawable already has, so the icon is first
			// sized to its minimum width and height.
			femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(),
					femaleIcon.getMinimumHeight());
			nameView.setCompoundDrawables(drawables[0],
					drawables[1], drawables[2],
					drawables[3]);

		} else {
			Drawable[] drawables = nameView.getCompoundDrawables();
			drawables[2] = maleIcon;
			maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(),
					maleIcon.getMinimumHeight());
			nameView.setCompoundDrawables(drawables[0],
					drawables[1], drawables[2],
					drawables[3]);

		}

		msgView.setText(item.content);
	}
}
