/*
 * Shows a user's plugins in two areas and lets the user move them between those areas, reorder
 * them and save the result. The upper PluginLayout holds loaded plugins (isLoad == 1) and the
 * GridLayout holds the rest. setContentView triggers onContentChanged, which fills both lists from
 * PluginDao rows for this user and positionId. The WorkspaceRequest started afterwards replaces
 * those lists with server data, saved to the database and filtered by position. Taps and removals
 * animate a view across through existPluginLayoutSource and update isLoad and localSort. Edit mode
 * enables drag sorting with timed auto-scroll, and Save writes a snapshot of both lists on a
 * background thread.
 */
package jd.dd.waiter.ui;

import android.animation.LayoutTransition;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.db.PluginDao;
import jd.dd.waiter.db.dbtable.TbPlugin;
import jd.dd.waiter.http.ProtocolHandler;
import jd.dd.waiter.http.entities.PluginEntity;
import jd.dd.waiter.http.protocol.WorkspaceRequest;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.util.ThreadUtil;
import jd.dd.waiter.ui.widget.AnimateMoveLayout;
import jd.dd.waiter.ui.widget.DragItem;
import jd.dd.waiter.ui.widget.DragLayer;
import jd.dd.waiter.ui.widget.DragListener;
import jd.dd.waiter.ui.widget.PluginLayout;
import jd.dd.waiter.ui.widget.PluginView;
import jd.dd.waiter.ui.widget.drag.PluginEventListener;

import me.evvedor.navigationbar.NavigationItem;

/**
 * The activity is its own listener for workspace taps, navigation items, plugin events and drags,
 * and it is also the Runnable posted to the ScrollView for auto-scrolling.
 */
