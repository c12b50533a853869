/*
 * Serves one pager page per decal group, each page a five-column RecyclerView grid backed by a
 * DecalsAdapter. Adapters are cached by group id and filled either from the loader's prop cache or
 * by an asynchronous loadPropList call whose result lands on the UI thread. A tap on a decal
 * selects it when its file is on disk and is ignored while it is downloading. Otherwise the tap
 * starts a download, whose BeanDownloadCallback writes progress back through refreshItem and
 * runOnActivity.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.lib.mediamaker.maker.prop.PropDownloader;
import com.jd.lib.mediamaker.maker.prop.PropListener;
import com.jd.lib.mediamaker.picker.view.GridLayoutManagerWrap;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.widget.ViewPagerTab;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.maker.group.ResourceGroupLoader;

public class GroupPagerAdapter extends PagerAdapter implements ViewPagerTab.CustomTabAdapter {
    public final List<ReGroup> groups;
    public final ResourceGroupLoader presenter;
    public final Context context;
    public BeanListener listener;
    /**
     * Holds one DecalsAdapter per group id. The cache is kept across page destroy and rebuild, so
     * loaded beans and their download state survive swiping away.
     */
    public final HashMap<String, DecalsAdapter> adaptersByGroup = new HashMap<>();

    public interface BeanListener {
        void onBeanSelected(ReBean bean);

        void onAddRequested();
    }


    public GroupPagerAdapter(Context context, ResourceGroupLoader presenter, List<ReGroup> groups) {
        this.presenter = presenter;
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the RecyclerView itself.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Expects position to be within getCount.
        return groups.get(position).name;
    }


    public static ResourceGroupLoader getPresenter(GroupPagerAdapter adapter) {
        return adapter.presenter;
    }

    public static Context getContext2(GroupPagerAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView pageView = new RecyclerView(container.getContext());
        ReGroup group = groups.get(position);
        String groupId = group.id;
        // The cached list may be null or empty. In that case the adapter starts empty and
        // loadGroup fills it.
        ArrayList<ReBean> beans = presenter.propCache.get(groupId);
        DecalsAdapter adapter = adaptersByGroup.get(groupId);
        if (adapter == null) {
            adapter = createAdapter(group, beans);
            adaptersByGroup.put(groupId, adapter);
        }
        // This runs on every build of a page whose cache is still empty, not only the first, so
        // the load is requested again each time such a page is rebuilt.
        if (beans == null || beans.size() <= 0) {
            loadGroup(groupId, adapter);
        }
        // Five columns, which the row and column math for content descriptions in DecalsAdapter
        // relies on.
        GridLayoutManagerWrap layoutManager = new GridLayoutManagerWrap(context, 5);
        pageView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        pageView.setLayoutManager(layoutManager);
        pageView.setAdapter(adapter);
        container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            if (object instanceof View) {
                // Any failure while removing the page is printed and ignored.
                container.removeView((View) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadGroup(final String groupId, final DecalsAdapter adapter) {
        if (presenter != null) {
            presenter.loadPropList(groupId, new PropListener.OnPropListListener() {
                @Override
                public void onPropsLoadFailed(String message) {
                    // A failed load is passed to reportSelection with the group id and message,
                    // and the adapter keeps whatever beans it had.
                    if (getPresenter(GroupPagerAdapter.this) != null) {
                        getPresenter(GroupPagerAdapter.this).reportSelection(groupId, message);
                    }
                }

                @Override
                public void onPropsLoaded(String groupId2, final List<ReBean> datas) {
                    runOnActivity(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.setBeans(datas);
                            }
                        }
                    });
                }
            });
        }
    }

    public DecalsAdapter createAdapter(@NonNull ReGroup group, ArrayList<ReBean> beans) {
        DecalsAdapter adapter = new DecalsAdapter(beans, group);
        adapter.setItemClickListener(new DecalsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DecalsAdapter adapter2, int i, ReBean bean) {
                onBeanClick(adapter2, i, bean);
            }
        });
        return adapter;
    }

    /**
     * Redraws one cell from any thread by posting to the activity. DecalsAdapter.refreshItem
     * ignores out-of-range positions.
     */
    public void refreshItem(final DecalsAdapter adapter, final int position) {
        runOnActivity(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.refreshItem(position);
                }
            }
        });
    }

    public void setListener(BeanListener listener) {
        this.listener = listener;
    }

    public void onBeanClick(DecalsAdapter adapter, int position, final ReBean bean) {
        if (bean == null) {
            return;
        }
        final String path = bean.getLocalPath();
        if (MediaFileUtils.isPathExists(path)) {
            if (listener != null) {
                listener.onBeanSelected(bean);
            }
        } else if (bean.downloading) {  //is downloading
            return;
        } else {
            // The bean's local path is both the existence check above and the download target, so
            // once the download finishes, the next tap selects the bean.
            PropDownloader.getInstance().startDownload(bean.fileUrl, path, false, new BeanDownloadCallback(this, bean, adapter, position));
        }
    }

    public void runOnActivity(Runnable runnable) {
        // With a non-Activity context or a finishing activity, the runnable is dropped, so no
        // refresh, toast or selection happens.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(runnable);
            }
        }
    }
}
