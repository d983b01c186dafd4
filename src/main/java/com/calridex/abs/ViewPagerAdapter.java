/*
 * Keeps one fragment per page position, creating it from the page's class and reusing it through
 * activeFragments. instantiateItem and destroyItem queue adds and removes in one shared
 * transaction, which finishUpdate commits and runs at once. On destroy, a page's instance state is
 * saved by position and handed back as initial state when the page is built again. saveState and
 * restoreState carry those states and the live fragments through the pager's own state saving. The
 * page-change callbacks are empty.
 */
package com.calridex.abs;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PageInfo;

/**
 * Pager adapter that creates each page's fragment from its page info
 * and keeps the saved state of pages that have been destroyed.
 */
public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
    private FragmentManager fragmentManager;
    /**
     * Opened by the first add or remove in an update pass and set back to null by finishUpdate.
     */
    private FragmentTransaction curTransaction = null;

    /**
     * Indexed by page position; slots with nothing saved hold null.
     */
    private ArrayList<Fragment.SavedState> savedStates;
    /**
     * Indexed by position; a slot is null once its page is destroyed.
     */
    private ArrayList<Fragment> fragments;
    private Fragment curPrimary = null;

    /**
     * Keyed by position modulo the page count. Entries are only appended, so a page shown again
     * gets the same fragment object.
     */
    private SparseArray<Fragment> activeFragments;
    private Bundle fragmentArgs;
    
    private List<PageInfo> pageInfos;
    
    public ViewPagerAdapter(FragmentManager fragmentManager, List<PageInfo> pageInfos, Bundle fragmentArgs)
    {
        this.fragmentManager = fragmentManager;
        this.pageInfos = pageInfos;
        this.fragmentArgs = fragmentArgs;
        savedStates = new ArrayList<Fragment.SavedState>();
        fragments = new ArrayList<Fragment>();
        activeFragments = new SparseArray<Fragment>();
    }
    
    public Fragment getFragment(int position) 
    {
    	// Wraps the position; with 3 pages, position 5 maps to page 2.
    	int pos = position % (pageInfos.size());
    	Fragment fragment = activeFragments.get(pos);
    	if (fragment == null)
    	{
    		PageInfo pageInfo = pageInfos.get(pos);
    		
    		try 
    		{
				// Needs a public no-argument constructor. If creation fails, null is stored, and
				// the next call for the page tries again.
				fragment =  pageInfo.fragmentClass.newInstance();
				if (fragmentArgs != null)
				{
					// Every page receives the same Bundle instance.
					fragment.setArguments(fragmentArgs);
				}
				fragment.setRetainInstance(true);
			}
    		catch (InstantiationException e)
			{
				e.printStackTrace();
			} 
    		catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
    		activeFragments.append(pos, fragment);
    	}
        return fragment;
    }

    @Override
    public void startUpdate(ViewGroup container) 
    {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) 
    {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragments.size() > position) 
        {
            Fragment f = fragments.get(position);
            if (f != null) 
            {
                return f;
            }
        }

        if (curTransaction == null) 
        {
            curTransaction = fragmentManager.beginTransaction();
        }

        // This may be a fragment created earlier and cached in activeFragments.
        Fragment fragment = getFragment(position);
        
        if (savedStates.size() > position) 
        {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) 
            {
                // Restores the state destroyItem saved; this has to happen before the fragment is
                // added.
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so set is valid; at size 1 and position 3, three nulls are added.
        while (fragments.size() <= position) 
        {
            fragments.add(null);
        }
        // New pages start hidden, and setPrimaryItem turns on only the current one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // Only queued; nothing reaches the manager until finishUpdate.
        curTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) 
    {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) 
        {
            curTransaction = fragmentManager.beginTransaction();
        }
        while (savedStates.size() <= position) 
        {
            savedStates.add(null);
        }
        // The state is captured before the remove is queued, while the fragment is still in the
        // manager.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        // Assumes the slot exists, which holds for any position instantiateItem has filled.
        fragments.set(position, null);

        curTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) 
    {
        Fragment fragment = (Fragment) object;
        // Hints change only when the primary page changes, so repeated calls for the same page do
        // nothing.
        if (fragment != curPrimary) 
        {
            if (curPrimary != null) 
            {
                curPrimary.setMenuVisibility(false);
                curPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) 
            {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) 
    {
        if (curTransaction != null) 
        {
            // Allowing state loss lets a commit after the host saved its state go through without
            // throwing. Running pending transactions right away gives the pages their views before
            // the pager measures them.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) 
    {
        // The pager matches a page view to its fragment by identity.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() 
    {
        // Stays null when there is nothing to save, so the pager stores no adapter state.
        Bundle state = null;
        if (savedStates.size() > 0) 
        {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < fragments.size(); i++) 
        {
            Fragment f = fragments.get(i);
            if (f != null) 
            {
                if (state == null) 
                {
                    state = new Bundle();
                }
                // The key is the position with an "f" prefix, for example "f2" for position 2.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) 
    {
        if (state != null) 
        {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle, replacing anything held before.
            savedStates.clear();
            fragments.clear();
            if (fss != null) 
            {
                for (int i = 0; i < fss.length; i++) 
                {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) 
            {
                String key = keys.next();
                // The "states" key does not start with "f", so only fragment keys are parsed; "f2"
                // gives index 2.
                if (key.startsWith("f")) 
                {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) 
                    {
                        while (fragments.size() <= index) 
                        {
                            fragments.add(null);
                        }
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } 
                    else 
                    {
                        // A key whose fragment the manager can no longer return is logged and
                        // skipped.
                        Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
	
	@Override
	public int getCount() 
	{
		// The count comes from pageInfos, which is also the modulus that getFragment and
		// getPageTitle use.
		return pageInfos.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) 
	{
		// Wraps the position the same way getFragment does.
		int pos = position % pageInfos.size();
		PageInfo pageInfo = pageInfos.get(pos);
		return pageInfo.title;
    }
	
	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}
	
	/**
	 * The page-change callbacks take no action.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		
	}
	
	@Override
	public void onPageSelected(int position) 
	{
		
	}
}