public class ActivityPluginManage extends BaseActivity implements View.OnClickListener,
        Runnable, PluginView.PluginActionListener, PluginEventListener, DragListener {
    private DragLayer dragLayer;
    private PluginLayout existPlugins;
    private AnimateMoveLayout existPluginLayoutSource;
    private GridLayout workspacePlugins;
    private NavigationItem editItem;
    private NavigationItem saveItem;
    private boolean editMode;
    private ScrollView scrollView;
    /**
     * Set to 1 by onScrollUpStart and 0 by onScrollDownStart; when it is 0, run scrolls by the
     * negative view height, otherwise by the positive one.
     */
    private int scrollDirection = 0;
    /**
     * Non-null only between onDragStarted and onDragEnded; run stops reposting itself once it is
     * null.
     */
    private View dragView;
    private TextView dragSortHint;
    /**
     * A quarter of the screen width, so four items fit per row; a 1080 px wide screen gives 270
     * px.
     */
    private int pluginWidth;
    private LayoutTransition layoutTransition;
    private View emptyWorkspacePlaceholder;
    private View emptyExistPlaceholder;
    /**
     * Selects which database rows and server entries appear here; it defaults to 1 when the intent
     * has no "position_id" extra.
     */
    private int positionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_manage);
        // Runs after setContentView has already called onContentChanged, so the lists and views
        // built from the database exist before the network result replaces them.
        requestWorkspacePlugins();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        pluginWidth = getResources().getDisplayMetrics().widthPixels / 4;
        positionId = getIntent().getIntExtra("position_id", 1);

        // actionbar buttons
        me.evvedor.navigationbar.NavigationBar navigationBar = getNavigationBar();
        editItem = navigationBar.newItem(R.id.edit, R.string.action_edit, 0, 5);
        saveItem = navigationBar.newItem(R.id.save, R.string.action_save, 0, 5);
        // The two items get opposite values through a, here and in setEditing; the save item
        // starts with false.
        saveItem.a(false);
        navigationBar.getRightItems().add(saveItem);
        navigationBar.getRightItems().add(editItem);

        // plugins
        existPlugins = (PluginLayout) findViewById(R.id.existPlugins);
        dragLayer = (DragLayer)findViewById(R.id.dragLayer);
        dragLayer.setDragScoller(this);
        dragLayer.setDragListener(this);
        workspacePlugins = (GridLayout) findViewById(R.id.plugins);
        existPluginLayoutSource = (AnimateMoveLayout) findViewById(R.id.animation);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        dragSortHint = (TextView) findViewById(R.id.dragSort);
        // The placeholders are inflated once and reused; show and hide methods add or remove them
        // as needed.
        emptyExistPlaceholder =
                (PluginView) getLayoutInflater().inflate(R.layout.layout_no_plugin_item, existPlugins, false);
        emptyExistPlaceholder.getLayoutParams().width = pluginWidth;
        emptyWorkspacePlaceholder =
                (PluginView) getLayoutInflater().inflate(R.layout.layout_no_plugin_item, existPlugins, false);
        emptyWorkspacePlaceholder.getLayoutParams().width = pluginWidth;

        // All start delays are zero and appear/disappear animations are disabled, so only
        // neighbours shifting position animate, over 200 ms.
        if (Build.VERSION.SDK_INT > 11) {
            layoutTransition = workspacePlugins.getLayoutTransition();
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
            layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            layoutTransition.setStartDelay(LayoutTransition.CHANGING, 0);
            layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
            layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
            layoutTransition.setDuration(200);
        }

        List<TbPlugin> tbPluginList = PluginDao.getPlugins(AppConfig.getInstance().getUserId(), positionId);
        // A null result becomes an empty list so loadFromDb can iterate it and the empty
        // placeholders get shown.
        if (null == tbPluginList) {
            tbPluginList = new ArrayList<TbPlugin>();
        }
        loadFromDb(tbPluginList);
        refreshViews();
    }

    private WorkspaceRequest workspaceRequest;

    private void requestWorkspacePlugins() {
        workspaceRequest = new WorkspaceRequest();
        workspaceRequest.token = AppConfig.getInstance().getToken();
        workspaceRequest.userId = AppConfig.getInstance().getUserId();
        // Registering the request lets cancelRequests in onDestroy cancel it; the callback is
        // attached before execute so no response is missed.
        addRequest(workspaceRequest);
        workspaceRequest.setCallback(new WorkspaceLoadCallback(RELOAD_ON_PUBLIC));
        workspaceRequest.execute();
    }

    protected static final int RELOAD_ON_PUBLIC = 1;

    /**
     * actionType picks the branch in onResponse; only RELOAD_ON_PUBLIC does anything.
     */
    public class WorkspaceLoadCallback implements ProtocolHandler.ResponseCallback {
        private int actionType;

        public WorkspaceLoadCallback(int type) {
            actionType = type;
        }

        @Override
        public boolean equals(Object object) {
            return super.equals(object);
        }

        @Override
        public void onResponse(Message message) {
            // Progress is hidden whatever the outcome.
            hideProgress();
            switch (actionType) {
                case RELOAD_ON_PUBLIC:
                    // Three outcomes: no request or failure shows a fixed message; code 1 with a
                    // list saves, filters and redraws; anything else shows the server's message.
                    if (workspaceRequest == null || !workspaceRequest.isSuccess()) {
                        showMessage(getString(R.string.notification_get_workspace_plugin_failed));
                    } else if (workspaceRequest.code == 1 && workspaceRequest.pluginList != null) {
                        ArrayList<PluginEntity> tempPlugins = new ArrayList<PluginEntity>(workspaceRequest.pluginList);
                        // Every fetched plugin is saved before filtering, so the database keeps
                        // all positions while the screen shows only this one.
                        PluginDao.savePlugins(AppConfig.getInstance().getUserId(), tempPlugins);
                        // The double cast reuses the same list under the Object element type;
                        // filterByPosition builds a new list from it.
                        ArrayList<Object> tempFilterPlugins = filterByPosition((ArrayList<Object>) ((ArrayList<?>) tempPlugins));
                        loadFromList(tempFilterPlugins);
                        refreshViews();
                    } else {
                        showMessage(workspaceRequest.message);
                    }
                    break;
                default:
                    break;
            }
            // Clearing the protocol's callback and message.obj drops the reference chain from the
            // message back to this callback and its activity.
            if (message != null) {
                if (message.obj != null && message.obj instanceof jd.dd.waiter.http.protocol.BaseProtocol) {
                    ((jd.dd.waiter.http.protocol.BaseProtocol) message.obj).setCallback((ProtocolHandler.ResponseCallback) null);
                    message.obj = null;
                }
            }
        }
    }

    /**
     * Keeps non-null entries whose positionId matches and whose categoryId is not 6; with
     * positionId 1, {categoryId 2, positionId 1} stays while {6, 1} and {2, 3} are dropped.
     */
    private ArrayList<Object> filterByPosition(ArrayList<Object> list){
        PluginEntity entity;
        ArrayList<Object> result = new ArrayList<>();
        for (Object obj : list) {
            if (null != obj) {
                entity = (PluginEntity)obj;
                if (entity.categoryId != 6 && entity.positionId == positionId) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds both areas from scratch; sorting the lists in place keeps list order equal to view
     * order.
     */
    private void refreshViews() {
        existPlugins.removeAllViews();
        workspacePlugins.removeAllViews();
        Collections.sort(existList, new LocalSortComparator());
        Collections.sort(workspaceList, new LocalSortComparator());

        for (PluginEntity entity : existList) {
            PluginView pluginItem = (PluginView)
                    getLayoutInflater().inflate(R.layout.layout_plugin_item, existPlugins, false);
            pluginItem.getLayoutParams().width = pluginWidth;
            pluginItem.setName(entity.name);
            pluginItem.setOnPluginEventListener(this);
            pluginItem.setImageUrl(entity.icon);
            pluginItem.setTag(entity);
            existPlugins.addView(pluginItem);
        }

        if (Build.VERSION.SDK_INT > 11) {
            // The transition is detached during the bulk add so items appear at once, then
            // reattached for later single moves.
            workspacePlugins.setLayoutTransition(null);
        }

        for (PluginEntity entity : workspaceList) {
            PluginView pluginItem = (PluginView)
                    getLayoutInflater().inflate(R.layout.layout_plugin_item, workspacePlugins, false);
            pluginItem.getLayoutParams().width = pluginWidth;
            pluginItem.setName(entity.name);
            // Workspace items respond to taps by moving into the loaded area, whereas loaded items
            // get plugin events for removal and long-press dragging.
            pluginItem.setOnClickListener(this);
            pluginItem.setImageUrl(entity.icon);
            pluginItem.setTag(entity);
            workspacePlugins.addView(pluginItem);
        }

        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(layoutTransition);
        }

        // removeAllViews above already cleared any old placeholder, so each is added back only
        // when its list is empty.
        if (existList.size() == 0) {
            showEmptyExistHint();
        }
        refreshEditItem();
        if (workspaceList.size() == 0) {
            showEmptyWorkspaceHint();
        }
    }

    public static class LocalSortComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            // Orders by ascending localSort; a null lhs counts as equal.
            return lhs == null ? 0 : ((PluginEntity) lhs).localSort - ((PluginEntity) rhs).localSort;
        }
    }

    public void showEmptyExistHint() {
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(null);
        }
        // Removing first means the placeholder ends up appended once at the end even if it was
        // already shown; removing an absent child does nothing.
        existPlugins.removeView(emptyExistPlaceholder);
        existPlugins.addView(emptyExistPlaceholder);
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(layoutTransition);
        }
    }

    public void hideEmptyExistHint() {
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(null);
        }
        existPlugins.removeView(emptyExistPlaceholder);
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(layoutTransition);
        }
    }

    public void showEmptyWorkspaceHint() {
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(null);
        }
        workspacePlugins.removeView(emptyWorkspacePlaceholder);
        workspacePlugins.addView(emptyWorkspacePlaceholder);
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(layoutTransition);
        }
    }

    public void hideEmptyWorkspaceHint() {
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(null);
        }
        workspacePlugins.removeView(emptyWorkspacePlaceholder);
        if (Build.VERSION.SDK_INT > 11) {
            workspacePlugins.setLayoutTransition(layoutTransition);
        }
    }

    /**
     * Entities in display order; isLoad decides which of the two lists an entity belongs in.
     */
    private ArrayList<PluginEntity> workspaceList = new ArrayList<PluginEntity>();
    private ArrayList<PluginEntity> existList = new ArrayList<PluginEntity>();

    @SuppressWarnings("rawtypes")
    private void loadFromDb(List<TbPlugin> tbPluginList) {
        existList.clear();
        workspaceList.clear();
        Iterator it = tbPluginList.iterator();
        while(it.hasNext()){
            TbPlugin tbPlugin = (TbPlugin)it.next();
            if(null != tbPlugin){
                PluginEntity entity = new PluginEntity();
                entity.pluginId = tbPlugin.pluginId;
                entity.name = tbPlugin.name;
                entity.categoryId = tbPlugin.categoryId;
                entity.configArgs = tbPlugin.configArgs;
                entity.description = tbPlugin.description;
                entity.icon = tbPlugin.icon;
                entity.isLoad = tbPlugin.isLoad;
                entity.positionId = tbPlugin.positionId;
                entity.sort = tbPlugin.sort;
                entity.startArgs = tbPlugin.startArgs;
                entity.localSort = tbPlugin.localSort;
                if (entity.isLoad == 1) {
                    existList.add(entity);
                } else {
                    workspaceList.add(entity);
                }
            }
        }
    }

    /**
     * Entries that are not PluginEntity instances, including nulls, are skipped.
     */
    private void loadFromList(List<Object> plugins) {
        existList.clear();
        workspaceList.clear();
        for (Object plugin : plugins) {
            if(plugin instanceof PluginEntity){
                PluginEntity pluginEntity = (PluginEntity)plugin;
                if (null != pluginEntity) {
                    if (pluginEntity.isLoad == 1) {
                        existList.add(pluginEntity);
                    }
                    else {
                        workspaceList.add(pluginEntity);
                    }
                }
            }

        }
    }

    /**
     * Runs when the tap animation lands. The view is rewired as a loaded item and appended, and
     * its entity gets localSort equal to the previous list size, so with 3 loaded plugins it gets
     * 3.
     */
    private AnimateMoveLayout.OnAnimateMoveListener moveToExistListener = new AnimateMoveLayout.OnAnimateMoveListener() {
        @Override
        public void onMoveStart(View view) {
        }

        @Override
        public void onMoveEnd(View view) {
            PluginView plugin = (PluginView) view;
            plugin.setOnClickListener(null);
            plugin.setOnPluginEventListener(ActivityPluginManage.this);
            // Matches the current mode so a plugin added while editing shows the same state as its
            // neighbours.
            plugin.setEditMode(editMode);
            existPlugins.addView(view);
            final PluginEntity movingPlugin = (PluginEntity) view.getTag();
            if (movingPlugin != null) {
                movingPlugin.localSort = existList.size();
                movingPlugin.sortChanged = true;
                existList.add(movingPlugin);
                // Persists immediately, so the move survives even if the user never presses Save.
                savePluginOrder();
            }
            hideEmptyExistHint();
            refreshEditItem();
            if (workspaceList.size() == 0) {
                showEmptyWorkspaceHint();
            }
        }
    };

    /**
     * Holds the entity last moved by onClick or onPluginRemoved; the move listeners read the
     * entity from the view's tag instead.
     */
    private PluginEntity movingPlugin;

    /**
     * Mirror of moveToExistListener for the workspace grid; it saves nothing itself, so the change
     * reaches the database with the next savePluginOrder call.
     */
    private AnimateMoveLayout.OnAnimateMoveListener moveToWorkspaceListener = new AnimateMoveLayout.OnAnimateMoveListener() {
        @Override
        public void onMoveStart(View view) {
        }

        @Override
        public void onMoveEnd(View view) {
            view.setOnClickListener(ActivityPluginManage.this);
            // Workspace items never take part in drag sorting, so long-press handling and edit
            // state are cleared.
            view.setOnLongClickListener(null);
            ((PluginView)view).setEditMode(false);
            workspacePlugins.addView(view);
            final PluginEntity movingPlugin = (PluginEntity) view.getTag();
            if (movingPlugin != null) {
                movingPlugin.localSort = workspaceList.size();
                movingPlugin.sortChanged = true;
                workspaceList.add(movingPlugin);
            }
            hideEmptyWorkspaceHint();
            refreshEditItem();
            if (existList.size() == 0) {
                showEmptyExistHint();
            }
        }
    };

    /**
     * Shared scratch rectangle for onClick and onPluginRemoved, avoiding an allocation per move.
     */
    private Rect tempRect = new Rect();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered through addRequest, including the workspace request.
        cancelRequests();
    }

    // add plugin
    @Override
    public void onClick(View v) {
        final Rect rect = tempRect;
        // An empty rect at 0,0 converted into the animation layout's coordinates gives
        // existPlugins' top-left. With existPlugins at (0, 400) sized 1080×300, the view flies to
        // (540, 550).
        rect.setEmpty();
        existPluginLayoutSource.offsetDescendantRectToMyCoords(existPlugins, rect);
        existPluginLayoutSource.setOnAnimateMoveListener(moveToExistListener);
        existPluginLayoutSource.animateMoveTo(v, rect.left + existPlugins.getWidth() / 2,
                rect.top + existPlugins.getHeight() / 2);

        // The animation starts before the view leaves its parent. The entity is taken out of
        // workspaceList here but joins existList only in onMoveEnd, so mid-flight it is in neither
        // list.
        final ViewParent viewParent = v.getParent();
        if (viewParent != null && viewParent instanceof ViewManager) {
            ((ViewManager)viewParent).removeView(v);
            movingPlugin = (PluginEntity) v.getTag();
            if (movingPlugin != null) {
                movingPlugin.isLoad = 1;
                movingPlugin.loadChanged = true;
                workspaceList.remove(movingPlugin);
            }
        }
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        if (item.getId() == R.id.edit) {
            setEditing(true);
        } else if (item.getId() == R.id.save) {
            setEditing(false);
            for (int i = 0; i < existPlugins.getChildCount(); i++) {
                // Every child is cast to PluginView; the placeholder is also inflated as a
                // PluginView.
                PluginView plugin = (PluginView) existPlugins.getChildAt(i);
                PluginEntity entity = (PluginEntity) plugin.getTag();
                if (entity != null) {
                    entity.localSort = i;
                    entity.sortChanged = true;
                }
            }
            savePluginOrder();

            refreshEditItem();
        }
    }

    /**
     * Shows or hides the drag hint, passes opposite values to a on the two items, and forwards the
     * mode to existPlugins.
     */
    private void setEditing(boolean editing) {
        dragSortHint.setVisibility(editing ? View.VISIBLE : View.GONE);
        editItem.a(!editing);
        saveItem.a(editing);
        editMode = editing;
        existPlugins.setEditMode(editing);
    }

    private void savePluginOrder() {
        // The lists are copied on the UI thread when the task is scheduled, so the background
        // task works on a snapshot.
        final ArrayList<PluginEntity> tmpList = new ArrayList<PluginEntity>(existList);
        // Loaded entities come first, then workspace entities; the DAO receives both in one list.
        tmpList.addAll(workspaceList);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                PluginDao.updatePlugins(AppConfig.getInstance().getUserId(), tmpList);
            }
        });
    }

    @Override
    public void onDragCancelled() {

    }

    @Override
    public void onDragFinished() {

    }

    @Override
    public void onScrollUpStart() {
        // Posting this Runnable starts auto-scroll; run reposts itself until onScrollStop removes
        // it or the drag ends.
        scrollDirection = 1;
        scrollView.post(this);
    }

    @Override
    public void onScrollDownStart() {
        scrollDirection = 0;
        scrollView.post(this);
    }

    @Override
    public void onScrollStop() {
        scrollView.removeCallbacks(this);
    }

    @Override
    public void onDragEnded() {
        dragView = null;
    }

    @Override
    public void onDragStarted(View view, DragItem source, Object info, int dragAction) {
        dragView = view;
    }

    /**
     * Enters edit mode before dragging, so the Save item applies the resulting order.
     */
    private void startDragPlugin(View view) {
        setEditing(true);
        dragLayer.startDrag(view, (DragItem) view, null, 0);
    }

    @Override
    public void run() {
        // Each tick scrolls by one dragged-item height and schedules the next one a second later.
        if (dragView != null) {
            scrollView.smoothScrollBy(0, scrollDirection == 0 ? -dragView.getHeight() : dragView.getHeight());
            scrollView.postDelayed(this, 1000);
        }
    }

    @Override
    public void onPluginRemoved(PluginView plugin) {
        plugin.setEditMode(false);
        final Rect rect = tempRect;
        rect.setEmpty();
        existPluginLayoutSource.offsetDescendantRectToMyCoords(workspacePlugins, rect);
        existPluginLayoutSource.setOnAnimateMoveListener(moveToWorkspaceListener);
        existPluginLayoutSource.animateMoveTo(plugin, rect.left + workspacePlugins.getWidth() / 2,
                rect.top + workspacePlugins.getHeight() / 2);

        final ViewParent viewParent = plugin.getParent();
        if (null != viewParent && viewParent instanceof ViewManager) {
            ((ViewManager)viewParent).removeView(plugin);
            movingPlugin = (PluginEntity) plugin.getTag();
            if (null != movingPlugin) {
                movingPlugin.isLoad = 0;
                movingPlugin.loadChanged = true;
                existList.remove(movingPlugin);
            }
        }
    }

    @Override
    public void onPluginLongPress(PluginView view) {
        // A long press on a loaded plugin enters edit mode and starts dragging it.
        startDragPlugin(view);
    }

    public void refreshEditItem() {
        // The edit item gets true only outside edit mode and while at least one plugin is loaded.
        editItem.a(!editMode && existList.size() != 0);
    }
}
