/*
 * Draws up to five icons in a row for a list of items and fetches each icon through a
 * caller-supplied IconLoader. load fills each slot with a placeholder drawable and asks the loader
 * for that position. Each callback swaps in its drawable and redraws, but only while its list is
 * still current. onMeasure takes the offered size and sets the icon height from it, and onDraw
 * places the icons left to right at a fixed width plus spacing.
 */
package com.jm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图标序列，显示一段序列的图标
 */
public class SequenceIconView<T> extends View {

	private static final int MAX_ICONS = 5;
	/**
	 * Replaced by a new list on each load, or set to null when there is nothing to show. Callbacks
	 * compare against it to detect a newer load.
	 */
	private List<Drawable> icons;

	private String title;
	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;

	/**
	 * This constructor leaves the spacing at 0, so icons touch.
	 */
	public SequenceIconView(Context context, int itemWidth) {
		super(context);
		this.itemWidth = itemWidth;
	}

	public void load(String title, List<T> t, IconLoader<T> loader) {
		this.title = title;
		if (t != null && t.size() != 0 && loader != null) {
			// Seven items give five slots; two items give two.
			int count = Math.min(t.size(), MAX_ICONS);
			Drawable defaultIcon = getContext().getResources().getDrawable(2131234074);

			icons = new CopyOnWriteArrayList<>();
			// Keeps this load's list so that its callbacks can tell whether a later load has
			// replaced it.
			final List<Drawable> slots = icons;

			for (int i = 0; i < count; i++) {
				final T data = t.get(i);
				// The placeholder is added before loadIcon, so a loader that calls back
				// synchronously finds its slot already present.
				icons.add(defaultIcon);

				loader.loadIcon(getContext(), i, data, new IconCallback<T>() {
					@Override
					public void onIconLoaded(int position, T t, Drawable drawable) {
						// Guards callbacks arriving for an earlier list or a slot outside the current list.
						if (icons != slots) {
							return;
						}

						if (position >= icons.size()) {
							return;
						}

						icons.set(position, drawable);
						invalidate();
					}
				});
			}

			invalidate();
		} else {
			icons = null;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (icons != null && icons.size() > 0) {
			for (int i = 0; i < icons.size(); i++) {
				Drawable drawable = icons.get(i);
				if (drawable == null) {
					continue;
				}

				// With itemWidth 60 and itemSpacing 10, icon 2 spans 140 to 200. The top follows
				// the padding, but the left edge ignores paddingLeft.
				int left = i * (itemWidth + itemSpacing);
				drawable.setBounds(left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight);
				drawable.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Both sizes are taken as given in every mode, so wrap_content receives the full available
		// size.
		setMeasuredDimension(width, height);

		// Icons fill the height between the vertical paddings. onDraw uses this value, so
		// measuring must happen first.
		itemHeight = height - getPaddingTop() - getPaddingBottom();
	}

	public interface IconLoader<T> {
		void loadIcon(Context context, int position, T t, IconCallback<T> callback);
	}

	public interface IconCallback<T> {
		void onIconLoaded(int position, T t, Drawable drawable);
	}


	public SequenceIconView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.jmui_SequenceIconView);

		// Styleable index 1 is the icon width, default 60 px, and index 0 is the spacing, default
		// 10 px.
		itemWidth = ta.getDimensionPixelSize(1, 60);
		itemSpacing = ta.getDimensionPixelSize(0, 10);

		ta.recycle();
	}

	/**
	 * This constructor reads no attributes, so width and spacing stay 0.
	 */
	public SequenceIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
