/*
 * Base for a main-screen tab page that inflates its layout into a container and routes clicks on
 * chosen views to its own onClick.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主界面中一个标签页的基类。页面把布局填充进给定的容器，再在initViews(View)中查找控件
 */
public abstract class BasePage implements View.OnClickListener {

	protected Context context;

	public BasePage(Context context) {
		this.context = context;
	}

	/**
	 * 页面布局的资源id
	 */
	protected abstract int getLayoutId();

	/**
	 * 布局填充后调用，root为填充后的容器
	 */
	protected abstract void initViews(View root);

	/**
	 * Inflates the page layout into container and then binds its views.
	 */
	public void initViews(ViewGroup container) {
		// With attachToRoot true, inflate returns the container rather than the new layout; its
		// static type is View, so this calls the abstract overload, not this method again.
		initViews(LayoutInflater.from(context).inflate(getLayoutId(), container, true));
	}

	/**
	 * Ids not found under root are skipped. The listener is always this page.
	 */
	protected void setOnClickListeners(View root, int... ids) {
		// Duplicate ids just set the same listener twice.
		for (int i = 0; i < ids.length; i++) {
			View view = root.findViewById(ids[i]);
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
	}
}
