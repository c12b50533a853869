/*
 * Keeps a registry of native views keyed by integer tag, plus parallel registries for each tag's
 * view manager, the image and rich-text views that can be reloaded, and a map from the origin tag
 * stored on a view to its integer tag. createView builds a view through its manager and registers
 * it, but the manager itself must be stored separately with putViewManager; removal, commands,
 * layout updates and destroy2 all look it up there. manageChildren and setChildren attach and
 * detach children, treating TNRecyclerView and TNViewPager as special containers addressed by
 * index. onPageLoaded, refreshAll and setImagesPaused act only on the image and rich-text subsets.
 * Most tree operations are synchronized on the instance and marked for the UI thread.
 */
package com.jd.silk.uimanager;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jd.silk.R;
import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.TNRootView;
import com.jd.silk.view.ViewPool;
import com.jd.silk.view.image.TNImageView;
import com.jd.silk.view.image.attribute.ImageAttributes;
import com.jd.silk.view.image.attribute.ImageProperty;
import com.jd.silk.view.list.TNRecyclerView;
import com.jd.silk.view.rich.RichTextView2;
import com.jd.silk.view.viewpager.TNViewPager;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

public class ViewHierarchyManager {
    private static final String TAG = "e";

    /**
     * Set by destroy2; in the shown code it is read only in manageChildren's error message.
     */
    public volatile boolean isReleased = false;

    public final SparseArray<View> views = new SparseArray();
    /**
     * Filled by createView only for image views that qualify for refresh or placeholder reloading,
     * so it can be a subset of the image views in views.
     */
    public final SparseArray<View> imageViews = new SparseArray();
    public final SparseArray<View> richViews = new SparseArray();
    public int currentTag;

    private final SparseArray<TNViewManager> managers = new SparseArray();
    /**
     * Maps the value a view holds under tn_style_view_origin_tag to its integer tag; createView
     * and updateViewProperty add entries, and the removal paths here do not remove them.
     */
    public final HashMap<Object, Integer> viewIdsByTag = new HashMap();

    public ViewHierarchyManager(TNRootView rootView) {
    }


    /**
     * Runs once the page is ready (from onPageLoaded), asking each registered TNImageView to
     * reload if it still shows its placeholder.
     */
    private void runImageTasks() {
        if (imageViews.size() > 0) {
            int size = imageViews.size();
            for (int index = 0; index < size; index++) {
                int key = imageViews.keyAt(index);
                View view = imageViews.get(key);
                if (view instanceof TNImageView) {
                    ((TNImageView) view).reloadIfPlaceholder();
                }
            }
        }
    }

    /**
     * The tag holds a Long timestamp; -1 or a missing tag means no event, so only values of 0 and
     * above are posted.
     */
    private static void postViewEvent(TNContext tnContext, View view) {
        Object ts = view.getTag(R.id.tn_style_view_event_ts);
        if (ts != null && (Long) ts > -1) {
            tnContext.postEvent((Long) ts);
        }
    }

    /**
     * Pushes the refreshing flag into every registered list and pager; other view types are left
     * alone.
     */
    public void setViewsRefreshing(TNContext tnContext, boolean isRefreshing) {

        int size = this.views.size();
        for (int index = 0; index < size; index++) {
            int key = this.views.keyAt(index);
            View view = (View) this.views.get(key);
            if (view instanceof TNRecyclerView) {
                ((TNRecyclerView) view).updateScrollEnabled(isRefreshing);
            } else if (view instanceof TNViewPager) {
                ((TNViewPager) view).setControlStateSafely(isRefreshing);
            }
        }

    }

    /**
     * Only the refresh subsets are emptied; the views stay registered in views and managers.
     */
    public void clearRefreshCache(TNContext tnContext) {
        if (tnContext != null && tnContext.isSupportRefreshView()) {
            this.imageViews.clear();
            this.richViews.clear();
        }
    }

