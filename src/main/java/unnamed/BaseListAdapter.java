/*
 * Base adapter that draws each row through a holder supplied by a subclass. The first time a row
 * view is built, getView creates a holder and keeps it in the view's tag. When that view is
 * reused, the same holder is reset with recycle, and bind then fills it with the item at the new
 * position. Item clicks are passed on to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    protected Context context;
    protected List<T> items = new ArrayList<T>();
    private AdapterView.OnItemClickListener listener;
    protected int selectedPosition = 0;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and then redraws. The list must not be null,
     * because getCount calls size on it.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView holder = null;
        if (convertView == null) {
            holder = createHolderFactory();
            convertView = holder.createView(context);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
            holder.recycle(context, convertView);
        }

        holder.bind(context, getItem(position), convertView);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * 创建Item的Holder对象的Factory方法
     */
    public abstract ItemView<T> createHolderFactory();

}
