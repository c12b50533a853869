/*
 * Creates, configures and tears down TNViewPager views and routes script commands to them. Each
 * new pager gets a random UUID stored as a view tag. That key maps in ViewPagerStateCache to one
 * ViewPagerState shared by the pager's AutoPlayController and ViewPagerControl, and each command
 * looks the state up again through the tag. destroy drops the cache entry; after that the
 * auto-play commands do nothing, and flipPage still scrolls but without the loop translation.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.viewpager.attribute.ViewPagerAttrs;
import com.jd.silk.view.viewpager.attribute.ViewPagerProps;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.DebugLogger;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TNViewPagerManager extends TNViewManager<TNViewPager, ViewPagerProps> {
    private static final String TAG = "TNViewPagerManager";

    @NonNull
    @Override
    public TNViewPager createViewInstance(@NonNull TNContext tnContext, ViewPagerProps props) {
        // A fresh random key per view keeps each pager's cached state separate even when several
        // pagers share a context.
        String key = UUID.randomUUID().toString();
        Context context = tnContext.getContext();
        if (context == null) {
            // Creation fails with an exception rather than returning a pager without a context.
            throw new IllegalArgumentException("create TNViewPager fail! context is null");
        }
        TNViewPager viewPager = new TNViewPager(context);
        // The tag is the only link from the view back to its state; commands and destroy both read
        // it.
        viewPager.setTag(R.id.view_pager_state_tag, key);

        //state：状态缓存
        ViewPagerState state = new ViewPagerState();
        //autoPlayControl：自动播放控制
        AutoPlayController autoPlayController = new AutoPlayController(new WeakReference<>(viewPager), state);
        // Stored on the state so commands, touch handling and attribute changes all reach the same
        // controller.
        state.autoPlayController = autoPlayController;
        // The entry stays in the cache until destroy removes it.
        ViewPagerStateCache.putState(key, state);
        //viewPagerControl：事件初始化、自动播放、布局属性处理等 统一处理ViewControl
        viewPager.setTnViewPagerControl(new ViewPagerControl(tnContext, viewPager, state));

        //禁用预加载和预缓存
        configPrefetchAndViewCache(viewPager);
        return viewPager;
    }

    private void configPrefetchAndViewCache(TNViewPager viewPager) {
        RecyclerView recyclerView = viewPager.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //设置RV的item不缓存
        recyclerView.setItemViewCacheSize(0);
        //关闭RV预取机制
        if (layoutManager != null) {
            layoutManager.setItemPrefetchEnabled(false);
        }
    }

    @Override
    public void destroy(TNViewPager view) {
        if (view != null) {
            removeStateCache(view);
        }
    }

    private void removeStateCache(TNViewPager viewPager) {
        Object tagObj = viewPager.getTag(R.id.view_pager_state_tag);
        if (tagObj != null) {
            // The cast relies on the tag holding the String key set in createViewInstance.
            String key = (String) tagObj;
            //删除缓存
            ViewPagerStateCache.removeState(key);
        }
    }

    @Override
    public ViewPagerProps parseData(TNContext tnContext, JSONObject jsonData) {
        ViewPagerProps props = new ViewPagerProps(jsonData);
        props.parseProperty(tnContext);
        return props;
    }

    @Override
    protected void receiveCommand(TNViewPager view, String commandId, TNContext tnContext, JSONArray params) {
        if (commandId == null || view == null) {
            return;
        }

        switch (commandId) {
            case ViewPagerConstants.COMMAND_FLIP_PAGE:
                dealFlipPage(view, params);
                break;
            case ViewPagerConstants.COMMAND_START_AUTO_PLAY:
                dealAutoPlay(view);
                break;
            case ViewPagerConstants.COMMAND_STOP_AUTO_PLAY:
                dealStopPlay(view);
                break;
            default:
                // Unknown commands are only logged; nothing is thrown back to the caller.
                DebugLogger.error(TAG, "ref cmd:" + commandId + " not found!");
                break;
        }
    }

    private void dealAutoPlay(TNViewPager view) {
        String key = (String) view.getTag(R.id.view_pager_state_tag);
        ViewPagerState state = ViewPagerStateCache.getState(key);
        if (state != null) {
            AutoPlayController autoPlayController = state.autoPlayController;
            if (autoPlayController != null) {
                autoPlayController.start();
            }
        }
    }

    private void dealStopPlay(TNViewPager view) {
        String key = (String) view.getTag(R.id.view_pager_state_tag);
        ViewPagerState state = ViewPagerStateCache.getState(key);
        if (state != null) {
            AutoPlayController autoPlayController = state.autoPlayController;
            if (autoPlayController != null) {
                autoPlayController.stop();
            }
        }
    }

    /**
     * 处理翻页
     */
    private void dealFlipPage(TNViewPager view, JSONArray params) {
        // Expects the first array element to be an object; a missing position defaults to 0 and a
        // missing animated defaults to true.
        if (params == null || params.length() <= 0) {
            return;
        }
        JSONObject param0Json = params.optJSONObject(0);
        if (param0Json == null) {
            return;
        }
        boolean animated = param0Json.optBoolean(ViewPagerConstants.KEY_ANIMATED, true);
        int position = param0Json.optInt(ViewPagerConstants.KEY_POSITION, 0);
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (adapter == null) {
            return;
        }
        int realSize = adapter.getItemCount();
        // A position outside [0, item count) is ignored without scrolling.
        if (position < 0 || position >= realSize) {
            return;
        }
        String key = (String) view.getTag(R.id.view_pager_state_tag);
        ViewPagerState state = ViewPagerStateCache.getState(key);
        int realPosition = position;
        if (state != null) {
            ViewPagerAttrs attrs = state.attrs;
            if (attrs != null && attrs.loop) {
                // In loop mode the real index is shifted by the current page's offset; e.g. real 1
                // at virtual 1073741824, flipping to 2 gives 2 - 1 + 1073741824 = 1073741825.
                realPosition = position - state.realPosition + state.virtualPosition;
            }
        }
        view.setCurrentItem(realPosition, animated);
    }

    @Override
    public void updateProperties(TNContext tnContext, TNViewPager view, ViewPagerProps props, boolean forceUpdate) {
        view.bindProperty(tnContext, props, forceUpdate);
    }

    @Override
    @NonNull
    public int getCode() {
        return ViewPagerConstants.COMPONENT_CODE;
    }

    @Override
    protected void updateSize(TNContext context, TNViewPager componentView, int x, int y, int nextWidth, int nextHeight, int nextLeft, int nextTop, int nextRight, int nextBottom) {
        componentView.updateSize(nextWidth, nextHeight, x, y, nextLeft, nextTop, nextRight, nextBottom);
    }
}