    @UiThread
    public synchronized void createView(
            TNContext tnContext,
            int tag,
            @NotNull TNViewManager viewManager,
            @Nullable BaseViewProperty property
    ) {
        View view = viewManager.createView(tag, tnContext, property);
        // The view is registered before its origin tag is read, so the map always points at a tag
        // already present in views.
        this.views.put(tag, view);
        Object originTag = view.getTag(R.id.tn_style_view_origin_tag);
        if (originTag != null) {
            this.viewIdsByTag.put(originTag, tag);
        }

        // In refresh mode, manager code 2 with an ImageProperty goes to imageViews and code 8 with
        // a RichTextProperty goes to richViews; otherwise an image is tracked only when both
        // placeholder flags are on and its attributes carry a non-empty placeholder.
        if (tnContext.isSupportRefreshView()) {
            if (viewManager.getCode() == 2 && property instanceof ImageProperty) {
                this.imageViews.put(tag, view);
            }

            if (viewManager.getCode() == 8 && property instanceof com.jd.silk.view.rich.attribute.RichTextProperty) {
                this.richViews.put(tag, view);
            }
        } else if (tnContext.isRefreshImagePlaceHolder() && tnContext.isPrePlaceHolder() && viewManager.getCode() == 2 && property instanceof ImageProperty && !TextUtils.isEmpty(((ImageAttributes) ((ImageProperty) property).getAttributes()).placeholder)) {
            this.imageViews.put(tag, view);
        }
    }

    /**
     * Marks the manager released first, then lets each view's manager destroy it and hands it to
     * the pool with false, before clearing views and managers; imageViews, richViews and
     * viewIdsByTag are not cleared here.
     */
    public void destroy2() {
        this.isReleased = true;
        int size = this.views.size();

        for (int index = 0; index < size; ++index) {
            int key = this.views.keyAt(index);
            View view = this.getView(key);
            this.getViewManager(key).destroy(view);
            ViewPool.getInstance().recycleView(view, false);
        }

        this.views.clear();
        this.managers.clear();
    }

    @UiThread
    public synchronized void dispatchCommand(int tag, String commandName, TNContext tnContext, @Nullable JSONArray args) {
        View view = views.get(tag);
        // A command for an unknown tag is dropped silently, while a known view with no manager is
        // reported as a tree error.
        if (view == null) {
            return;
        }

        TNViewManager viewManager = getViewManager(tag);
        if (viewManager == null) {
            String error = "dispatchCommand viewManager is null , tag:" + tag + ", commandName:" + commandName;
            Exception exception = new Exception(error);
            TNErrorReporter.reportTypeThrowable(tnContext, 16, "treeOperateError", exception);
            return;
        }
        viewManager.filterCommand(view, commandName, tnContext, args);
    }

    /**
     * Order matters: the bridge gets the load timestamp, tracking is recorded, the context is
     * marked ready, then placeholder images reload, and only then, if asked, failed loads are
     * retried.
     */
    @UiThread
    public void onPageLoaded(TNContext tnContext, long ts, boolean refreshView) {

        tnContext.getTNBridge().onLoad(ts);
        TrackingHelper.renderTemplate(tnContext, tnContext.getRootView(), tnContext.templateInfo(), tnContext.getTemplateId(), true);
        tnContext.updateTsReady();
        this.runImageTasks();
        if (refreshView) {
            refreshAll(tnContext);
        }
    }


    @UiThread
    protected synchronized void removeViewRecursively(View view) {
        if (view == null) {
            return;
        }
        Integer tagObject = (Integer) view.getTag(R.id.tn_style_view_tag);
        if (tagObject == null) {
            return;
        }
        int tag = tagObject;
        TNViewManager manager = this.managers.get(tag);
        if (manager == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Lists report their total children and pagers their page index as the count; plain
            // groups use getChildCount.
            int count = viewGroup instanceof TNRecyclerView ? ((TNRecyclerView) viewGroup).getChildTotal() :
                    viewGroup instanceof TNViewPager ? ((TNViewPager) viewGroup).getPageIndex() : viewGroup.getChildCount();
            // Pre-decrement visits count-1 down to 0; with 3 children the indices are 2, 1, 0.
            while (--count >= 0) {
                View childView = null;
                if (viewGroup instanceof TNRecyclerView) {
                    childView = ((TNRecyclerView) viewGroup).getChildViewAt(count);
                } else if (viewGroup instanceof TNViewPager) {
                    childView = ((TNViewPager) viewGroup).getViewAt(count);
                } else {
                    childView = viewGroup.getChildAt(count);
                }

                //remove child
                if (childView != null && childView.getTag(R.id.tn_style_view_tag) != null && this.views.get((Integer) childView.getTag(R.id.tn_style_view_tag)) != null) {
                    this.removeViewRecursively(childView);
                }

                // For lists and pagers this step calls scrollToIndex or setPageIndex with the
                // index instead of removeViewAt.
                if (viewGroup instanceof TNRecyclerView) {
                    ((TNRecyclerView) viewGroup).scrollToIndex(count);
                } else if (viewGroup instanceof TNViewPager) {
                    ((TNViewPager) viewGroup).setPageIndex(count);
                } else {
                    viewGroup.removeViewAt(count);
                }
            }
        }

        // The view leaves every registry before it is handed to the pool with true.
        this.views.remove(tag);
        this.imageViews.remove(tag);
        this.richViews.remove(tag);
        this.managers.remove(tag);
        ViewPool.getInstance().recycleView(view, true);

    }


