/*
 * Shows a horizontally scrolling row of fixed-size square images built from drawable resource IDs,
 * followed by an add button when the editable flag is set. Each of the three public mutators
 * updates the stored ID list and then rebuilds the whole row from scratch, so views are never
 * reused. Image click listeners are looked up when a click happens, so setting them after the row
 * is built still works. The editable flag is read only during a rebuild, so setEditable must be
 * called before the icons are set for the add button to appear.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizonIconContainer extends HorizontalScrollView {

	/**
	 * Side length in pixels of every square icon and of the add button, 80dp converted once in
	 * each constructor.
	 */
	private int iconWidth;

	/**
	 * Drawable resource IDs in display order; the view row is always rebuilt from this list, never
	 * patched in place.
	 */
	private List<Integer> iconResList = new ArrayList<Integer>();

	private Context mContext;

	/**
	 * Most recently built add button, kept so a listener set later can be attached without a
	 * rebuild; stays null until an editable rebuild happens.
	 */
	private ImageView addIcon;

	/**
	 * Read only inside addIcons, so changing it has no visible effect until the next rebuild.
	 */
	private boolean isEditable;

	private OnAddItemClicKListener onAddItemClickListener;
	private OnImageItemClicKListener onImageItemClicKListener;

	public HorizonIconContainer(Context context) {
		super(context);
		this.mContext = context;
		iconWidth = DensityUtil.dpToPx(mContext, 80.0F);
	}

	public HorizonIconContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		iconWidth = DensityUtil.dpToPx(mContext, 80.0F);
	}

	public HorizonIconContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		iconWidth = DensityUtil.dpToPx(mContext, 80.0F);
	}

	/**
	 * Replaces the stored list, but a null or empty argument keeps the previous icons; the row is
	 * rebuilt either way.
	 */
	public void intiAllIcons(List<Integer> iconResList) {
		if (iconResList != null && iconResList.size() > 0) {
			this.iconResList.clear();
			this.iconResList.addAll(iconResList);
		}
		addIcons();
	}

	/**
	 * Appends to the existing icons, e.g. with [a, b] stored, passing [c] shows a, b, c.
	 */
	public void addIcons(List<Integer> iconResList) {
		if (iconResList != null && iconResList.size() > 0) {
			this.iconResList.addAll(iconResList);
		}
		addIcons();
	}

	public void addIcon(int resId) {
		iconResList.add(resId);
		addIcons();
	}

	private void addIcons() {
		// The previous LinearLayout is dropped first because a HorizontalScrollView accepts only
		// one direct child.
		removeAllViews();
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params;
		for (int i = 0; i < iconResList.size(); i++) {
			// each child needs its own params, otherwise all share the last margins
			params = new LinearLayout.LayoutParams(iconWidth, iconWidth);
			if (i == 0) {
				// Margins are raw pixels, not dp; the first item has no left margin so the row
				// starts flush with the left edge.
				params.setMargins(0, 10, 10, 10);
			} else {
				params.setMargins(10, 10, 10, 10);
			}
			int res = iconResList.get(i);
			final ImageView ivIcon = new ImageView(mContext);
			ivIcon.setImageResource(res);
			linearLayout.addView(ivIcon, params);
			ivIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onImageItemClicKListener != null){
						// The listener field is read at click time, so one set after the rebuild
						// still receives clicks; the clicked ImageView is passed, not its resource
						// ID.
						onImageItemClicKListener.onImageClick(ivIcon);
					}
				}
			});
		}

		if (isEditable) {
			params = new LinearLayout.LayoutParams(iconWidth, iconWidth);
			// The add button takes the flush leading margin only when it is the only item in the
			// row.
			if (iconResList.size() > 0) {
				params.setMargins(10, 10, 10, 10);
			} else {
				params.setMargins(0, 10, 10, 10);
			}
			addIcon = new ImageView(mContext);
			// With no listener yet, nothing is attached here; setOnAddItemClickListener attaches
			// one to this view later.
			if (onAddItemClickListener != null) {
				addIcon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onAddItemClickListener != null) {
							onAddItemClickListener.onAddClick();
						}
					}
				});
			}
			addIcon.setImageResource(R.drawable.violate_add_selector);
			linearLayout.addView(addIcon, params);
		}
		addView(linearLayout, scrollParams);
	}

	public void setEditable(boolean editable){
		isEditable = editable;
	}

	public void setOnAddItemClickListener(
			final OnAddItemClicKListener onAddItemClickListener) {
		this.onAddItemClickListener = onAddItemClickListener;
		// Only the currently built add button is updated; if none exists, the stored listener is
		// attached at the next editable rebuild.
		if (addIcon != null && onAddItemClickListener != null) {
			addIcon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onAddItemClickListener.onAddClick();
				}
			});
		}
	}
	
	public void setOnImageItemClicKListener(
			OnImageItemClicKListener onImageItemClicKListener) {
		this.onImageItemClicKListener = onImageItemClicKListener;
	}

	public interface OnAddItemClicKListener {
		public void onAddClick();
	}
	
	public interface OnImageItemClicKListener{
		public void onImageClick(View view);
	}
	
}
