/*
 * Shows share menu items in a full-width popup window with a header and a four-column grid, and
 * closes when the dismiss area is tapped. The constructor inflates the layout and sets up the
 * window; setItems then builds the grid adapter, and setOnItemClickListener only works after that,
 * because it stores the listener on the existing adapter. The header and each cell read the
 * night-mode flag from DeepModeManager every time and pick day or night resources from it. Items
 * with id 4 use a four-cell image layout whose icons load in the background through IImageLoader,
 * and view tags keep late results from reaching a reused cell. Tapping a cell reports its item to
 * the listener and dismisses the popup.
 */
package com.weltetia.manto.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.menu.ShareMenuItem;
import com.weltetia.manto.parcel.DeepModeManager;
import com.weltetia.manto.sdk.MantoSdkManager;
import com.weltetia.manto.sdk.api.IImageLoader;
import com.weltetia.manto.utils.MantoThreadUtils;
import com.weltetia.manto.widget.CornerImageView;

import java.util.List;

public class ShareMenuPopup extends PopupWindow {

    private View rootView;
    private RelativeLayout headerLayout;
    private RecyclerView recyclerView;
    private RelativeLayout dismissArea;
    /**
     * Stays null until setItems runs, so every method that uses it checks for null first.
     */
    private ItemAdapter adapter;
    protected Activity activity;
    /**
     * Replaced by both setItems and updateItems; the adapter keeps its own reference to the list
     * it draws.
     */
    private List<ShareMenuItem> items;

    /**
     * Holds only the result of the most recent isNightMode call, which writes it each time.
     */
    private boolean nightMode = false;

