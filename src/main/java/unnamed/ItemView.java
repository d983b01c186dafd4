package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 列表行的Holder：创建行视图，在复用前清理，再把一条数据绑定到行上
 */
public interface ItemView<T> {
    /**
     * 创建行视图，并保存其中的子视图
     */
    public View createView(Context context);

    /**
     * 行视图被复用前，清除上一条数据留下的状态
     */
    public void recycle(Context context, View view);

    /**
     * 把一条数据显示到行视图上
     */
    public void bind(Context context, T item, View view);
}
