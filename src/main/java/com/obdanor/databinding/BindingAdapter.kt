/*
 * Groups static extension functions that push values into views: paging, scrolling, typefaces,
 * Glide image loading, visibility, click and long-click handlers, focus, strikethrough, tint and
 * clickable keyword spans. Most of them return without touching the view when given null.
 * Resource-id text and colors are resolved through ResourceHelperHolder.helper. Keyword spans are
 * built here, while IndexedClickSpan draws them and reports the clicks.
 */
package com.obdanor.databinding

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.obdanor.util.ResourceHelperHolder

object BindingAdapter {

    /**
     * 切换ViewPager页面
     */
    @JvmStatic
    fun ViewPager.setViewPagerItem(item: Int?, smoothScroll: Boolean = false) {
        if (item == null) return
        // An index at or beyond the adapter count, or equal to the current page, is ignored. With
        // no adapter the count is 0, so nothing moves.
        if (item < (adapter?.count ?: 0) && item != currentItem) {
            setCurrentItem(item, smoothScroll)
        }
    }

    /**
     * An Int is treated as a string resource id and a String is used as is. Anything else, or
     * null, becomes "".
     */
    private fun resolveText(item: Any?): String {
        return when (item) {
            null -> ""
            is Int -> {
                ResourceHelperHolder.helper.getString(item)
            }
            is String -> item
            else -> ""
        }
    }

    @JvmStatic
    fun NestedScrollView.fullScrollTo(direction: Int) {
        fullScroll(direction)
    }

