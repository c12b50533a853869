package jd.dd.waiter.ui.org;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter using a view holder per item view.
 */
public abstract class EffectiveAdapter<T> extends BaseAdapter {
    /**
     * Only sets the starting capacity; the list still grows as needed.
     */
    private static int LIST_CAPACITY_SIZE = 30;

    /**
     * Subclasses should override this class.
     */
    protected abstract class VH {
        /**
         * Sub maybe do the measure, layout and reference the resource.
         */
        public abstract void setupViewItem(View view, int position);

        /**
         * Sub maybe just do bind the view with the data, such as setText.
         */
        public abstract void fillViewItem(T item, int position);

        public T item;
    }

    protected List<T> mItems;
    protected Activity mContext;
    protected LayoutInflater mInflater;

    public EffectiveAdapter(Activity context) {
        mItems = new ArrayList<T>(LIST_CAPACITY_SIZE);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The passed list becomes the backing list itself, so later changes to it by the caller show
     * up in the adapter. A null list makes getCount throw.
     */
    public synchronized void setItems(ArrayList<T> list) {
        // This clears the old list, which may be one a caller still holds from items() or an
        // earlier setItems.
        if (mItems != list) {
            mItems.clear();
        }
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, and getView then fills the
        // holder with null.
        if (this.mItems == null || this.mItems.size() <= 0 || position < 0 || position >= this.mItems.size()) {
            return null;
        }
        return this.mItems.get(position);
    }

    /**
     * Reset the items to empty state.
     */
    public synchronized void removeAll() {
        this.mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除且不影响界面显示
     */
    public synchronized void removeAllNoNotifyUI() {
        this.mItems.clear();
    }

    /**
     * 添加且不影响界面显示
     */
    public synchronized void addAllNoNotifyUI(ArrayList<T> list) {
        // This appends to the contents; the view is not refreshed until the
        // caller notifies.
        for (T item : new ArrayList<T>(list)) {
            this.mItems.add(item);
        }
    }

    /**
     * 添加且不影响界面显示
     */
    public synchronized void addNoNotifyUI(T item) {
        this.mItems.add(item);
    }

    /**
     * 插入且不影响界面显示
     */
    public synchronized void insertNoNotifyUI(int idx, T item) {
        // No bounds check here; an index outside 0..size throws.
        this.mItems.add(idx, item);
    }

    public synchronized void replace(int idx, T newItem) {
        if (this.mItems.size() > 0 && idx >= 0 && idx < this.mItems.size()) {
            this.mItems.set(idx, newItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Add a new item.
     */
    public synchronized void add(T item) {
        this.mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Add a list items.
     */
    public synchronized void addList(List<T> list) {
        for (T t : list) {
            mItems.add(t);
        }
        notifyDataSetChanged();
    }

    /**
     * Insert a new item.
     */
    public synchronized void insert(final int location, final T object) {
        // Negative positions are clamped to 0; a position past the end still throws.
        this.mItems.add(location < 0 ? 0 : location, object);
        notifyDataSetChanged();
    }

    /**
     * Update/Replace a exist item.
     */
    public synchronized void update(final T oldObject, final T newObject) {
        // indexOf uses equals, so only the first equal item is replaced; notify runs even when
        // nothing matched.
        int idx = mItems.indexOf(oldObject);
        if (idx >= 0 && idx < mItems.size()) {
            mItems.set(idx, newObject);
        }
        notifyDataSetChanged();
    }

    /**
     * Remove a exist item.
     */
    public synchronized boolean remove(final T object) {
        boolean result = false;
        if (object != null) {
            result = this.mItems.remove(object);
            notifyDataSetChanged();
        }
        return result;
    }

    public synchronized void remove(int idx) {
        if (this.mItems.size() > 0 && idx >= 0 && idx < this.mItems.size()) {
            this.mItems.remove(idx);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; changing it skips notifyDataSetChanged.
     */
    public synchronized List<T> items() {
        return this.mItems;
    }

    /**
     * Creates the view holder for the given position.
     *
     * @return An inner class instance.
     */
    protected abstract VH createViewHolder(int pos);

    /**
     * Called in getView, we can use Inflater or other methods create the layout here.
     *
     * @param parent we need give the Parent to inflate the layout
     * @return View replace the convertView
     */
    protected abstract View createItemView(int pos, ViewGroup parent);

    /**
     * Creating the view logic, facility using.
     */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int pos, View convertView, ViewGroup parent) {
        VH holder;
        try {
            View v = convertView;
            // Reuse the view, initialize the view holder
            if (v == null) {
                // A holder is created only for new views; recycled views reuse the holder stored
                // in their tag.
                holder = createViewHolder(pos);
                v = createItemView(pos, parent);
                if (v == null) {
                    // A null item view is returned as is, with no holder attached to it.
                    return null;
                }
                convertView = v;
                holder.setupViewItem(v, pos);
                v.setTag(holder);
            } else {
                holder = (VH) v.getTag();
            }

            // Fill the data again
            if (holder != null) {
                holder.item = getItem(pos);
                holder.fillViewItem(holder.item, pos);
            }
        } catch (Exception e) {
            // Any exception from a subclass is logged, and the view, possibly half filled, is
            // still returned.
            e.printStackTrace();
        }
        return convertView;
    }
}
