/*
 * Creates and drives TNRecyclerView instances for the view framework. createViewInstance tags each
 * view with a random cache id and builds its shared state and auto-play control. It registers that
 * state in the static cache and attaches a TNRecyclerControl; destroy removes the entry through
 * the same tag. Binding and sizing go to the view, and receiveCommand handles script commands that
 * scroll to a position or report visible positions through a bridge callback.
 */
package com.jd.silk.view.list;

import static com.jd.silk.view.list.TNRecyclerConstants.CMD_GET_LIST_ITEM_VISIBLE;
import static com.jd.silk.view.list.TNRecyclerConstants.CMD_GET_LIST_ITEM_VISIBLE_SYNC;
import static com.jd.silk.view.list.TNRecyclerConstants.CMD_SCROLL_TO_POSITION;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_FIRST_FULLY_VISIBLE;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_FIRST_VISIBLE;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_LAST_FULLY_VISIBLE;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_LAST_VISIBLE;
import static com.jd.silk.view.list.TNRecyclerConstants.VIEW_CODE;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.list.attribute.RecyclerViewProperty;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNLogger;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TNRecyclerViewManager extends TNViewManager<TNRecyclerView, RecyclerViewProperty> {

    private static final String TAG = "TNRecyclerViewManager";

    @NonNull
    @Override
    public TNRecyclerView createViewInstance(@NonNull TNContext context, RecyclerViewProperty data) {
        // A random id per view keys its state in the static cache; the view tag lets destroy find
        // it again.
        String cacheId = UUID.randomUUID().toString();
        Context nativeCtx = context.getContext();

        if (nativeCtx == null){
            // Fails fast, since the view cannot be built without an Android context.
            throw new IllegalArgumentException("create TNRecyclerView fail! context is null");
        }

        TNRecyclerView recycler = new TNRecyclerView(nativeCtx);
        recycler.setTag(R.id.TN_RECYCLER_VIEW_ID,cacheId);

        TNRecyclerViewState cacheState = new TNRecyclerViewState();
        // The control reaches the view only through a weak reference, so the state stored in the
        // static cache doesn't keep the view alive.
        cacheState.playControl = new TNRecyclerAutoPlayControl(
                new WeakReference<>(recycler),
                cacheState
        );

        TNRecyclerViewStateCache.putState(
                cacheId,
                cacheState
        );

        recycler.setRecyclerControl(new TNRecyclerControl(context, recycler, cacheState));

        // With a size of 0, off-screen item views skip RecyclerView's view cache.
        recycler.setItemViewCacheSize(0);
        return recycler;
    }

    @Override
    public void destroy(TNRecyclerView view) {
        if (view != null) {
            removeStateCache(view);
        }
    }


    @Override
    public RecyclerViewProperty parseData(TNContext context, JSONObject data) {
        RecyclerViewProperty property =  new RecyclerViewProperty(data);
        property.parseProperty(context);
        return property;
    }

    @Override
    protected void receiveCommand(TNRecyclerView view, String command, TNContext tnContext, JSONArray args) {
        // Required before the switch, since switching on a null String throws
        // NullPointerException.
        if (command == null){
            return;
        }

        switch (command) {
            case CMD_SCROLL_TO_POSITION:
                this.dealScrollToPosition(view, args);
                break;
            // The sync variant does nothing on this path.
            case CMD_GET_LIST_ITEM_VISIBLE_SYNC:
                break;
            case CMD_GET_LIST_ITEM_VISIBLE:
                this.getListItemVisible(view, tnContext, args);
                break;
            default:
                TNLogger.error(TAG, "ref cmd:" + command + " not found!");
                break;
        }
    }


    @Override
    public int getCode() {
        return VIEW_CODE;
    }

    @Override
    public void updateProperties(TNContext context, TNRecyclerView view, RecyclerViewProperty property, boolean asyncNewItems) {
        view.bind(context, property, asyncNewItems);
    }

    @Override
    protected void updateSize(TNContext context, TNRecyclerView view, int left, int top, int right, int bottom, int borderTopLeftRadius, int borderTopRightRadius, int borderBottomLeftRadius, int borderBottomRightRadius) {
        // view.updateSize takes right and bottom before left and top.
        view.updateSize(right, bottom, left, top, borderTopLeftRadius, borderTopRightRadius, borderBottomLeftRadius, borderBottomRightRadius);
    }

    /**
     * 滚动到指定位置
     * */
    private void dealScrollToPosition(TNRecyclerView view, JSONArray args){
        // args[0] holds an object with isAnimation (default true) and position (default 0).
        if(view == null || args == null || args.length() <= 0) return;
        JSONObject param = args.optJSONObject(0);
        if(param == null) return;
        boolean isAnimation = param.optBoolean("isAnimation",true);
        int targetPosition = param.optInt("position",0);
        RecyclerView.Adapter recyclerAdapter = view.getAdapter();
        // Out-of-range targets are ignored: with 5 items, position 5 does nothing.
        if(recyclerAdapter != null && targetPosition >= 0 && targetPosition < recyclerAdapter.getItemCount()){
            if(isAnimation){
                view.smoothScrollToPosition(targetPosition);
            }else{
                view.scrollToPosition(targetPosition);
            }
        }
    }

    /**
     * 异步获取列表位置信息
     * */
    private void getListItemVisible(TNRecyclerView view, TNContext context, JSONArray args){
        if(view == null || context == null || args == null || args.length() <= 0) return;
        try{
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                JSONObject param = getListVisible(linearLayoutManager);
                // args[0] is the callback id that routes the reply back to the script side.
                context.bridgeCallBack(args.optInt(0),param);
            }
        }catch (Throwable e){
            TNLogger.error(TAG,"getListItemVisible:"+e.getCause());
        }

    }

    /**
     * 同步获取列表位置信息
     * */
    private void getListItemVisibleSync(TNRecyclerView view, TNContext context){
        if(view == null || context == null) return;
        try{
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                getListVisible(linearLayoutManager);
            }
        }catch (Throwable e){
            TNLogger.error(TAG,"getListItemVisibleSync:"+e.getCause());
        }
    }

    private JSONObject getListVisible(LinearLayoutManager linearLayoutManager) throws JSONException {
        JSONObject param = new JSONObject();
        // Each finder returns RecyclerView.NO_POSITION (-1) when no item qualifies.
        param.put(KEY_FIRST_VISIBLE,linearLayoutManager.findFirstVisibleItemPosition());
        param.put(KEY_FIRST_FULLY_VISIBLE,linearLayoutManager.findFirstCompletelyVisibleItemPosition());
        param.put(KEY_LAST_VISIBLE,linearLayoutManager.findLastVisibleItemPosition());
        param.put(KEY_LAST_FULLY_VISIBLE,linearLayoutManager.findLastCompletelyVisibleItemPosition());
        return param;
    }


    /**
     * 缓存回收
     * */
    private void removeStateCache(TNRecyclerView view){
        // The tag exists only on views built by createViewInstance, so views without it are
        // skipped.
        final Object tag = view.getTag(R.id.TN_RECYCLER_VIEW_ID);
        if (tag != null){
            TNRecyclerViewStateCache.removeState((String) tag);
        }
    }

}