    @JvmStatic
    fun RecyclerView.setRecyclerScrollPosition(pos: Int?) {
        // Works only with LinearLayoutManager or its subclasses. Offset 0 puts the item at the top
        // edge.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        if (pos == null) {
            return
        }
        layoutManager.scrollToPositionWithOffset(pos, 0)
    }

    @JvmStatic
    fun TextView.setBoldText(isBold: Boolean?) {
        // True selects sans-serif-medium at NORMAL style. False or null resets to the default
        // family, removing any earlier bold.
        val typefaceName = if (isBold == true) "sans-serif-medium" else null
        typeface = Typeface.create(typefaceName, Typeface.NORMAL)
    }

    @JvmStatic
    fun TextView.setFontAsset(assetName: String?) {
        if (assetName.isNullOrEmpty()) return
        // The name is looked up under the assets font folder, e.g. "a.ttf" opens "font/a.ttf".
        typeface = Typeface.createFromAsset(context.assets, "font/$assetName")
    }

    /**
     * 绑定网络图片/本地图片
     */
    @JvmStatic
    fun ImageView.loadImage(imageLoader: Any?) {
        // A String (URL or path) or an Int (resource id) is decoded as a bitmap. Any other type
        // leaves the current image in place.
        if (imageLoader is String) {
            Glide.with(context)
                .asBitmap()
                .load(imageLoader)
                .into(this)
        }else if (imageLoader is Int) {
            Glide.with(context)
                .asBitmap()
                .load(imageLoader)
                .into(this)
        }
    }

    @JvmStatic
    fun setClickableSpans(
        view: TextView,
        keyWords: List<Any>?,
        keyWordColor: Int,
        callback: ((Int) -> Unit)?
    ) = with(view) {
        // Spans go on a copy of the current text, and only the first occurrence of each keyword is
        // marked. The callback gets the keyword's index in the list, not its match order. For
        // example, with "Terms and Privacy" and ["Terms","Privacy"], index 0 covers 0..5 and index
        // 1 covers 10..17.
        val spannableString = SpannableString(this.text)
        keyWords?.forEachIndexed { position, keyword ->
            val start = this.text.indexOf(resolveText(keyword))
            if (start >= 0) {
                // A transparent highlight hides the tap highlight on the span.
                this.highlightColor = Color.TRANSPARENT
                spannableString.setSpan(
                    IndexedClickSpan(position, keyWordColor, callback),
                    start,
                    start + resolveText(keyword).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        this.text = spannableString
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * 绑定网络图片/本地图片
     */
    @JvmStatic
    fun ImageView.loadImageWithError(
        resourceLoader: Any?,
        imageErrorRes: Int? = null,
    ) {
        // Null shows the error resource if one is given. An Int is set directly without Glide, so
        // imageErrorRes is not used for it. Any other value goes through Glide with the optional
        // error drawable.
        if (resourceLoader == null) {
            if (imageErrorRes != null) {
                setImageResource(imageErrorRes)
            }
            return
        }
        if (resourceLoader is Int) {
            setImageResource(resourceLoader)
            return
        }
        var builder = Glide.with(context).load(resourceLoader)

        if (imageErrorRes != null) {
            builder = builder.error(imageErrorRes)
        }
        builder.into(this)
    }

    /**
     * 绑定view的显示/隐藏，隐藏时为GONE
     */
    @JvmStatic
    fun setVisible(view: View, isShow: Boolean) {
        // GONE removes the view from layout, whereas setVisibleOrInvisible keeps its space.
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 绑定view的显示/隐藏，隐藏时为INVISIBLE
     */
    @JvmStatic
    fun View.setVisibleOrInvisible(isShow: Boolean?) {
        if (isShow == null) return
        visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    @JvmStatic
    fun View.setNormalClickListener(function: (() -> Unit)?) {
        function?.let {
            // The last accepted click time is kept in the view's tag, and a non-Long tag counts as
            // 0. Ignored clicks do not update it. For example, after a click at 1000 ms, a tap at
            // 1500 is dropped (500 ≤ 800) and one at 1900 runs (900 > 800).
            setOnClickListener {
                // 800ms内的重复点击忽略，上次点击时间存放在tag中
                val currentTime = System.currentTimeMillis()
                val lastClickTime = tag as? Long
                if (currentTime - (lastClickTime ?: 0L) > 800L) {
                    function()
                    tag = System.currentTimeMillis()
                }
            }
        }
    }

    @JvmStatic
    fun NestedScrollView.setScrollListeners(onScrollListener: (() -> Unit)? = null, onScrollToBottomListener: (() -> Unit)? = null) {
        if (onScrollListener == null && onScrollToBottomListener == null) return
        // Replaces any earlier scroll listener. canScrollVertically(1) is false at the bottom, so
        // the bottom callback fires on every scroll change made while there.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            onScrollListener?.invoke()
            if (!canScrollVertically(1)) { // 1 表示向下滚动
                onScrollToBottomListener?.invoke()
            }
        })
    }

    @JvmStatic
    fun RecyclerView.setRecyclerScrollListeners(onScrolled: (() -> Unit)? = null, onReachEnd: (() -> Unit)? = null) {
        if (onScrolled == null && onReachEnd == null) return

        // Adds rather than replaces, so binding more than once stacks listeners. The end callback
        // fires only when scrolling settles idle at the bottom.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrolled?.invoke()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically(1)) {
                    onReachEnd?.invoke()
                }
            }
        })
    }

    @JvmStatic
    fun EditText.setFocusState(hasFocus: Boolean?) {
        // Both null and false clear focus.
        if (hasFocus == true) {
            requestFocus()
        } else {
            clearFocus()
        }
    }

    @JvmStatic
    fun TextView.setStrikethrough(isStrikethrough: Boolean?) {
        // Strikes through the whole current text. False does not remove an existing strike.
        if (isStrikethrough == true) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannableString
        }
    }

    @JvmStatic
    fun ImageView.setTintColor(@ColorRes colorRes: Int?) {

        if (colorRes == null) return
        // A value of 0 removes the filter; any other value is resolved as a color resource.
        if(colorRes == 0 ){
            this.clearColorFilter()
        }else {
            this.setColorFilter(ResourceHelperHolder.helper.getColor(colorRes))
        }
    }

    @JvmStatic
    fun View.setVisibilityByFlag(isVisible: Boolean?) {
        // Null leaves visibility as is. The checks skip setting a value the view already has.
        if (isVisible == true) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE  // 显示视图
            }
        } else if (isVisible == false) {
            if (visibility != View.GONE) {
                visibility = View.GONE  // 隐藏视图
            }
        }
    }

    @JvmStatic
    fun View.setLongClickListener(longClick: (() -> Unit)?) {
        longClick?.let {
            setOnLongClickListener { // 执行长按后的操作
                longClick()
                // Consuming the long press stops the normal click from also firing.
                true // 返回 true 表示事件已处理
            }
        }
    }
}