    /**
     * Views are inflated before setupPopup because setupPopup installs rootView as the window's
     * content.
     */
    public ShareMenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initViews(activity);
        setupPopup();
    }

    private void initViews(Context context) {
        // Inflated without a parent because the view becomes the popup's content view rather than
        // a child of another layout.
        rootView = LayoutInflater.from(context).inflate(2131494788, null);
        headerLayout = rootView.findViewById(2131299592);
        recyclerView = rootView.findViewById(2131299593);
        dismissArea = rootView.findViewById(2131298697);
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Tints an item icon: the title that matches one string resource always gets the danger color,
     * in either mode, and every other title gets the night or day tint. A null view is ignored.
     */
    private void applyIconTint(ImageView iconView, String itemTitle) {
        if (iconView == null) return;

        // TextUtils.equals compares null-safely, so a null title simply falls through to the mode
        // tint.
        if (TextUtils.equals(itemTitle, activity.getString(2131823437))) {
            int dangerColor = activity.getResources().getColor(2131101507);
            iconView.setColorFilter(dangerColor);
            return;
        }

        int tintColor = isNightMode()
                ? activity.getResources().getColor(2131101506)
                : activity.getResources().getColor(2131101505);
        iconView.setColorFilter(tintColor);
    }

    /**
     * Does nothing when no IImageLoader is registered or the view is null, so the view keeps the
     * fallback drawable that the caller has already set.
     */
    private void loadIcon(ImageView imageView, String iconUrl, Drawable fallback) {
        IImageLoader imageLoader = MantoSdkManager.instanceOf(IImageLoader.class);
        if (imageLoader == null || imageView == null) {
            return;
        }
        ImageLoadCallback callback = new ImageLoadCallback(this, imageView, fallback);
        // The tag marks the latest request for this view. If a reused cell is bound for item A and
        // then item B, A's late result finds B's callback in the tag and is dropped.
        imageView.setTag(callback);
        imageLoader.loadImage(AppContextHolder.getContext(), iconUrl, callback);
    }

    /**
     * A static nested class that holds the popup and the target view directly. A late callback only
     * writes into the view while the view's tag still points to this callback.
     */
    private static class ImageLoadCallback implements IImageLoader.ImageLoaderCallback {

        final ShareMenuPopup popup;
        final ImageView imageView;
        final Drawable fallback;

        /**
         * The popup reference is stored but not read by either runnable.
         */
        ImageLoadCallback(ShareMenuPopup popup, ImageView imageView, Drawable fallback) {
            this.popup = popup;
            this.imageView = imageView;
            this.fallback = fallback;
        }

        @Override
        public void onFail() {
            // The view is only touched on the UI thread, and the tag check runs when the runnable
            // executes, not when the loader reports.
            MantoThreadUtils.runOnUIThread(new FailRunnable(this));
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            // The bitmap is passed through unchanged; SuccessRunnable decides whether it is
            // usable.
            MantoThreadUtils.runOnUIThread(new SuccessRunnable(this, bitmap));
        }

        private static class SuccessRunnable implements Runnable {

            final ImageLoadCallback callback;
            final Bitmap bitmap;

            SuccessRunnable(ImageLoadCallback callback, Bitmap bitmap) {
                this.callback = callback;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                if (callback.imageView.getTag() != callback) return;
                // A null or recycled bitmap is treated as a failure and shows the fallback
                // instead.
                if (bitmap != null && !bitmap.isRecycled()) {
                    callback.imageView.setImageBitmap(bitmap);
                    return;
                }
                callback.imageView.setImageDrawable(callback.fallback);
            }
        }

        private static class FailRunnable implements Runnable {

            final ImageLoadCallback callback;

            FailRunnable(ImageLoadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Same stale-request guard as the success path; only the newest callback for the
                // view may write to it.
                if (callback.imageView.getTag() != callback) return;
                callback.imageView.setImageDrawable(callback.fallback);
            }
        }
    }

    /**
     * Configures the window once: full width, content height, focusable, with a custom animation.
     */
    @SuppressLint("InlinedApi")
    private void setupPopup() {
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(2131887210);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the
        // content dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // With clipping off, the window may be placed partly outside the screen bounds.
        setClippingEnabled(false);
    }

    /**
     * Returns true when every entry is null or empty, and also for an empty list, where the loop
     * never runs. It stops at the first non-empty entry: ["", null, "u"] returns false at "u".
     */
    private boolean allEmpty(List<String> icons) {
        boolean result = true;
        for (String str : icons) {
            result = TextUtils.isEmpty(str);
            if (!result) return false;
        }
        return result;
    }

    /**
     * Returns this so calls can be chained; showAsDropDown picks this or setDayBackground on every
     * show.
     */
    public ShareMenuPopup setNightBackground() {
        headerLayout.setBackgroundResource(2131234574);
        return this;
    }

    /**
     * A null listener, or a call made before setItems, is silently ignored.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        if (listener != null && adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * Each call builds a new adapter, so any listener set earlier is lost and must be set again
     * afterward.
     */
    public void setItems(List<ShareMenuItem> items) {
        this.items = items;
        adapter = new ItemAdapter(activity, items);
        // Four columns, using the content view's context.
        recyclerView.setLayoutManager(new GridLayoutManager(getContentView().getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The popup's list and the adapter's list are both replaced, and the adapter is then refreshed
     * on the UI thread.
     */
    public void updateItems(List<ShareMenuItem> items) {
        this.items = items;
        // The field is replaced right away, but the adapter's list changes only on the UI thread,
        // just before it is notified.
        MantoThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // If setItems has not yet run, only the popup's field changes and refreshAdapter
                // does nothing.
                if (adapter != null) adapter.items = items;
                refreshAdapter();
            }
        });
    }

    public boolean isNightMode() {
        // Reads the mode fresh on each call, so a theme switch takes effect on the next bind or
        // show; mode 1 means night.
        nightMode = DeepModeManager.getInstance().getMode() == 1;
        return nightMode;
    }

    public ShareMenuPopup setDayBackground() {
        headerLayout.setBackgroundResource(2131234573);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite the name, the popup is placed at the top centre of the anchor's window with zero
     * offsets; the anchor only supplies the window.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (isNightMode()) {
            setNightBackground();
        } else {
            setDayBackground();
        }
        // The header background is chosen first so it matches the current mode when the popup
        // appears.
        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface OnItemClickListener2 {
        void onItemSelected(ShareMenuItem item);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private OnItemClickListener2 listener;

        private Activity activity;
        private List<ShareMenuItem> items;

        private ItemAdapter(Activity activity, List<ShareMenuItem> items) {
            this.activity = activity;
            this.items = items;
        }

        private void setListener(OnItemClickListener2 listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // An out-of-range index, a null list or a null item throws inside the try and falls
            // back to the single-icon type 1.
            try {
                // Item id 4 is shown with the multi-icon layout
                if (items.get(position).getItemId() == 4) {
                    return 2;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 1;
        }

        class BaseViewHolder2 extends RecyclerView.ViewHolder {
            RelativeLayout container;
            ImageView iconView;

            TextView titleView;
            ImageView redDot;
            TextView countView;

            private BaseViewHolder2(View itemView) {
                super(itemView);
                container = itemView.findViewById(2131298907);
                iconView = itemView.findViewById(2131298699);
                titleView = itemView.findViewById(2131303807);
                redDot = itemView.findViewById(2131302420);
                countView = itemView.findViewById(2131297599);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            // Both holder types pass this check, since MultiImageViewHolder extends
            // BaseViewHolder2.
            if (holder instanceof BaseViewHolder2) {
                BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) holder;
                // Theme resources are applied before the data checks, so even a cell skipped below
                // is painted for the current mode.
                if (isNightMode()) {
                    baseViewHolder2.container.setBackgroundResource(2131234576);
                    baseViewHolder2.redDot.setImageDrawable(activity.getResources().getDrawable(2131234580));
                    baseViewHolder2.countView.setBackgroundResource(2131234578);
                    baseViewHolder2.titleView.setTextColor(activity.getResources().getColor(2131101506));
                } else {
                    baseViewHolder2.container.setBackgroundResource(2131234575);
                    baseViewHolder2.redDot.setImageDrawable(activity.getResources().getDrawable(2131234579));
                    baseViewHolder2.countView.setBackgroundResource(2131234577);
                    baseViewHolder2.titleView.setTextColor(activity.getResources().getColor(2131101505));
                }
                // An index past the end of the list or a null item leaves the cell themed but with
                // its old content.
                if (items != null && items.size() > index) {
                    final ShareMenuItem item = items.get(index);
                    if (item == null) return;
                    if (holder instanceof MultiImageViewHolder) {
                        MultiImageViewHolder multiImageViewHolder = (MultiImageViewHolder) holder;
                        List<String> icons = item.getIconUrls();
                        // A multi-icon item with no usable URL falls back to the single icon view
                        // and hides the image group.
                        if (icons == null || icons.size() <= 0 || allEmpty(icons)) {
                            multiImageViewHolder.iconView.setVisibility(View.VISIBLE);
                            multiImageViewHolder.imageGroup.setVisibility(View.GONE);
                            if (item.getIcon() != null) {
                                // In this branch the icon is set as the background, not as the
                                // image, and it gets no tint. When getIcon() is null the
                                // background is cleared.
                                baseViewHolder2.iconView.setBackground(item.getIcon());
                            } else {
                                baseViewHolder2.iconView.setBackground(null);
                            }
                            // Hiding all four cells here matters because a holder reused from an
                            // item with four images would otherwise still show them.
                            multiImageViewHolder.icon1.setVisibility(View.GONE);
                            multiImageViewHolder.icon2.setVisibility(View.GONE);
                            multiImageViewHolder.icon3.setVisibility(View.GONE);
                            multiImageViewHolder.icon4.setVisibility(View.GONE);
                        } else {
                            // The group background follows the mode as well, separately from the
                            // container.
                            if (isNightMode()) {
                                multiImageViewHolder.imageGroup.setBackgroundResource(2131234572);
                            } else {
                                multiImageViewHolder.imageGroup.setBackgroundResource(2131234571);
                            }
                            multiImageViewHolder.imageGroup.setVisibility(View.VISIBLE);
                            multiImageViewHolder.iconView.setVisibility(View.GONE);
                            // The item's own icon is shown at once in each visible cell and is
                            // kept there if a load fails.
                            Drawable fallback = item.getIcon();
                            // Cells two to four are shown only when there is a URL for them and
                            // are hidden otherwise.
                            multiImageViewHolder.icon1.setVisibility(View.VISIBLE);
                            multiImageViewHolder.icon1.setImageDrawable(fallback);
                            // Cell one always loads, even when its own URL is empty: for ["",
                            // "u"], allEmpty is false, so "" is passed to the loader for cell one.
                            loadIcon(multiImageViewHolder.icon1, icons.get(0), fallback);
                            if (icons.size() > 1) {
                                multiImageViewHolder.icon2.setVisibility(View.VISIBLE);
                                multiImageViewHolder.icon2.setImageDrawable(fallback);
                                loadIcon(multiImageViewHolder.icon2, icons.get(1), fallback);
                            } else {
                                multiImageViewHolder.icon2.setVisibility(View.GONE);
                            }
                            if (icons.size() > 2) {
                                multiImageViewHolder.icon3.setVisibility(View.VISIBLE);
                                multiImageViewHolder.icon3.setImageDrawable(fallback);
                                loadIcon(multiImageViewHolder.icon3, icons.get(2), fallback);
                            } else {
                                multiImageViewHolder.icon3.setVisibility(View.GONE);
                            }
                            // For example, two URLs show cells one and two and hide cells three
                            // and four.
                            if (icons.size() > 3) {
                                multiImageViewHolder.icon4.setVisibility(View.VISIBLE);
                                multiImageViewHolder.icon4.setImageDrawable(fallback);
                                loadIcon(multiImageViewHolder.icon4, icons.get(3), fallback);
                            } else {
                                multiImageViewHolder.icon4.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // The tint is applied only when there is a drawable to tint.
                        if (item.getIcon() != null) {
                            baseViewHolder2.iconView.setImageDrawable(item.getIcon());
                            // The title is converted to a string so it can be compared with the
                            // resource text.
                            applyIconTint(baseViewHolder2.iconView, item.getTitle().toString());
                        } else {
                            baseViewHolder2.iconView.setImageDrawable(null);
                        }
                        baseViewHolder2.iconView.setVisibility(View.VISIBLE);
                    }
                    baseViewHolder2.titleView.setText(item.getTitle());
                    // A positive count shows the number badge and hides the red dot; above 99 it
                    // is capped, so 150 shows "99+" and 7 shows "7".
                    if (item.getCount() > 0) {
                        baseViewHolder2.countView.setVisibility(View.VISIBLE);
                        baseViewHolder2.redDot.setVisibility(View.GONE);
                        if (item.getCount() > 99) {
                            baseViewHolder2.countView.setText("99+");
                        } else {
                            baseViewHolder2.countView.setText("" + item.getCount());
                        }
                    } else {
                        baseViewHolder2.countView.setVisibility(View.GONE);
                        // With no count, the red dot follows hasRedDot.
                        if (item.hasRedDot()) {
                            baseViewHolder2.redDot.setVisibility(View.VISIBLE);
                        } else {
                            baseViewHolder2.redDot.setVisibility(View.GONE);
                        }
                    }
                    // Reset on every bind so a reused cell reports its current item; after the
                    // listener is called, the popup closes.
                    baseViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemSelected(item);
                            dismiss();
                        }
                    });
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 2 from getItemViewType gets the four-image layout; all other types get the
            // single-icon layout.
            if (viewType == 2) {
                View view = LayoutInflater.from(activity).inflate(2131494790, parent, false);
                return new MultiImageViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(2131494789, parent, false);
                return new BaseViewHolder2(view);
            }
        }

        class MultiImageViewHolder extends BaseViewHolder2 {

            View imageGroup;

            CornerImageView icon1;
            CornerImageView icon2;
            CornerImageView icon3;
            CornerImageView icon4;

            /**
             * Finds the four image cells and gives each one a corner radius of 10.
             */
            private MultiImageViewHolder(View itemView) {
                super(itemView);
                imageGroup = itemView.findViewById(2131298649);
                icon1 = itemView.findViewById(2131298700);
                icon2 = itemView.findViewById(2131298701);
                icon3 = itemView.findViewById(2131298702);
                icon4 = itemView.findViewById(2131298703);
                icon1.setCornerRadius(10f);
                icon2.setCornerRadius(10f);
                icon3.setCornerRadius(10f);
                icon4.setCornerRadius(10f);
            }
        }
    }
}
