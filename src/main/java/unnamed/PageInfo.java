/*
 * Plain holder with public fields; nothing here creates an instance of the fragment class.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * 一个分页的标题和它的Fragment类
 */
public class PageInfo {
	public String title;
	public Class<? extends Fragment> fragmentClass;
}
