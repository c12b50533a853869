/*
 * Shows a row of dot images, one for each page, with one dot in the selected drawable and the rest
 * in the unselected drawable. Callers set the drawables and spacing first, then call setCount to
 * build the dots, then call setCurrentIndex as the position changes. Drawables and spacing changed
 * later apply only to dots built by a later setCount or setCurrentIndex.
 */
package com.jm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

public class LinearIndicator extends LinearLayout {

	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	/**
	 * Right margin in pixels given to each dot, including the last one, so the row is offset by
	 * one gap.
	 */
	private int spacing;

	public LinearIndicator(Context context) {
		super(context);

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public  void setCount(int count) {
		removeAllViews();

		// A single page gets no indicator: with a count of 1 or less the layout stays empty, and
		// setCurrentIndex then does nothing.
		if (count <= 1) {
			return;
		}

		for (int i = 0; i < count; i++) {
			ImageView imv = new ImageView(getContext());
			imv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.rightMargin = spacing;
			lp.gravity = Gravity.CENTER;

			// The first dot starts selected, which matches index 0.
			if (i == 0) {
				imv.setImageDrawable(selectedDrawable);
			} else {
				imv.setImageDrawable(unselectedDrawable);
			}
			addView(imv, lp);
		}
	}

	public void setCurrentIndex(int index) {
		int count = getChildCount();
		if (count <= 1) {
			return;
		}

		// An index outside 0 to count-1 leaves every dot unselected.
		for (int i = 0; i < count; i++) {
			ImageView imv = (ImageView) getChildAt(i);
			if (imv == null) {
				continue;
			}

			if (i == index) {
				imv.setImageDrawable(selectedDrawable);
			} else {
				imv.setImageDrawable(unselectedDrawable);
			}
		}
	}

	/**
	 * Unselected comes first in the parameters. The drawables only take effect on the next
	 * setCount or setCurrentIndex.
	 */
	public void setDrawables(@DrawableRes int unselectedId, @DrawableRes int selectedId) {
		selectedDrawable = getContext().getResources().getDrawable(selectedId);
		unselectedDrawable = getContext().getResources().getDrawable(unselectedId);
	}

	/**
	 * 设置点之间的间距
	 * @param pix px
	 */
	public void setSpace(int pix) {
		this.spacing = pix;
	}

	public LinearIndicator(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.jmui_indicator);

		// Styleable index 1 is the selected drawable, 2 the unselected drawable and 0 the spacing,
		// which defaults to 10 px. getDrawable returns null when an attribute is absent.
		selectedDrawable = ta.getDrawable(1);
		unselectedDrawable = ta.getDrawable(2);
		spacing = ta.getDimensionPixelSize(0, 10);

		ta.recycle();

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}
}
