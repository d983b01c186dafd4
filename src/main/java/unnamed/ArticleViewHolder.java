/*
 * Builds and fills one article list row through the ItemView create, bind and recycle cycle.
 * createView inflates the layout and caches its child views in fields, so bind and recycle must be
 * called on the same holder that created the view. bind shows the thumbnail with a fade-in when an
 * image URL exists, colours the title by read state and attaches a fresh ArticleClickListener.
 * recycle clears the image, the animation and the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.lib.imageview.SmartImageView;

public class ArticleViewHolder implements ItemView<Article> {
	protected TextView titleView;
	protected TextView sourceView;
	protected TextView clickView;
	protected SmartImageView iconView;

	/**
	 * Fades the thumbnail from fully transparent to opaque over 800 ms.
	 */
	private Animation createFadeInAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setDuration(800L);

		return animation;
	}

	@Override
	public View createView(Context context) {
		View dstView = LayoutInflater.from(context).inflate(
				R.layout.list_article_item_layout, null);
		iconView = (SmartImageView) dstView.findViewById(R.id.article_icon);
		titleView = (TextView) dstView.findViewById(R.id.article_title);
		sourceView = (TextView) dstView.findViewById(R.id.article_source);
		clickView = (TextView) dstView.findViewById(R.id.article_click);
		return dstView;
	}

	@Override
	public void recycle(Context context, View dstView) {
		iconView.setAnimation(null);
		iconView.setImageDrawable(null);

		dstView.setOnClickListener(null);
	}

	@Override
	public void bind(Context context, Article item, View dstView) {
		String imagePath = item.imageUrl;
		// A null, empty or whitespace-only URL hides the icon with GONE, so the row does not keep
		// space for it.
		if (imagePath != null && !"".equals(imagePath.trim())) {
			iconView.setAnimation(createFadeInAnimation());
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageUrl(imagePath, R.drawable.loading_icon);
		} else
			iconView.setVisibility(View.GONE);

		// The title must be non-null here, because trim is called on it.
		titleView.setText(item.title.trim());
		// Both branches set the colour, because a recycled view may still carry the colour of its
		// previous item.
		if (item.readFlag == 0)
			titleView.setTextColor(context.getResources().getColor(
					R.color.black));
		else
			titleView
					.setTextColor(context.getResources().getColor(R.color.gray));

		sourceView.setText(item.source);
		// clickView shows the formatted publish date, not the click count.
		clickView.setText(DateFormatUtil.formatDate(String
				.valueOf(item.pubDate)));

		dstView.setOnClickListener(new ArticleClickListener(this, context, item));
	}


}
