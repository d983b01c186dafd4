/*
 * Rebuilds the recommended-articles section. It shows the section, binds its title layout's click
 * to the activity and clears old rows, then adds one row per Article showing its title; tapping a
 * row opens that article.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;

import java.util.List;

public class RecommendListRenderer implements Runnable {
	final ArticleDetailsActivity activity;
	final List recommendList;

	public RecommendListRenderer(ArticleDetailsActivity activity, List recommendList) {
		this.activity = activity;
		this.recommendList = recommendList;
	}

	@Override
	public void run() {
		ArticleDetailsActivity.getRecommendLayout(activity).setVisibility(View.VISIBLE);

		ArticleDetailsActivity.bindClicks(activity, activity, new int[] { R.id.detail_about_recommend_title_layout });
		// Removing old rows first keeps a rerun from duplicating the list.
		ArticleDetailsActivity.getRecommendGroup(activity).removeAllViews();
		for (int i = 0; i < recommendList.size(); ++i) {
			Article record = (Article) recommendList.get(i);
			View view = LayoutInflater.from(activity).inflate(R.layout.list_article_recomment_item_layout, null);
			TextView recomment_title = (TextView) view.findViewById(R.id.recomment_title);
			recomment_title.setText(record.title);

			// Odd indexes take the white list selector background, while even rows keep the layout
			// default.
			if (i % 2 != 0) {
				view.setBackgroundResource(R.drawable.selector_white_bg_list);
			}

			RecommendItemClickListener l = new RecommendItemClickListener(this, record);
			view.setOnClickListener(l);

			// Rows fill the group's width and wrap their height, because the inflated view had no
			// parent to supply params.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ArticleDetailsActivity.getRecommendGroup(activity).addView(view, lp);
		}
	}
}
