/*
 * Implements a multi-level picker: a horizontal row of tags, one per level, above a list of that
 * level's options. Picking an option writes it into the current tag, drops every deeper level, and
 * asks the provider for the next level. The result returns through ResultCallback and
 * ResultRunnable on the main thread and either appends a new placeholder tag or, in restore mode,
 * refills the current level. selectedTags, tagLists and the tag views share the level index, and
 * selectedIndex names the level the list is showing. Touches are blocked from the start of a load
 * until its result is handled or no provider is found.
 */
package com.jd.lib.un.basewidget.widget.multi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.lib.un.basewidget.widget.multi.cache.MultiDataList;
import com.jd.lib.un.basewidget.widget.multi.data.CachingProvider;
import com.jd.lib.un.basewidget.widget.multi.data.DataProvider;
import com.jd.lib.un.basewidget.widget.multi.ui.MultiContentAdapter;
import com.jd.lib.un.basewidget.widget.multi.ui.MultiIndicator;
import com.jd.lib.un.basewidget.widget.multi.ui.MultiTagLayout;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.List;

import cache.CacheManager;
import util.DensityUtils;

/**
 * 多级筛选控件
 */
public class MultiSelectView extends FrameLayout {

	private HorizontalScrollView scrollView;
	private MultiTagLayout tagLayout;
	private MultiIndicator indicator;
	private View divider;
	private RecyclerView recyclerView;
	private MultiContentAdapter contentAdapter;
	private CachingProvider cachingProvider;
	/**
	 * Kept here as well as on the provider, so a provider set later starts with the same setting.
	 */
	private boolean useCache = true;
	private String defaultTagText = JdSdk.getInstance().getApplicationContext().getString(R.string.un_basewidget_app_track);
	private int textSize = DensityUtils.dpToPx(13.0F);
	private int itemTextSize = DensityUtils.dpToPx(13.0F);
	private int selectedColor = Color.RED;
	private int normalColor = Color.BLACK;
	private int dividerColor = Color.GRAY;
	private boolean showIndicator = true;
	private int dividerHeight = 1;
	private int indicatorHeight = 3;
	// 已选中的值集合
	private MultiDataList<String> selectedTags = new MultiDataList<>();
	// 数据集合
	private MultiDataList<List<String>> tagLists = new MultiDataList<>();
	// 最后一个占位的tag
	private View lastTagView;
	// 是否拦截触摸
	private boolean intercepting = false;
	/**
	 * Bound to the main looper and used to post provider results and scroll requests onto the UI
	 * thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	// 当前选中层级索引
	private int selectedIndex = 0;

	private StateListener stateListener;   //用于通知外部加载与更新状态

	// 暂存待恢复的选中索引、选中值与恢复标记，由 applyPending 使用
	private int pendingIndex = -1;
	private String pendingText = null;
	private boolean pendingRestore = false;

	public MultiSelectView(@NonNull Context context) {
		this(context, null);
	}

	public MultiSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The steps run in this order because attributes must be read before styles are applied, and
	 * bindListeners and applyStyles both use the views and adapter that bindViews creates.
	 */
	public MultiSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs);
		inflateLayout();
		bindViews();
		bindListeners();
		applyStyles();
	}
	
	// 点击tag进行选择回调
	private void bindListeners() {
		// 列表点击选择值
		contentAdapter.setOnItemSelectListener(new MultiContentAdapter.OnItemSelectListener() {
			@Override
			public void onItemSelect(int position, final String value) {
				// contains checks every level, so a value already chosen at any level, not only
				// the current one, is ignored.
				if (value == null || selectedTags.contains(value)) {	//判断是否重复选择
					return;
				}
				// The value is stored at selectedIndex and the tag renamed before deeper levels
				// are trimmed; loadTags runs last, so the provider is asked with the current level
				// index and the new level is appended after it.
				updateSelectedText(value);
				addSelectedTag(value);
				trimAfterSelected();
				loadTags(value , false);//加载下级数据
			}
		});

		// 点击某个tag切换
		tagLayout.setTagClickListener(new MultiTagLayout.OnTagClickListener() {
			@Override
			public void onTagClick(int position, View view) {
				onTagSelected(position);
			}
		});
	}

	/**
	 * Switches the shown level to a clicked tag, and clicking the current tag does nothing. If the
	 * level has a selected value but no stored list, as after setTags, which fills only
	 * selectedTags, the list is fetched in restore mode. Otherwise the stored list, possibly null,
	 * is shown with its value highlighted and scrolled into view.
	 */
	private void onTagSelected(int index) {
		int oldIndex = selectedIndex;
		if (index == oldIndex) return;
		selectedIndex = index;
		List<String> list = getItemAt(tagLists, index);
		String selected = getItemAt(selectedTags, index);
		// 仅在没有缓存数据但存在已选标签时重新加载
		if (list == null && selected != null) {
			loadTags(selected, true);
		} else {
			refreshAdapter(list, selected);
			scrollToTag(list, selected);
		}
		moveIndicator(oldIndex, index);
	}

	/**
	 * Defers the indicator move to the next layout pass, because tags just added or renamed have
	 * no measured size yet. The listener removes itself so it fires once, then the tag row scrolls
	 * to its end.
	 */
	private void moveIndicatorAfterLayout(int oldIndex, int newIndex) {
		tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				View targetView = tagLayout.getTagView(oldIndex);
				View destView = tagLayout.getTagView(newIndex);
				indicator.animateBetween(targetView, destView);
				scrollToEnd();
			}
		});
	}

	private void moveIndicator(int oldIndex, int newIndex) {

		if (oldIndex == newIndex) {
			return;
		}

		final int lastIndex = tagLayout.getTagSize() - 1;

		// Both indices must name existing tags: with 3 tags, a move from 0 to 3 or from -1 to 1 is
		// dropped.
		if (lastIndex < oldIndex || lastIndex < newIndex || oldIndex < 0 || newIndex < 0) {
			return;
		}

		View targetView = tagLayout.getTagView(oldIndex);
		View destView = tagLayout.getTagView(newIndex);
		indicator.animateBetween(targetView, destView);
	}

	private void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.un_basewidget_layout_multi_select_view, this, true);
	}

	private void bindViews() {
		tagLayout = findViewById(R.id.un_basewidget_id_multi_select_view_tag_layout);
		indicator = findViewById(R.id.un_basewidget_id_multi_select_view_indicator);
		indicator.setNeedChangeWidth(true);
		recyclerView = findViewById(R.id.un_basewidget_id_multi_select_view_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setHasFixedSize(true);
		contentAdapter = new MultiContentAdapter();
		recyclerView.setAdapter(contentAdapter);
		divider = findViewById(R.id.un_basewidget_id_multi_select_view_divider);
		scrollView = findViewById(R.id.un_basewidget_id_multi_select_view_tag_scroll_view);
	}

	// 无提供者或无数据时通知监听器
	final void handleNoProvider() {
		dispatchLoadStart();
	}

	private void applyStyles() {
		tagLayout.setTextSize(textSize);
		contentAdapter.setItemTextSize(itemTextSize);
		tagLayout.setSelectedTextColor(selectedColor);
		tagLayout.setNormalTextColor(normalColor);
		indicator.setColor(selectedColor);
		contentAdapter.setNormalColor(normalColor);
		contentAdapter.setSelectedColor(selectedColor);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(dividerColor);
		indicator.setHeight(indicatorHeight);
	}

	private void readAttributes(AttributeSet attrs) {

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiSelectView);
			textSize = a.getDimensionPixelSize(6, textSize);
			itemTextSize = a.getDimensionPixelSize(3, itemTextSize);
			selectedColor = a.getColor(5, selectedColor);
			normalColor = a.getColor(4, normalColor);
			dividerColor = a.getColor(0, dividerColor);
			dividerHeight = a.getDimensionPixelSize(1, dividerHeight);
			indicatorHeight = a.getDimensionPixelSize(2, indicatorHeight);
			String text = a.getString(7);
            // A missing label attribute falls back to the built-in string resource.
            if (text == null) {
                text = JdSdk.getInstance().getApplicationContext().getString(R.string.un_basewidget_app_track);
            }
			this.defaultTagText = text;
			a.recycle();
		}
	}

	// 追加下一级占位tag并展示其数据
	final void addTagList(List<String> list) {
		appendPlaceholder();
		// The placeholder becomes the current level: with selectedIndex 1, the list goes to
		// tagLists index 2 and tag 2 is selected.
		int index = ++selectedIndex;
		setOrAdd(tagLists, index, list);
		setOrAdd(selectedTags, selectedIndex, null);
		selectTag(selectedIndex);
		refreshAdapter(list, null);
	}

	private void refreshAdapter(List<String> list, String id) {
		contentAdapter.setSelectedText(id);
		contentAdapter.setData(list);
		contentAdapter.notifyDataSetChanged();
	}

	/**
	 * Blocks touches, then asks the provider for the list at level selectedIndex. The
	 * ResultCallback keeps the mode and value so the result can be handled after this returns,
	 * possibly from another thread.
	 */
	private void loadTags(String value, boolean needPreload) {
		startLoading();
		dispatchLoadEnd();
		// 根层级(selectedIndex==0)恢复时传 null；否则传当前选中值
		String query = (selectedIndex == 0 && needPreload) ? null : value;
		requestTags(query, new ResultCallback(this, needPreload, value));
	}

	/**
	 * Used in restore mode: fills the current level in place instead of adding one, since the tag
	 * row already holds a tag for it; q is the value to highlight and may be null.
	 */
	final void restoreTagList(List<String> list, String q) {
		refreshAdapter(list, q);
		// tagLayout 已有足够 tag，不需重新添加
		scrollToTag(list, q);
		// 把子集合也补回
		setOrAdd(tagLists, selectedIndex, list);
		setOrAdd(selectedTags, selectedIndex, q);
	}

	private void startLoading() {
		intercepting = true;
	}

	final void endLoading() {
		intercepting = false;
	}

	// 拦截触摸事件 使控件加载期间不可触摸(禁止点击和滑动)
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While true, children get no touch events, so no tag or item can be clicked or scrolled
		// until endLoading.
		return intercepting;
	}

	final void dispatchTagsConfirmed() {
		dispatchTagsChanged();
	}
	
	/**
	 * On the main thread the runnable runs at once, so its work is done before this returns; from
	 * any other thread it is posted and runs later.
	 */
	final void runOnMainThread(Runnable r) {
		if (r == null) return;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}

	private void requestTags(String q, DataProvider.DataCallback cb) {
		if (cachingProvider == null) {
			handleNoProvider();
			endLoading();
			return;
		}
		cachingProvider.load(selectedIndex, q, cb);
	}

	/**
	 * A null provider is ignored and any earlier one is kept. The provider is wrapped in a new
	 * CachingProvider that takes the stored useCache flag.
	 */
	public void setProvider(@Nullable DataProvider provider) {
		if (provider == null) {
			return;
		}
		cachingProvider =new CachingProvider(provider);
		cachingProvider.setUseCache(useCache);
	}

	public void setStateListener(@Nullable StateListener listener) {
		this.stateListener = listener;
	}

	public void setUseCache(boolean use) {
		this.useCache = use;
		if (cachingProvider != null) {
			cachingProvider.setUseCache(use);
		}
	}

	private void addTagsToLayout(List<String> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			tagLayout.addTag(list.get(i));
		}
	}

	private void dispatchTagsChanged() {
		if (stateListener != null) {
			// A copy is passed, so the listener cannot change selectedTags.
			List<String> copy = new ArrayList<>();
			copy.addAll(selectedTags);
			stateListener.onTagsChanged(copy);
		}
	}

	private void dispatchLoadEnd() {
		if (stateListener != null) {
			stateListener.onLoadEnd();
		}
	}

	private void dispatchLoadStart() {
		if (stateListener != null) {
			stateListener.onLoadStart();
		}
	}

	// 应用挂起的恢复选中
	public void applyPending() {
		// Does nothing unless a pending index has been stored.
		if (pendingIndex < 0) return;
		selectedIndex = pendingIndex;
		loadTags(pendingText, pendingRestore);
		pendingIndex = -1;
		pendingRestore = false;
	}

	/**
	 * Resets to an empty root level. Besides this view's state, it also clears the contents of the
	 * CacheManager singleton.
	 */
	public void clearState() {
		selectedIndex = 0;
		selectedTags.clear();
		tagLists.clear();
		tagLayout.clearTags();
		tagLayout.removeAllViews();
		CacheManager.getInstance().clear();
		//挂起的恢复状态都清空
		pendingIndex = -1; pendingText = null; pendingRestore = false;
	}

	private void trimAfterSelected() {
		// 移除当前选中之后的选中值、列表
		removeRange(selectedTags, selectedIndex + 1, selectedTags.size() - 1);
		removeRange(tagLists, selectedIndex + 1, tagLists.size() - 1);
	}

	/**
	 * Drops every tag to the right of the current one and renames the current tag to the picked
	 * value; the indicator moves after layout because the new text changes the tag width.
	 */
	private void addSelectedTag(String value) {
		final int targetIndex = selectedIndex;
		final int lastIndex = tagLayout.getTagSize() - 1;
		// 先删除原有后续tag
		if (lastIndex > targetIndex) {
			tagLayout.removeTagsBetween(targetIndex + 1, lastIndex);
		}
		// 修改当前选中tag
		tagLayout.setTagText(selectedIndex, value);
		moveIndicatorAfterLayout(-1, selectedIndex);
	}

	private void appendPlaceholder() {
		tagLayout.addTag(JdSdk.getInstance().getApplicationContext().getString(R.string.un_basewidget_app_track));
		// lastTagView still holds the placeholder from the previous call, so the indicator slides
		// from it to the new tag, which then becomes lastTagView.
		int oldIndex = tagLayout.indexOfTag(lastTagView);
		int newIndex = tagLayout.getTagSize() - 1;
		moveIndicatorAfterLayout(oldIndex, newIndex);
		lastTagView = tagLayout.getTagView(newIndex);
	}

	/**
	 * Writes value at index when that slot exists, otherwise appends it at the end: on a list of
	 * size 2, index 1 replaces, while index 2 or 5 both add at position 2. Null values are never
	 * stored.
	 */
	private <T> void setOrAdd(MultiDataList<T> list, int index, T value) {
		if (list == null || value == null) {
			return;
		}
		if (index < 0 || index > list.size() - 1) {
			list.add(value);
		} else {
			list.set(index, value);
		}
	}

	private <T> void removeRange(MultiDataList<T> list, int start, int end) {
		// Skips any range that is not fully inside the list; end is the last index to remove.
		if (list == null || list.isEmpty() || end < start || start < 0 || end > list.size() - 1) {
			return;
		}
		list.removeRanges(start, end);
	}

	/**
	 * Returns null for any index outside the list, so callers treat a missing level the same as an
	 * empty list.
	 */
	private <T> T getItemAt(MultiDataList<T> list, int index) {
		if (list == null || list.isEmpty() || index < 0 || index > list.size() - 1) {
			return null;
		}
		return list.get(index);
	}

	public void resetTags() {
		// Passing null takes the empty branch of setTags, so the view restarts from the root list.
		setTags(null, -1);
	}

	/**
	 * Restores a path of values: each becomes a tag and a selectedTags entry, while tagLists is
	 * not filled here. An out-of-range selectedIndex picks the last tag, so with three tags and
	 * -1, level 2 is chosen. With no tags, one placeholder is shown and the root list is loaded
	 * with a null query.
	 */
	public void setTags(@Nullable List<String> tags, int selectedIndex) {
		clearState();
		String selectedValue = null;
		int targetIndex = 0;
		if (tags != null && !tags.isEmpty()) {
            if (selectedIndex < 0 || selectedIndex > tags.size() - 1) {
                targetIndex = tags.size() - 1;
            } else {
                targetIndex = selectedIndex;
            }
			selectedValue = tags.get(targetIndex);
			addTagsToLayout(tags);
			selectedTags.addAll(tags);
			moveIndicatorAfterLayout(-1, targetIndex);
		} else {
			appendPlaceholder();
		}
		this.selectedIndex = targetIndex;
		selectTag(targetIndex);
		loadTags(selectedValue, true);
	}

	private void selectTag(int position) {
		tagLayout.selectTag(position);
	}

	private void removeAllTags() {
		tagLayout.removeAllViews();
	}

	private void updateSelectedText(final String value) {
		contentAdapter.setSelectedText(value);
		contentAdapter.notifyDataSetChanged();
		setOrAdd(selectedTags, selectedIndex, value);
	}

	public void scrollToEnd() {
		// Posted so the scroll runs after the current message, when the tag row may already have
		// its new width.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(scrollView.getWidth(), 0);
			}
		});
	}

	public void scrollToTag(@Nullable List<String> list, String value) {
		if (value == null || list == null || list.isEmpty()) {
			return;
		}
		int position = list.indexOf(value);
		if (position == -1) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
		int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
		// An item at or above the top is jumped to directly; a visible item is scrolled by its top
		// offset so it lands at the top edge; an item below the view is jumped to as well.
		if (position <= firstVisibleItem) {
			recyclerView.scrollToPosition(position);
		} else if (position <= lastVisibleItem) {
			int y = recyclerView.getChildAt(position - firstVisibleItem).getTop();
			recyclerView.scrollBy(0, y);
		} else {
			recyclerView.scrollToPosition(position);
		}
	}

	/**
	 * onTagsChanged receives the full selected path once a level returns an empty list, meaning
	 * there is nothing deeper to pick.
	 */
	public interface StateListener {
		void onLoadStart();

		void onTagsChanged(List<String> tags);

		void onLoadEnd();
	}
}