    /**
     * Climbs parents until the next parent is null or a TNRootView, returning the ancestor just
     * below the root, or the topmost ancestor when no root is found.
     */
    public View findTopChild(View view) {
        return view.getParent() != null && !(view.getParent() instanceof TNRootView) ? this.findTopChild((View) view.getParent()) : view;
    }

    public final View getViewByTag(Object originTag) {
        // Returns null when the origin tag is unknown, or when it maps to a tag no longer present
        // in views.
        Integer tag = this.viewIdsByTag.get(originTag);
        return (tag != null ? this.views.get(tag) : null);
    }

    public View getCurrentView() {
        // currentTag defaults to 0 until setCurrentTag is called.
        return this.views.get(this.currentTag);
    }


    @UiThread
    public synchronized void manageChildren(TNContext tnContext, int tag, @Nullable int[] indicesToRemove, @Nullable ViewIndex[] viewsToAdd, @Nullable int[] tagsToDelete) {
        View viewToManage = this.views.get(tag);
        String message;
        if (!(viewToManage instanceof ViewGroup)) {
            message = "NativeViewHierarchyManager manageChildren view is not viewGroup className:" + (viewToManage != null ? viewToManage.getClass().getSimpleName() : null) + " is release : " + this.isReleased;
            TNLogger.failIfDebug(message);
            TNErrorReporter.reportTypeThrowable(tnContext, 16, "treeOperateError", new Exception(message));
            return;
        }
        ViewGroup viewGroup = (ViewGroup) viewToManage;

        if (viewGroup == null) {
            return;
        }

        int viewCount = viewGroup instanceof TNRecyclerView ? ((TNRecyclerView) viewGroup).getChildTotal() :
                viewGroup instanceof TNViewPager ? ((TNViewPager) viewGroup).getPageIndex() : viewGroup.getChildCount();

        //remove child;
        if (indicesToRemove != null) {
            // Indices are walked from last to first, and each acted-on index becomes the new upper
            // bound, so ascending input is expected; with 5 children and [1, 3], 3 is removed then
            // 1, but with [3, 1] the 1 is removed first and 3 is then skipped because 3 < 1 fails.
            for (int idIndex = indicesToRemove.length - 1; idIndex >= 0; --idIndex) {
                int index = indicesToRemove[idIndex];
                if (index >= 0 && (viewGroup instanceof TNRecyclerView ? ((TNRecyclerView) viewGroup).getChildViewAt(index) != null
                        : viewGroup instanceof TNViewPager ? ((TNViewPager) viewGroup).getViewAt(index) != null
                        : viewGroup.getChildAt(index) != null) && index < viewCount) {
                    if (viewGroup instanceof TNRecyclerView) {
                        ((TNRecyclerView) viewGroup).scrollToIndex(index);
                    } else if (viewGroup instanceof TNViewPager) {
                        ((TNViewPager) viewGroup).setPageIndex(index);
                    } else {
                        viewGroup.removeViewAt(index);
                    }
                    viewCount = index;
                }
            }

        }
        //delTags
        if (tagsToDelete != null) {
            // Each deleted tag is removed with its registered descendants and returned to the
            // pool; unknown tags are skipped.
            for (int i = 0; i < tagsToDelete.length; i++) {
                int tt = tagsToDelete[i];
                View vv = views.get(tt);
                if (vv != null) {
                    removeViewRecursively(vv);
                }
            }
        }

        if (viewsToAdd != null) {
            // Each entry places the already-created view for its tag at its index; tags not found
            // in views are skipped, and the view event is posted only after attaching.
            for (int index = 0; index < viewsToAdd.length; index++) {
                ViewIndex viewIndex = viewsToAdd[index];
                View viewAtIndex = views.get(viewIndex.tag);
                if (viewAtIndex != null) {
                    if (viewGroup instanceof TNRecyclerView) {
                        ((TNRecyclerView) viewGroup).attachView(viewAtIndex, viewIndex.index);
                    } else if (viewGroup instanceof TNViewPager) {
                        ((TNViewPager) viewGroup).attachViewAt(viewAtIndex, viewIndex.index);
                    } else {
                        viewGroup.addView(viewAtIndex, viewIndex.index);
                    }
                    postViewEvent(tnContext, viewAtIndex);
                }
            }
        }

    }

