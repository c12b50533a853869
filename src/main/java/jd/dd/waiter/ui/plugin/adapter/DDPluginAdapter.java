/*
 * Shows plugin models as pages in a ViewPager, eight per page, each page laid out from one layout
 * whose eight cells are bound through a DDPluginHolder stored as the page view's tag. refreshData
 * replaces the list and, because getItemPosition reports every page as gone, makes the pager
 * rebuild and rebind all pages. destroyItem keeps the removed page in a weak reference so the next
 * instantiateItem can reuse it instead of inflating. Cell clicks come back to onClick, which
 * passes the cell's model to the listener and hides that cell's badge.
 */
package jd.dd.waiter.ui.plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jd.dd.waiter.R;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.plugin.model.DDPluginHolder;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.util.ViewUtils;

public class DDPluginAdapter extends PagerAdapter implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private List<DDPluginGroupModel> mPlugins = new ArrayList<>();
    private static final int SIZE_AT_ONE_PAGE = 8;
    /**
     * Holds at most one removed page; the GC may clear it at any time, so it is only a hint.
     */
    private WeakReference<View> mCacheView;
    private IDDPluginClickListener mPluginListener;

    @Override
    public void onClick(View view) {
        // The holder registers this adapter only on cells with this id; the model was put in the
        // tag by bindData, and empty cells carry null, which fails the instanceof check.
        if (view.getId() == R.id.content) {
            Object obj = view.getTag(R.id.object);
            if (obj instanceof DDPluginGroupModel) {
                DDPluginGroupModel plugin = (DDPluginGroupModel) obj;
                if (mPluginListener != null) {
                    mPluginListener.onPluginClicked(plugin);
                }

            }

            // The badge is hidden even when no listener is set.
            View badge = view.findViewById(R.id.badge);
            ViewUtils.setViewVisible(badge, false);

        }
    }

    @Override
    public int getCount() {
        return getPages();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        View pagerView = null;
        if (mCacheView != null && mCacheView.get() != null) {
            pagerView = mCacheView.get();
            // Clearing keeps the same view from being handed to two positions; a reused view still
            // carries the holder made when it was first inflated.
            mCacheView.clear();
        } else {
            pagerView = mLayoutInflater.inflate(R.layout.waiter_plugin_pager, null);

            DDPluginHolder holder = new DDPluginHolder(pagerView, this);
            pagerView.setTag(holder);
        }
        container.addView(pagerView, 0);
        initData(pagerView, position);
        return pagerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        mCacheView = new WeakReference<>(view);
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and re-creates them all.
        return POSITION_NONE;
    }


    public DDPluginGroupModel getPluginAtPageWithIndex(int page, int at) {
        // Flat index into the list: page 2, slot 3 gives 2 * 8 + 3 = 19.
        int offset = page * SIZE_AT_ONE_PAGE + at;
        return CollectionUtils.objectAtIndex(mPlugins, offset);
    }

    private void initData(View pagerView, int pos) {
        Object tag = pagerView.getTag();
        if (tag != null) {
            DDPluginHolder holder = (DDPluginHolder) tag;
            // All eight slots are bound, so slots past the end of the list are bound with whatever
            // objectAtIndex returns, and bindData treats null as empty.
            for (int i = 0; i < SIZE_AT_ONE_PAGE; i++) {
                DDPluginGroupModel plugin = getPluginAtPageWithIndex(pos, i);
                holder.bindData(plugin, i);
            }
        }

    }

    private int getPages() {
        // Ceiling division: 17 plugins give 16 / 8 + 1 = 3 pages, 16 give 2; an empty list gives
        // -1 / 8 + 1 = 1, one blank page.
        return ((mPlugins.size() - 1) / SIZE_AT_ONE_PAGE + 1);
    }


    public void refreshData(List<DDPluginGroupModel> plugins) {
        mPlugins.clear();
        mPlugins.addAll(plugins);
        notifyDataSetChanged();
    }

    public void setDDPluginClickListener(IDDPluginClickListener listener) {
        this.mPluginListener = listener;
    }
}
