/*
 * Pages over a fixed fragment list; titles come from a separate PageInfo list.
 */
package com.calridex.abs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.PageInfo;

public class ViewPagerFragmentPagerAdapter extends FragmentPagerAdapter
{
	private List<Fragment> fragments;
	private List<PageInfo> pageInfos;
	
	public ViewPagerFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<PageInfo> pageInfos) 
	{
		super(fm);
		this.fragments = fragments;
		this.pageInfos = pageInfos;
	}
	
	@Override
	public int getCount()
	{
		// The count follows the fragment list, not pageInfos.
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) 
	{
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) 
	{
		// Titles wrap; with 2 page infos, position 3 reads the title at index 1.
		int pos = position % pageInfos.size();
		PageInfo pageInfo = pageInfos.get(pos);
		return pageInfo.title;
    }
}
