/*
 * ViewHolder base that caches an item's child views by id and offers chainable setters for text,
 * images, visibility, layout size and listeners. The constructor takes the context and inflater
 * from itemView and then calls the initView hook. onBindViewHolder is an empty bind hook for
 * subclasses. The resource helpers fall back to the application context and return 0, null or ""
 * when no Resources can be found.
 */
package com.jd.sdk.imui.ui.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.IMCoreApp;

public abstract class DDBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Uses the simple name of the runtime subclass, so each holder type logs under its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    private final Context mContext;
    private final LayoutInflater mInflater;


    // 存放该item下的所有view
    private final SparseArray<View> views = new SparseArray<>();

    public DDBaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        // Called from this constructor, so it runs before any subclass field initializers or
        // constructor body. This class's views cache is already set up, so getView works inside
        // initView, but subclass fields are still unset.
        initView(itemView);
    }

    /**
     * 用于item中的view较多的初始化
     * @param itemView
     */
    protected void initView(View itemView) {

    }

    /**
     * 初始化数据
     * @param data
     * @param position
     */
    public void onBindViewHolder(Object data, int position) {

    }

    /**
     * Checks the cache first, then searches itemView. An id that is not found returns null and is
     * not cached, so the search repeats on every call. The cast is unchecked, so a wrong target
     * type fails at the caller.
     */
    private <T extends View> T retrieveView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) {
                return null;
            }
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取color值
     *
     * @return
     */
    protected int getColor(int id) {
        // getRes() resolves the Resources again on each call. When none exists the result is 0,
        // which is also the value of a transparent color.
        if (getRes() == null) {
            return 0;
        }
        return getRes().getColor(id);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取dimension值
     *
     * @return
     */
    protected float getDimension(int id) {
        if (getRes() == null) {
            return 0;
        }
        return getRes().getDimension(id);
    }

    /**
     * 获取drawable值
     *
     * @return
     */
    protected Drawable getDrawable(int id) {
        if (getRes() == null) {
            return null;
        }
        return getRes().getDrawable(id);
    }

    /**
     * 获得布局填充器
     *
     * @return
     */
    protected LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 获得资源类
     *
     * @return
     */
    protected Resources getRes() {
        // mContext comes from itemView and is final, so the application fallback only matters if
        // that context was null.
        Context context = getContext();
        if (context == null) {
            context = IMCoreApp.getApplication();
        }
        if (context != null) {
            return context.getResources();
        }
        return null;
    }

    /**
     * get a String from resources
     *
     * @param id
     * @return
     */
    protected CharSequence getString(int id) {
        // Returns an empty string rather than null when no Resources are found, so callers can set
        // the result on a TextView directly.
        if (getRes() == null) {
            return "";
        }
        return getRes().getString(id);
    }

    /**
     * get a formatted String from resources
     *
     * @param id
     * @param format
     * @return
     */
    protected CharSequence getString(int id, Object... format) {
        if (getRes() == null) {
            return "";
        }
        // The format arguments are filled into the resource string in the style of String.format.
        // For example, a resource "%1$d new" with argument 3 gives "3 new".
        return getRes().getString(id, format);
    }

    /**
     * 通过view的id来获取该view
     *
     * @param viewId
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // Returns null for an id that is not under itemView. The listener, text, image and
        // visibility setters call into the result without checking, so they throw on such an id.
        // Only the layout-size setters check for null.
        return retrieveView(viewId);
    }

    /**
     * 设置控件的背景颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public DDBaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        // No null check here: the view must exist in this item.
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置控件的背景资源
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public DDBaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int drawable) {
        View view = getView(viewId);
        view.setBackgroundResource(drawable);
        return this;
    }
    /**
     * 设置图片控件显示的bitmap
     *
     * @param viewId
     * @param bitmap
     * @return
     */
    public DDBaseViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置图片控件显示的drawable
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public DDBaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }
    /**
     * 设置图片控件显示的图片
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public DDBaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int drawable) {
        ((ImageView) getView(viewId)).setImageResource(drawable);
        return this;
    }

    /**
     * 设置view是否不可见（INVISIBLE，仍占位），false 时显示
     *
     * @param viewId
     * @param visibility
     * @return
     */
    public DDBaseViewHolder setInvisible(@IdRes int viewId, boolean visibility) {
        // true makes the view INVISIBLE, so it keeps its space; false shows it. setVisible, by
        // contrast, uses GONE.
        getView(viewId).setVisibility(visibility ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    /**
     * 设置view的高度
     *
     * @param viewId
     * @param height
     * @return
     */
    public DDBaseViewHolder setLayoutHeight(@IdRes int viewId, int height) {
        View view = getView(viewId);
        // Does nothing when the view is missing or has no layout params yet, for example a view
        // created in code that was never added to a parent.
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            // Sets the params back on the view so it takes the new size on its next layout pass.
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置view的大小
     *
     * @param viewId
     * @param width
     * @param height
     * @return
     */
    public DDBaseViewHolder setLayoutSize(@IdRes int viewId, int width, int height) {
        View view = getView(viewId);
        // Same guard as setLayoutHeight: a missing view or missing params leaves the size
        // unchanged.
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置view的宽度
     *
     * @param viewId
     * @param width
     * @return
     */
    public DDBaseViewHolder setLayoutWidth(@IdRes int viewId, int width) {
        View view = getView(viewId);
        // Same guard as setLayoutHeight, applied to the width only.
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param viewId
     * @param listener
     * @return
     */
    public DDBaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        // The view must exist, or this call throws.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 设置点击事件
     * 兼容其他地方传过来的view
     *
     * @param listener
     * @return
     */
    public DDBaseViewHolder setOnClickListener(@NonNull View view, View.OnClickListener listener) {
        // The view is neither looked up nor cached, so it may come from outside this item.
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置长按事件
     *
     * @param viewId
     * @param listener
     * @return
     */
    public DDBaseViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    /**
     * 设置触摸事件
     *
     * @return
     */
    public DDBaseViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }
    /**
     * 设置文本
     *
     * @param viewId
     * @param text
     * @return
     */
    public DDBaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 通过资源id设置文本
     *
     * @param viewId
     * @param srtId
     * @return
     */
    public DDBaseViewHolder setText(@IdRes int viewId, @StringRes int srtId) {
        ((TextView) getView(viewId)).setText(srtId);
        return this;
    }

    /**
     * 通过资源id获取文字，并格式化
     *
     * @param viewId
     * @param srtId
     * @param format
     * @return
     */
    public DDBaseViewHolder setText(@IdRes int viewId, @StringRes int srtId, Object... format) {
        ((TextView) getView(viewId)).setText(getString(srtId, format));
        return this;
    }

    /**
     * 设置文本的颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public DDBaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * 设置TextView的左，上，右，下的图标显示
     * 如不设置，请传0
     *
     * @param start
     * @param top
     * @param end
     * @param bottom
     * @return
     */
    public DDBaseViewHolder setTextDrawable(@IdRes int viewId,
                                            @DrawableRes int start,
                                            @DrawableRes int top,
                                            @DrawableRes int end,
                                            @DrawableRes int bottom) {
        ((TextView) getView(viewId)).setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        return this;
    }

    /**
     * 设置text 的左边图标
     *
     * @param viewId
     * @param resId
     * @return
     */
    public DDBaseViewHolder setTextDrawableStart(@IdRes int viewId, @DrawableRes int resId) {
        // Passing 0 for top, end and bottom clears any drawables already set on those sides.
        return setTextDrawable(viewId, resId, 0, 0, 0);
    }


    /**
     * 设置view是否显示
     *
     * @param viewId
     * @param visibility
     * @return
     */
    public DDBaseViewHolder setVisible(@IdRes int viewId, boolean visibility) {
        // false makes the view GONE, so it takes no space in the layout.
        getView(viewId).setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }


}
