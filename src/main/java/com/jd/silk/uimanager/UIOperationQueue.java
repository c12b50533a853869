/*
 * Collects UI changes produced from render commands and replays them later on the main thread
 * through the ViewHierarchyManager. Create-view operations go into a lock-protected deque, while
 * child, property, size, root, load and refresh operations go into a list that has no lock of its
 * own. dispatchToUIThread swaps both containers out, wraps them with post-render work in one
 * runnable and queues it. flushDispatchRunnables runs queued runnables only after markReady and
 * only while no earlier run has failed. It is called from a flush posted through UiThreadHandler
 * or from the frame callback that scheduleDispatch registers. Operation constructors parse props
 * and preload images up front, so each execute only applies a prepared result.
 */
package com.jd.silk.uimanager;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.jd.silk.R;
import com.jd.silk.api.TNCardContainer;
import com.jd.silk.api.TNDataWrapper;
import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.silk.base.manager.TNCustomViewManager;
import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.base.manager.TNViewManagerRegistry;
import com.jd.silk.trace.TraceWrapper;
import com.jd.silk.utils.TransformUtil;
import com.jd.silk.utils.UiThreadHandler;
import com.jd.silk.view.TNRootView;
import com.jd.silk.view.image.attribute.ImageAttributes;
import com.jd.silk.view.image.attribute.ImageProperty;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.list.TNRecyclerView;
import com.jd.silk.view.rich.attribute.RichTextProperty;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.silk.view.viewpager.TNViewPager;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNHttpLoader;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.ImageAttrs;
import com.jd.taronative.litho.beans.RichTextAttrs;
import com.jd.taronative.litho.beans.TNReportBean;
import com.jd.taronative.utils.AbSwitches;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;
import app.container.RequestStats;
import app.thread.MainThreadExecutor;
import assertions.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIOperationQueue {
    private static final String TAG = "j";
    private static final String TAG_TN_RENDER = "TNRender";
    /**
     * Passed to FrameDispatcher as its budget in milliseconds, so per-frame draining stops once
     * fewer than 8 of the nominal 16 ms remain.
     */
    public static final int DEFAULT_CAPACITY = 8;

    /**
     * Every operation applies its change through this object, and CreateViewOperation and
     * UpdatePropertiesOperation also register and look up view managers on it when they are
     * constructed.
     */
    private final ViewHierarchyManager uiManager;
    private final FrameDispatcher frameCallback;
    /**
     * Held only while dispatchRunnables is added to or swapped, never while a runnable runs.
     */
    private final Object runnablesLock = new Object();
    /**
     * Held while nonBatchedOperations is appended to, polled or swapped.
     */
    private final Object nonBatchedLock = new Object();

    /**
     * Enqueue methods and dispatchToUIThread read and replace this list directly without a lock,
     * so they need to run on one thread or be ordered by the caller.
     */
    private ArrayList<UIOperation> batchedOperations = new ArrayList<>();

    /**
     * Runnables built by dispatchToUIThread wait here until flushDispatchRunnables swaps the list
     * out and runs them in the order they were added.
     */
    @GuardedBy("mDispatchRunnablesLock")
    private ArrayList<Runnable> dispatchRunnables = new ArrayList<>();
    /**
     * Create-view operations, run ahead of the batched list in each dispatch runnable, or drained
     * a few at a time by the frame callback.
     */
    @GuardedBy("mNonBatchedOperationsLock")
    private ArrayDeque<UIOperation> nonBatchedOperations = new ArrayDeque<>();
    /**
     * True while frameCallback is registered with TNChoreographer; dispatchToUIThread posts a
     * direct flush only while it is false.
     */
    private boolean callbackPosted = false;
    /**
     * Set when an operation or dispatch runnable throws; nothing in this class clears it, and once
     * set both doFrame and flushDispatchRunnables return at once, leaving later runnables queued.
     */
    private boolean failed = false;
    /**
     * Stays false until markReady, and until then flushDispatchRunnables returns early so dispatch
     * runnables accumulate.
     */
    private boolean ready = false;

    /**
     * One deferred UI change; getName returns a fixed label for each operation type.
     */
    public interface UIOperation {
        void execute();

        String getName();
    }

    /**
     * Non-static, so every subclass reaches the enclosing queue's uiManager; tag names the target
     * view, and operations not aimed at a single view pass 0.
     */
    public abstract class ViewOperation implements UIOperation {
        public int tag;

        public ViewOperation(int tag) {
            this.tag = tag;
        }
    }

    /**
     * Does the expensive work in its constructor so execute only asks uiManager to build the view
     * from already parsed props.
     */
    public final class CreateViewOperation extends ViewOperation {

        private final BaseViewProperty props;
        private final int viewCode;
        private final TNViewManager viewManager;
        private final TNContext context;

        public CreateViewOperation(TNContext context, int tag,
                                   @Nullable int viewCode,
                                   JSONObject props) {
            super(tag);
            this.context = context;
            this.viewCode = viewCode;
            // A null manager makes the operation a no-op: props stays null, error type 16 is
            // reported, and execute skips creation.
            viewManager = TNViewManagerRegistry.getInstance().get(viewCode);
            if (viewManager == null) {
                this.props = null;
                DebugLogger.failIfDebug("Command createView viewManager is null , viewCode is " + viewCode);
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("Command createView viewManager is null , viewCode is " + viewCode));
            } else {
                BaseViewProperty viewProperty = viewManager.parseProps(tag, context, props);
                this.props = viewProperty;
                //CustomViewManager 在此不做图片预加载
                if (viewManager.getCode() == 30 && viewManager instanceof TNCustomViewManager && viewProperty != null && viewProperty.getAttributes() != null) {
                    TNCustomViewManager customViewManager = (TNCustomViewManager) viewManager;
                    TNCustomViewManager realViewManager = customViewManager.getRealCustomViewManager(viewProperty.getAttributes().customCode);
                    uiManager.putViewManager(tag, realViewManager);
                } else {
                    // putViewManager runs here at enqueue time, not in execute, so an
                    // UpdatePropertiesOperation constructed right after this one can already find
                    // the manager for the tag before the view exists.
                    UIOperationQueue.preloadImages(context, viewManager, viewProperty);
                    uiManager.putViewManager(tag, viewManager);
                }
            }
        }

        @Override
        public void execute() {
            // Skips creation when no manager was found, matching the null props left by the
            // constructor.
            if (viewManager != null) {
                uiManager.createView(context, tag, viewManager, props);
            }
        }

        @Override
        public String getName() {
            return "CreateViewOperation";
        }
    }

    /**
     * Warms image loaders for a parsed property before its view exists, and does nothing unless
     * the context enables preloading. With the JD loader flag set, only a code 2 ImageProperty url
     * is preloaded, and only through loaders that implement ITNHttpLoader via preloadImageNew.
     * Otherwise a code 2 image goes through preloadImage on any non-null loader, and each image
     * span of a code 8 RichTextProperty is preloaded with null attributes.
     */
    public static void preloadImages(TNContext context, TNViewManager viewManager, BaseViewProperty property) {
        if (!context.isPreloadImage()) {
            return;
        }
        if (context.isUseJDImageLoad()) {
            if (viewManager.getCode() == 2 && property instanceof ImageProperty && property.getAttributes() != null) {
                ImageProperty imageProperty = (ImageProperty) property;
                if (!TextUtils.isEmpty(imageProperty.getAttributes().url)) {
                    ImageAttributes imageAttributes = imageProperty.getAttributes();
                    String url = imageAttributes.url;
                    ITNImageLoader loader = TaroParseUtils.getImageLoader2(url);
                    if (loader instanceof ITNHttpLoader) {
                        // Only referer, imageConfig and priority are copied into the loader's
                        // ImageAttrs; no other image attribute reaches the preload.
                        ImageAttrs attributes = new ImageAttrs();
                        attributes.referer = imageAttributes.referer;
                        attributes.imageConfig = imageAttributes.imageConfig;
                        attributes.priority = imageAttributes.priority;
                        ((ITNHttpLoader) loader).preloadImageNew(url, attributes);
                    }
                }
            }
        } else {
            if (viewManager.getCode() == 2 && property instanceof ImageProperty) {
                if (property.getAttributes() != null) {
                    ImageProperty imageProperty = (ImageProperty) property;
                    if (!TextUtils.isEmpty(imageProperty.getAttributes().url)) {
                        ImageAttributes imageAttributes = imageProperty.getAttributes();
                        String url = imageAttributes.url;
                        ITNImageLoader loader = TaroParseUtils.getImageLoader2(url);
                        if (loader != null) {
                            ImageAttrs attributes = new ImageAttrs();
                            attributes.referer = imageAttributes.referer;
                            attributes.imageConfig = imageAttributes.imageConfig;
                            attributes.priority = imageAttributes.priority;
                            loader.preloadImage(url, attributes);
                        }
                    }
                }
            } else if (viewManager.getCode() == 8 && property instanceof RichTextProperty) {
                if (property.getAttributes() != null) {
                    RichTextProperty richTextProperty = (RichTextProperty) property;
                    // spanCount must be positive before imageSpans is read, and a null or empty
                    // span list preloads nothing.
                    if (richTextProperty.getAttributes().spanCount > 0) {
                        List<RichTextAttrs.ImageSpanInfo> imageSpanInfos = richTextProperty.getAttributes().imageSpans;
                        if (imageSpanInfos != null && imageSpanInfos.size() > 0) {
                            for (RichTextAttrs.ImageSpanInfo spanInfo : imageSpanInfos) {
                                ITNImageLoader loader = TaroParseUtils.getImageLoader2(spanInfo.url);
                                if (loader != null) {
                                    loader.preloadImage(spanInfo.url, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Never enters either queue: enqueueDispatchCommand posts its execute straight to a
     * MainThreadExecutor, so its order relative to queued batches depends on that executor.
     */
    public final class DispatchCommandOperation extends ViewOperation {
        private final String commandName;

        @Nullable
        private final JSONArray args;

        private final TNContext context;

        public DispatchCommandOperation(
                int tag,
                String commandName,
                @Nullable TNContext context,
                JSONArray args) {
            super(tag);
            this.commandName = commandName;
            this.args = args;
            this.context = context;
        }

        @Override
        public void execute() {
            // Any Throwable from the command is swallowed, so a failing command neither sets
            // failed nor stops later work.
            try {
                uiManager.dispatchCommand(tag, commandName, context, args);
            } catch (Throwable t) {
                // command failures are ignored
            }
        }

        @Override
        public String getName() {
            return "DispatchCommandOperation";
        }
    }


    /**
     * Looks up the view manager by tag when constructed, so the CreateViewOperation for the same
     * tag must have been constructed first; otherwise an error is reported and execute does
     * nothing.
     */
    public final class UpdatePropertiesOperation extends ViewOperation {
        private final BaseViewProperty props;
        private final TNViewManager viewManager;
        private final TNContext context;

        public UpdatePropertiesOperation(TNContext context, int tag, JSONObject props) {
            super(tag);
            this.context = context;
            viewManager = uiManager.getViewManager(tag);
            if (viewManager == null) {
                this.props = null;
                DebugLogger.failIfDebug(" NativeViewHierarchyManager updateProperties viewManager is null , tag is " + tag);
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("NativeViewHierarchyManager updateProperties viewManager is null, tag is " + tag + ", props is " + props.toString()));
            } else {
                // Uses parseData rather than the parseProps used on create, then preloads images
                // exactly as for a new view.
                this.props = viewManager.parseData(context, props);
                UIOperationQueue.preloadImages(context, viewManager, this.props);
            }
        }

        @Override
        public void execute() {
            // A null props covers both a missing manager and parseData returning null.
            if (props == null) {
                return;
            }
            if (viewManager != null) {
                uiManager.updateViewProperty(context, tag, viewManager, props);
            }
        }

        @Override
        public String getName() {
            return "UpdatePropertiesOperation";
        }
    }

    /**
     * Holds index lists against the parent's current children; execute turns them into child tags
     * before any change is made.
     */
    public final class ManageChildrenOperation extends ViewOperation {
        private final JSONArray moveFrom;
        private final JSONArray moveTo;
        private final JSONArray addChildTags;
        private final JSONArray addAtIndices;
        private final JSONArray removeFrom;
        private final TNContext context;

        public ManageChildrenOperation(
                TNContext context,
                int tag,
                JSONArray moveFrom,
                JSONArray moveTo,
                JSONArray addChildTags,
                JSONArray addAtIndices,
                JSONArray removeFrom) {
            super(tag);
            this.context = context;
            this.moveFrom = moveFrom;
            this.moveTo = moveTo;
            this.addChildTags = addChildTags;
            this.addAtIndices = addAtIndices;
            this.removeFrom = removeFrom;
        }

        @Override
        public void execute() {
            // Reports and returns when the tag has no view or its view is not a ViewGroup, leaving
            // the children untouched.
            View view = uiManager.getView(tag);
            if (!(view instanceof ViewGroup)) {
                DebugLogger.failIfDebug("manageChildren view is not ViewGroup: " + tag + " ," + "view is :" + (view != null ? view.getClass().getSimpleName() : null) + " ,mTagsToViews is :" + uiManager.views);
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("manageChildren view is not ViewGroup: " + " , view is :" + (view != null ? view.getClass().getSimpleName() : null) + ", isRelease " + uiManager.isReleased + ", mTagsToViews is :" + uiManager.views));
                return;
            }

            // A null array counts as empty.
            int moveFromCount = moveFrom == null ? 0 : moveFrom.length();
            int removeFromCount = removeFrom == null ? 0 : removeFrom.length();
            int addTagsCount = addChildTags == null ? 0 : addChildTags.length();
            // Every moveFrom entry needs a matching moveTo entry; for example moveFrom [0,2] with
            // moveTo [1] reports an error and the whole operation returns with nothing changed.
            if (moveFromCount != 0 && !(moveTo != null && moveFromCount == moveTo.length())) {
                DebugLogger.failIfDebug("Size of moveFrom != size of moveTo!");
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("manageChildren Size of moveFrom != size of moveTo!: " + " , mMoveTo is :" + moveTo + ", mMoveFrom is :" + moveFrom));
                return;
            }
            // The same length rule applies to addChildTags and addAtIndices, and a mismatch aborts
            // before any lookup.
            if (addTagsCount != 0 && !(addAtIndices != null && addTagsCount == addAtIndices.length())) {
                DebugLogger.failIfDebug("Size of addChildTags != size of addAtIndices!");
                TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", new Exception("Size of addChildTags != size of addAtIndices! , mAddChildTags is :" + addChildTags + ", mAddAtIndices is :" + addAtIndices));
                return;
            }

            // viewIndex holds moves then adds; indicesToRemove holds move sources then removal
            // indices; tagsToDelete holds only the removed children's tags, so moved children are
            // left out of it.
            ViewIndex[] viewIndex = new ViewIndex[moveFromCount + addTagsCount];
            int[] indicesToRemove = new int[moveFromCount + removeFromCount];
            int[] tagsToDelete = new int[removeFromCount];

            if (moveFromCount > 0) {
                for (int i = 0; i < moveFromCount; i++) {
                    int indexToRemove = moveFrom.optInt(i);
                    int tagToMove;
                    // Children are read through TNRecyclerView.getChildViewAt or
                    // TNViewPager.getViewAt when the parent is one of those, and through
                    // getChildAt otherwise; the child's tag is the R.id.tn_view_tag value unboxed
                    // to int.
                    if (view instanceof TNRecyclerView) {
                        TNRecyclerView recyclerView = (TNRecyclerView) view;
                        tagToMove = (int) recyclerView.getChildViewAt(indexToRemove).getTag(R.id.tn_view_tag);
                    } else if (view instanceof TNViewPager) {
                        TNViewPager viewPager = (TNViewPager) view;
                        tagToMove = (int) viewPager.getViewAt(indexToRemove).getTag(R.id.tn_view_tag);
                    } else {
                        tagToMove = (int) ((ViewGroup) view).getChildAt(indexToRemove).getTag(R.id.tn_view_tag);
                    }
                    // For example moveFrom [3] with moveTo [0], where child 3 has tag 42, yields
                    // ViewIndex(42, 0) and indicesToRemove[0] = 3.
                    viewIndex[i] = new ViewIndex(tagToMove, moveTo.optInt(i));
                    indicesToRemove[i] = indexToRemove;
                }
            }

            if (addTagsCount > 0) {
                for (int i = 0; i < addTagsCount; i++) {
                    int tagToAdd = addChildTags.optInt(i);
                    int indexToAdd = addAtIndices.optInt(i);
                    // Adds are stored after the moves, offset by moveFromCount, and carry the tag
                    // straight from the array with no view lookup.
                    viewIndex[i + moveFromCount] = new ViewIndex(tagToAdd, indexToAdd);
                }
            }

            if (removeFromCount > 0) {
                Preconditions.checkNotNull(removeFrom);
                for (int i = 0; i < removeFromCount; i++) {
                    int indexToRemove = removeFrom.optInt(i);
                    int tagToRemove;
                    if (view instanceof TNRecyclerView) {
                        TNRecyclerView recyclerView = (TNRecyclerView) view;
                        tagToRemove = (int) recyclerView.getChildViewAt(indexToRemove).getTag(R.id.tn_view_tag);
                    } else if (view instanceof TNViewPager) {
                        TNViewPager viewPager = (TNViewPager) view;
                        tagToRemove = (int) viewPager.getViewAt(indexToRemove).getTag(R.id.tn_view_tag);
                    } else {
                        tagToRemove = (int) ((ViewGroup) view).getChildAt(indexToRemove).getTag(R.id.tn_view_tag);
                    }
                    // Removal indices follow the move sources; with two moves and removeFrom [5],
                    // indicesToRemove[2] becomes 5.
                    indicesToRemove[i + moveFromCount] = indexToRemove;
                    tagsToDelete[i] = tagToRemove;
                }
            }

            // Both arrays are sorted only after every tag lookup, because the lookups above rely
            // on the original, unsorted indices; for example indicesToRemove [4,1,3] becomes
            // [1,3,4]. tagsToDelete is not sorted and keeps removeFrom order.
            Arrays.sort(viewIndex, ViewIndex.ORDER_BY_INDEX);
            Arrays.sort(indicesToRemove);
            uiManager.manageChildren(context, tag, indicesToRemove, viewIndex, tagsToDelete);
        }

        @Override
        public String getName() {
            return "ManageChildrenOperation";
        }
    }

    /**
     * Passes the JSON tag array unchanged to uiManager.setChildren when executed.
     */
    public final class SetChildrenOperation extends ViewOperation {
        private final JSONArray children;
        private final TNContext context;

        public SetChildrenOperation(TNContext context, int tag, JSONArray children) {
            super(tag);
            this.children = children;
            this.context = context;
        }

        @Override
        public void execute() {
            uiManager.setChildren(context, tag, children);
        }

        @Override
        public String getName() {
            return "SetChildrenOperation";
        }
    }

    /**
     * Uses tag 0 because it targets the page load rather than a view, and sits in the batched list
     * so it runs after operations queued before it in the same dispatch.
     */
    public final class OnLoadOperation extends ViewOperation {

        private final long loadId;
        private final boolean success;
        private final TNContext context;

        public OnLoadOperation(TNContext context, long loadId, boolean success) {
            super(0);
            this.context = context;
            this.loadId = loadId;
            this.success = success;
        }

        @Override
        public void execute() {
            uiManager.onPageLoaded(context, loadId, success);
        }

        @Override
        public String getName() {
            return "OnLoadOperation";
        }
    }

    /**
     * Holds a view's frame edges and padding as whole pixels for uiManager.updateLayout.
     */
    public final class UpdateSizeOperation extends ViewOperation {
        private final int left;
        private final int top;
        private final int right;
        private final int bottom;
        private final int paddingLeft;
        private final int paddingTop;
        private final int paddingRight;
        private final int paddingBottom;
        private final TNContext context;

        public UpdateSizeOperation(
                TNContext context,
                int tag,
                double left,
                double top,
                double right,
                double bottom,
                double paddingLeft,
                double paddingTop,
                double paddingRight,
                double paddingBottom) {
            super(tag);
            // Frame edges are rounded to the nearest int while padding is truncated toward zero,
            // so left 10.6 becomes 11 but paddingLeft 10.6 becomes 10.
            this.left = (int) Math.round(left);
            this.top = (int) Math.round(top);
            this.right = (int) Math.round(right);
            this.bottom = (int) Math.round(bottom);
            this.paddingLeft = (int) paddingLeft;
            this.paddingTop = (int) paddingTop;
            this.paddingRight = (int) paddingRight;
            this.paddingBottom = (int) paddingBottom;
            this.context = context;
        }

        @Override
        public void execute() {
            uiManager.updateLayout(context, tag, left, top, right, bottom, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        @Override
        public String getName() {
            return "UpdateSizeOperation";
        }
    }

    /**
     * Tells uiManager which tag is current; the log entry is written at construction, not when
     * executed.
     */
    public final class SetRootOperation extends ViewOperation {

        private static final String ROOT_OPERATION_NAME = "SetRootOperation";

        public SetRootOperation(int tag) {
            super(tag);
            DebugLogger.debug(ROOT_OPERATION_NAME, ROOT_OPERATION_NAME + " tag:" + tag);
        }

        @Override
        public void execute() {
            uiManager.setCurrentTag(tag);
        }

        @Override
        public String getName() {
            return ROOT_OPERATION_NAME;
        }
    }

    /**
     * Forwards flag to setViewsRefreshing, with tag 0 since no single view is targeted;
     * addBdcOperation puts it in the batched list.
     */
    public final class BdcOperation extends ViewOperation {
        private final TNContext context;
        private boolean flag;

        public BdcOperation(TNContext context, boolean flag) {
            super(0);
            this.context = context;
            this.flag = flag;
        }

        @Override
        public void execute() {
            uiManager.setViewsRefreshing(context, flag);
        }

        @Override
        public String getName() {
            return "BdcOperation";
        }
    }

    /**
     * Uses spare time in each frame to drain create-view operations, then flushes dispatch
     * runnables, then posts itself again for the next frame.
     */
    private class FrameDispatcher extends ChoreographerCompat.FrameCallback {
        /**
         * Nominal frame length against which elapsed time since the frame start is measured.
         */
        private static final int FRAME_BUDGET_MS = 16;
        // Draining stops once fewer than this many ms of the frame remain
        private final int budgetMs;

        private FrameDispatcher(int nonBatchedBudgetMs) {
            budgetMs = nonBatchedBudgetMs;
        }

        /**
         * Loops while the time left in a 16 ms frame is at least budgetMs. With budgetMs 8, after
         * 9 ms the loop stops because 16 - 9 = 7 is below 8; the integer division truncates, so
         * 8.9 ms counts as 8 and one more operation runs.
         */
        private void drainNonBatched(long dispatchNanos) {
            long frameTimeNanos = dispatchNanos;
            while (FRAME_BUDGET_MS - ((System.nanoTime() - frameTimeNanos) / 1000000) >= budgetMs) {
                UIOperation op;
                // Only the poll is locked; the operation runs outside the lock, so
                // enqueueCreateView is not held up while a view is built.
                synchronized (nonBatchedLock) {
                    if (nonBatchedOperations.isEmpty()) {
                        return;
                    }
                    op = nonBatchedOperations.pollFirst();
                }
                // failed is set before rethrowing, so no later frame or flush runs anything.
                try {
                    op.execute();
                } catch (Exception e) {
                    failed = true;
                    throw e;
                }
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // Returns without posting itself again, which ends the per-frame loop.
            if (failed) {
                return;
            }

            drainNonBatched(frameTimeNanos);

            flushDispatchRunnables();

            // Posting itself again each frame keeps the loop going until unscheduleDispatch
            // removes it or an operation fails.
            TNChoreographer.getInstance().postFrameCallback(TNChoreographer.CallbackType.DISPATCH_UI, this);
        }
    }

    /**
     * TNChoreographer is initialized here, before scheduleDispatch can post the frame callback to
     * it.
     */
    public UIOperationQueue(ViewHierarchyManager uiManager) {
        this.uiManager = uiManager;
        frameCallback = new FrameDispatcher(DEFAULT_CAPACITY);
        TNChoreographer.initialize();
    }

    public void addBdcOperation(TNContext context, boolean flag) {
        batchedOperations.add(new BdcOperation(context, flag));
    }

    /**
     * Snapshots both pending containers and packages them, together with post-render work, into
     * one runnable queued for the main thread; operations enqueued after this call land in fresh
     * containers and belong to the next dispatch.
     */
    public void dispatchToUIThread(final RequestStats stats, final TraceWrapper trace, final TNContext context, final JSONObject callBackData) {
        ArrayList<UIOperation> batchedOperations = null;
        ArrayDeque<UIOperation> nonBatchedOperations = null;
        // A null snapshot stands for an empty container, so the runnable skips it.
        if (!this.batchedOperations.isEmpty()) {
            batchedOperations = this.batchedOperations;
            this.batchedOperations = new ArrayList<>();
        }
        // Only the non-batched swap is locked, matching the lock taken in enqueueCreateView and
        // drainNonBatched.
        synchronized (nonBatchedLock) {
            if (!this.nonBatchedOperations.isEmpty()) {
                nonBatchedOperations = this.nonBatchedOperations;
                this.nonBatchedOperations = new ArrayDeque<>();
            }
        }
        final ArrayDeque<UIOperation> finalNonBatchedOperations = nonBatchedOperations;
        final ArrayList<UIOperation> finalBatchedOperations = batchedOperations;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    LoadCallback callback = null;
                    try {
                        if (trace != null) {
                            trace.recordTimestamp("ui_render_stage.start_time");
                            trace.setLastStage("ui_render_stage");
                        }
                        int nonBatchedCount = 0;
                        int batchedCount = 0;
                        long start = System.nanoTime() / 1000;
                        // Create-view operations run first, so views exist before batched
                        // operations that refer to their tags.
                        if (finalNonBatchedOperations != null) {
                            nonBatchedCount = finalNonBatchedOperations.size();
                            for (UIOperation operation : finalNonBatchedOperations) {
                                operation.execute();
                            }
                        }
                        if (finalBatchedOperations != null) {
                            batchedCount = finalBatchedOperations.size();
                            for (UIOperation operation : finalBatchedOperations) {
                                operation.execute();
                            }
                        }

                        // Transforms queued on the context are applied after layout, sized from
                        // each view's Yoga box: left 10, right 110, top 0, bottom 50 gives width
                        // 100 and height 50. Views that are not YogaLayoutInfo are skipped, and
                        // the list is cleared either way.
                        if (context.getTransformViewList().size() != 0) {
                            for (Pair<View, BaseViewStyles> item : context.getTransformViewList()) {
                                if (item.first instanceof YogaLayoutInfo) {
                                    YogaLayoutInfo layoutInfo = (YogaLayoutInfo) item.first;
                                    int width = layoutInfo.getYogaRight() - layoutInfo.getYogaLeft();
                                    int height = layoutInfo.getYogaBottom() - layoutInfo.getYogaTop();
                                    TransformUtil.applyTransform((View) item.first, item.second.transform, item.second.transformOrigin, width, height);
                                }
                            }
                            context.getTransformViewList().clear();
                        }

                        // The root FrameLayout is set to WRAP_CONTENT in both directions, and
                        // given new params if it has none.
                        FrameLayout viewGroup = context.getRootView();
                        if (viewGroup != null) {
                            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                            if (layoutParams == null) {
                                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                        }

                        // The success callback is found by the top-level callbackId, falling back
                        // to traceData.callbackId, and removed from the map so it fires at most
                        // once.
                        if (callBackData != null) {
                            String id = callBackData.optString("callbackId", null);
                            JSONObject traceData = callBackData.optJSONObject("traceData");
                            if (TextUtils.isEmpty(id) && traceData != null) {
                                id = traceData.optString("callbackId", null);
                            }
                            LoadCallback successCallback = null;
                            if (!TextUtils.isEmpty(id)) {
                                successCallback = (LoadCallback) context.getCallbackMap().remove(id);
                            }
                            if (successCallback != null) {
                                successCallback.onSuccess();
                            }
                        }
                        long end = System.nanoTime() / 1000;
                        // Times are in microseconds since nanoTime is divided by 1000, and the
                        // logged counts are the snapshot sizes.
                        TrackingHelper.logMessage(context, "dispatchCommands2: createView:" + nonBatchedCount + "updateView:" + batchedCount, "TaroNativeDisplay", "display", "[==TNSilk==] ", end - start, "info", true, null);
                        if (trace != null) {
                            // Trace reporting is handed to executeAsyncTask, so it runs off this
                            // render runnable.
                            TaroNative.INSTANCE.executeAsyncTask(() -> {
                                reportViewModifyStage(trace, end, start, stats, context);
                            });
                        }
                    } catch (Exception e) {
                        // Any exception stops the rest of this runnable and sets failed, so no
                        // later flush runs. The callback found under the top-level callbackId only
                        // is failed with error type 16; debug builds then rethrow, others report
                        // the error.
                        failed = true;
                        if (callBackData != null) {
                            String callbackId = callBackData.optString("callbackId", null);
                            if (!TextUtils.isEmpty(callbackId)) {
                                callback = (LoadCallback) context.getCallbackMap().remove(callbackId);
                            }
                            if (callback != null) {
                                callback.onFail(LoadCallback.ErrorInfo.Companion.create(16, e.toString()));
                            }
                        }
                        if (TaroNative.INSTANCE.isDebug()) {
                            throw e;
                        } else {
                            TNErrorReporter.reportTypeThrowable(context, 16, "treeOperateError", e);
                        }
                    }
                } finally {
                    // Runs on both success and failure; with a positive bid and a non-empty
                    // data_uuid it pushes the top view's Yoga size into the height cache entry.
                    long bId = callBackData == null ? 0 : callBackData.optLong("bid", 0);
                    if (bId > 0) {
                        try {
                            JSONObject traceData = callBackData.optJSONObject("traceData");
                            if (traceData != null) {
                                String dataUinID = traceData.optString("data_uuid", "");
                                String dataUniqueId = traceData.optString("data_unique_id", "");
                                if (!TextUtils.isEmpty(dataUinID)) {
                                    if (context == null || context.getTNBridge() == null || context.getTNBridge().getUiManager() == null) {
                                        return;
                                    }

                                    View v = context.getTNBridge().getUiManager().getTopView();
                                    if (v instanceof LayoutAwareViewGroup) {
                                        LayoutAwareViewGroup topView = (LayoutAwareViewGroup) v;
                                        View parentView = (View) topView.getParent();
                                        if (parentView instanceof TNRootView) {
                                            ((TNRootView) parentView).setTag(1862270974, dataUniqueId);
                                        }
                                        // The height cache holds weak references, so an entry
                                        // whose wrapper has been collected is skipped.
                                        WeakReference<TNDataWrapper> weakReference = TNCardContainer.Companion.getHeightCache().get(dataUinID);
                                        if (weakReference != null) {
                                            TNDataWrapper dataWrapper = weakReference.get();
                                            if (dataWrapper != null) {
                                                dataWrapper.updateSize(topView.getYogaWidth(), topView.getYogaHeight());
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors here are only printed, so notifyLoadFinish below still runs.
                            e.printStackTrace();
                        }
                        context.notifyLoadFinish();
                    }

                    // Whatever the bid, when callBackData is present the context's data wrapper
                    // receives the top view's Yoga width and height.
                    if (callBackData != null && context != null && context.getTNBridge() != null && context.getTNBridge().getUiManager() != null) {
                        View v = context.getTNBridge().getUiManager().getTopView();
                        //更新Data的宽高
                        if (context.getDataWrapper() != null && v instanceof LayoutAwareViewGroup) {
                            LayoutAwareViewGroup topView = (LayoutAwareViewGroup) v;
                            context.getDataWrapper().onSizeChanged(topView.getYogaWidth(), topView.getYogaHeight());
                        }
                    }
                }
            }
        };
        // Adding under runnablesLock keeps this from racing with flushDispatchRunnables swapping
        // the list.
        synchronized (this.runnablesLock) {
            dispatchRunnables.add(runnable);
        }
        // While the frame callback is registered it flushes every frame, so a direct flush is
        // posted only when it is not; a flush before markReady leaves the runnable queued.
        if (!callbackPosted) {
            UiThreadHandler.post(UIOperationQueue.this::flushDispatchRunnables);
        }
    }

    /**
     * Runs in the async task after render: records the end time, the duration in microseconds and
     * three counters from stats, then sends a custom report only when the switch is on and the
     * context has a report bean.
     */
    private static void reportViewModifyStage(TraceWrapper trace, long end, long start, RequestStats stats, TNContext context) {
        trace.recordTimestamp("ui_render_stage.end_time");
        trace.recordInfo("ui_render_stage.view_modify_stage.duration", end - start);
        trace.recordInfo("ui_render_stage.view_modify_stage.view_create_count", stats.getRequestCount());
        trace.recordInfo("ui_render_stage.view_modify_stage.view_update_count", stats.getErrorCount());
        trace.recordInfo("ui_render_stage.view_modify_stage.view_remove_count", stats.getTotal());

        String extra = trace.getTracePackage();
        TNReportBean reportBean = context.getReportBean();
        if (AbSwitches.INSTANCE.isAlwaysEnabled() ) {
            HashMap<String, String> properties = new HashMap<>();
            if (reportBean != null) {
                properties.put("module", reportBean.module);
                properties.put("template_id", reportBean.templateId);
                properties.put("type", context.isPage() ? "page" : "card");
                properties.put("trace_id", trace.getTraceId());
                properties.put("is_app_first_card", context.isFirstCard() ? "1" : "0");
                properties.put("is_reload", "1");
                properties.put("extra", extra);
                properties.put("page_name", context.getPageName());
                TrackingHelper.reportCustomData(properties, reportBean);
            }
        }
    }

    /**
     * The operation is constructed inside the lock, so its props parsing, image preloading and
     * view-manager registration all happen while nonBatchedLock is held.
     */
    public void enqueueCreateView(TNContext context, int reactTag, int viewName, JSONObject options) {
        synchronized (nonBatchedLock) {
            nonBatchedOperations.addLast(new CreateViewOperation(context, reactTag, viewName, options));
        }
    }

    /**
     * Bypasses both queues and the ready and failed checks, running whenever the executor runs it.
     */
    public void enqueueDispatchCommand(
            int reactTag,
            String commandId,
            TNContext context,
            MainThreadExecutor mainThreadExecutor,
            @Nullable JSONArray commandArgs) {
        DispatchCommandOperation operation =
                new DispatchCommandOperation(reactTag, commandId, context, commandArgs);
        mainThreadExecutor.post(operation::execute);
    }

    /**
     * The index arrays are kept as they are and only resolved to tags at execute time, against the
     * children present then.
     */
    public void enqueueManageChildren(
            TNContext context,
            int reactTag,
            JSONArray indicesToMove,
            JSONArray indicesToMoveTo,
            JSONArray childrenTagsToAdd,
            JSONArray indicesToAddAt,
            JSONArray indicesToRemove) {
        batchedOperations.add(
                new ManageChildrenOperation(
                        context,
                        reactTag,
                        indicesToMove,
                        indicesToMoveTo,
                        childrenTagsToAdd,
                        indicesToAddAt,
                        indicesToRemove));
    }

    public void enqueueSetChildren(TNContext context, int reactTag, JSONArray childrenTags) {
        batchedOperations.add(new SetChildrenOperation(context, reactTag, childrenTags));
    }

    /**
     * Props are parsed now, so the view manager for reactTag must already be registered by an
     * earlier create.
     */
    public void enqueueUpdateProperties(TNContext context, int reactTag, JSONObject props) {
        batchedOperations.add(new UpdatePropertiesOperation(context, reactTag, props));
    }

    /**
     * Keys "0" to "7" are left, top, right, bottom, then padding left, top, right, bottom; a
     * missing key yields NaN from optDouble, which both Math.round and the int cast turn into 0.
     */
    public void enqueueUpdateSize(TNContext context, int tag, JSONObject obj) {
        batchedOperations.add(new UpdateSizeOperation(context, tag, obj.optDouble("0"), obj.optDouble("1"), obj.optDouble("2"), obj.optDouble("3"), obj.optDouble("4"), obj.optDouble("5"), obj.optDouble("6"), obj.optDouble("7")));
    }

    public void enqueueSetRoot(int tag) {
        batchedOperations.add(new SetRootOperation(tag));
    }

    /**
     * Checks only the batched list; pending create-view operations are not counted.
     */
    public boolean isEmpty() {
        return batchedOperations.isEmpty();
    }


    public void enqueueOnLoad(TNContext context, long loadId, boolean success) {
        batchedOperations.add(new OnLoadOperation(context, loadId, success));
    }

    /**
     * Runs all pending dispatch runnables, unless a failure occurred or the queue is not ready yet.
     */
    void flushDispatchRunnables() {
        // The list is swapped under the lock and run outside it, so a runnable that triggers
        // another dispatch adds to the new list, which waits for the next flush.
        if (this.failed || !this.ready) {
            return;
        }

        ArrayList<Runnable> dispatchRunnables;
        synchronized (this.runnablesLock) {
            if (this.dispatchRunnables.isEmpty()) {
                return;
            }
            dispatchRunnables = this.dispatchRunnables;
            this.dispatchRunnables = new ArrayList<>();
        }

        for (Runnable runnable : dispatchRunnables) {
            runnable.run();
        }
    }

    /**
     * Does not flush by itself; queued runnables run at the next posted flush or frame.
     */
    public void markReady() {
        this.ready = true;
    }

    /**
     * Removes the frame callback and then flushes once, so runnables waiting for the next frame
     * are run now.
     */
    void unscheduleDispatch() {
        if (callbackPosted) {
            callbackPosted = false;
            TNChoreographer.getInstance().removeFrameCallback(TNChoreographer.CallbackType.DISPATCH_UI, frameCallback);
            flushDispatchRunnables();
        }
    }

    /**
     * callbackPosted keeps the callback from being registered twice, and while it is set
     * dispatchToUIThread stops posting direct flushes.
     */
    void scheduleDispatch() {
        if (!callbackPosted) {
            callbackPosted = true;
            TNChoreographer.getInstance().postFrameCallback(TNChoreographer.CallbackType.DISPATCH_UI, frameCallback);
        }
    }
}
