/*
 * Builds the home screen's three tabs: it pairs three title strings with three fragments in the
 * same order and hands both to a TabPagerAdapter on a ViewPager. A TabLinePageIndicator is then
 * bound to the pager and set to the first tab. Each fragment also receives the indicator through
 * setRootView.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calridex.R;
import com.calridex.abs.TabPagerAdapter;
import com.calridex.fragment.ChoicenessFragment;
import com.calridex.fragment.NewestFragment;
import com.calridex.fragment.QueueFragment;
import com.calridex.lib.viewpagerindicator.TabLinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends BasePage {

	public HomePage(FragmentActivity context) {
		super(context);
	}

	private void initTabs(View rootView) {
		TabLinePageIndicator indicator = (TabLinePageIndicator) rootView.findViewById(R.id.indicator);
		List<String> titleList = new ArrayList<String>();
		titleList.add(context.getString(R.string.title_tap_choiceness));
		titleList.add(context.getString(R.string.title_tap_newest));
		titleList.add(context.getString(R.string.title_tap_queue));

		// The cast holds because the constructor only accepts a FragmentActivity.
		TabPagerAdapter adapter = new TabPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());

		// Fragments must stay in the same order as titleList, since the adapter pairs them by
		// index.
		List<Fragment> listItems = new ArrayList<Fragment>();

		ChoicenessFragment choicenessFragment = new ChoicenessFragment();
		choicenessFragment.setRootView(indicator);
		listItems.add(choicenessFragment);

		NewestFragment newestFragment = new NewestFragment();
		newestFragment.setRootView(indicator);
		listItems.add(newestFragment);

		QueueFragment queueFragment = new QueueFragment();
		queueFragment.setRootView(indicator);
		listItems.add(queueFragment);
		adapter.setTitles(titleList);
		adapter.setFragments(listItems);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewpager);
		pager.setAdapter(adapter);

		// The indicator is bound only after the pager has its adapter, so it can read the page
		// titles.
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_main_home_layout;
	}

	@Override
	protected void initViews(View rootView) {
		initTabs(rootView);
	}

}