    /**
     * Does nothing for a null context or when refresh is unsupported; otherwise failed images and
     * rich texts retry their loads.
     */
    public void refreshAll(TNContext tnContext) {
        if (tnContext != null && tnContext.isSupportRefreshView()) {
            int index;
            int size;
            for (index = 0, size = this.imageViews.size(); index < size; ++index) {
                int key = this.imageViews.keyAt(index);
                View imageView = (View) this.imageViews.get(key);
                if (imageView instanceof TNImageView) {
                    ((TNImageView) imageView).reloadIfFailed();
                }
            }

            for (index = 0, size = this.richViews.size(); index < size; ++index) {
                int key = this.richViews.keyAt(index);
                View richTextView = (View) this.richViews.get(key);
                if (richTextView instanceof RichTextView2) {
                    ((RichTextView2) richTextView).retryFailedLoad();
                }
            }
        }

    }

    public void setImagesPaused(boolean paushed) {
        // Only a true flag has an effect, switching tracked images to their placeholder; false
        // does not restore them.
        if (paushed && this.imageViews.size() > 0) {
            int index;
            int size;
            for (index = 0, size = this.imageViews.size(); index < size; ++index) {
                int key = this.imageViews.keyAt(index);
                View imageView = this.imageViews.get(key);
                if (imageView instanceof TNImageView) {
                    ((TNImageView) imageView).showPlaceholder();
                }
            }
        }

    }


    /**
     * Must be called for each tag that needs removal, commands, layout updates or destruction,
     * since those paths look the manager up here.
     */
    public final synchronized void putViewManager(int tag, TNViewManager viewManger) {
        this.managers.put(tag, viewManger);
    }

    public final synchronized View getView(int reactTag) {
        return (View) this.views.get(reactTag);
    }

    public final synchronized TNViewManager getViewManager(int tag) {
        return this.managers.get(tag);
    }


    @UiThread
    public synchronized void setChildren(TNContext tnContext, int tag, JSONArray childrenTags) {
        // Children are placed at their position in childrenTags; a missing child is skipped but
        // its position still counts, so the next child keeps its own array index. A bad JSON entry
        // stops the loop and is reported, leaving already attached children in place.
        ViewGroup viewGroup = (ViewGroup) this.views.get(tag);
        if (viewGroup == null) {
            TNLogger.failIfDebug("setChildren viewParent is Empty " + tag);
            TNErrorReporter.reportTypeThrowable(tnContext, 16, "treeOperateError", new Exception("setChildren viewParent is Empty , tag:" + tag + ", childrenTags:" + childrenTags));
        } else {
            try {
                for (int i = 0; i < childrenTags.length(); ++i) {
                    int childTag = childrenTags.getInt(i);
                    View view = (View) this.views.get(childTag);
                    if (view != null) {

                        if (viewGroup instanceof TNRecyclerView) {
                            ((TNRecyclerView) viewGroup).attachView(view, i);
                        } else if (viewGroup instanceof TNViewPager) {
                            ((TNViewPager) viewGroup).attachViewAt(view, i);
                        } else {
                            viewGroup.addView(view, i);
                        }

                        postViewEvent(tnContext, view);
                    }
                }
            } catch (JSONException error) {
                TNLogger.failIfDebug(error.getMessage());
                TNErrorReporter.reportTypeThrowable(tnContext, 16, "putJsonError", error);
            }

        }
    }

    public void setCurrentTag(int tag) {
        this.currentTag = tag;
    }

    @UiThread
    public synchronized void updateViewProperty(TNContext tnContext, int tag, TNViewManager viewManager, BaseViewProperty property) {
        View view = this.getView(tag);
        // A null property skips the data update but not the re-registration below.
        if (property != null) {
            viewManager.updateData(tnContext, view, property, false);
        }
        // When enabled, the view is registered again together with the origin tag it holds now, so
        // getViewByTag can find it by that tag.
        if (TrackingHelper.isUseAddTagsOfUpdate() && view != null) {
            this.views.put(tag, view);
            Object originTag = view.getTag(R.id.tn_style_view_origin_tag);
            if (originTag != null) {
                this.viewIdsByTag.put(originTag, tag);
            }
        }

    }

    @UiThread
    public synchronized void updateLayout(TNContext tnContext, int tag, int x, int y, int width, int height, int topPadding, int rightPadding, int bottomPadding, int leftPadding) {
        // Nothing happens unless both the manager and the view are registered for the tag.
        TNViewManager viewManager = this.getViewManager(tag);
        View view = this.getView(tag);
        if (viewManager != null && view != null) {
            viewManager.updateLayout(tnContext, view, x, y, width, height, topPadding, rightPadding, bottomPadding, leftPadding);
        }
    }
}
