/*
 * Pages over a replaceable list of fragments, with optional titles, for a FragmentPagerAdapter.
 */
package com.calridex.abs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter
{
	private List<String> titles = null;
	private List<Fragment> fragments = null;
	private FragmentManager fragmentManager;
	
	public void setFragments(List<Fragment> fragments) 
    {
		// FragmentPagerAdapter first looks in the manager for a fragment it added earlier before
		// it calls getItem. The old fragments are therefore removed, and the removal is run at
		// once, so the pager will request the new ones.
		if (this.fragments != null) 
		{
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) 
            {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
	
	public TabPagerAdapter(FragmentManager fm)
	{
		super(fm);
		fragmentManager = fm;
	}
	
	public void setTitles(List<String> titles)
	{
		this.titles = titles;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as zero pages.
		return fragments == null ? 0 : fragments.size();
	}
	
	@Override
	public Fragment getItem(int pos)
	{
		return fragments.get(pos);
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		String ret = "";
		if (titles != null)
		{
			// Titles repeat by position; with 3 titles, position 4 maps to index 1. The list must
			// not be empty, because the modulo runs before the try.
			int index = position % titles.size();
			try
			{
				ret = titles.get(index);
			} 
			catch (Exception ex)
			{
				
			}
		}
		return ret;
	}

}
