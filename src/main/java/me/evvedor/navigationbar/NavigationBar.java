package me.evvedor.navigationbar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public interface NavigationBar {
	/**
	 * 在显示列表导航的模式下使用，标准模式隐藏此导航元素。
	 */
	public static final int MODE_LIST = Spinner.MODE_DROPDOWN;
	/**
	 * 导航条关闭任务栏多选项导航
	 */
	public static final int MODE_STANDARD = Spinner.MODE_DIALOG;
	
	/**
	 * Each flag is a single bit, so flags can be OR-combined, e.g. FLAG_SHOW_HOME |
	 * FLAG_SHOW_TITLE = 0xA.
	 */
	public static final int FLAG_USE_LOGO = 0x1;
	public static final int FLAG_SHOW_HOME = 0x2;
	public static final int FLAG_HOME_AS_UP = 0x4;
	public static final int FLAG_SHOW_TITLE = 0x8;
	

	
	/**
	 * Receives the selected position and that item's id.
	 */
	public static interface OnNavigationItemSelectedListener{
		/**
		 *  Callback method invoked when an item in this view has been
         *  selected.
		 */
		void onNavigationItemSelected(int index, long id);
	}

	void addCustomView(View view, FrameLayout.LayoutParams params);

	NavigationItem addItem(int groupId, int id, int order, int inFlag);

	/**
	 *  Add a new item to the displayed navigation options.
	 * @param pos position to add the item
	 * @param text
	 * @param id
	 * @param inFlag
	 * @return
	 */
	NavigationItem addItemWithTitle(int pos, CharSequence text, int id, int inFlag);

	void setNavigationAdapter(SpinnerAdapter adapter,
                              OnNavigationItemSelectedListener listener);

	/**
	 * list模式下用于在导航条显示一个视图。
     * @param layoutResId
     */
    @SuppressWarnings("unused")
	void setCustomLayoutResource(@LayoutRes int layoutResId);

	void setListNavigation(SpinnerAdapter adapter, int position, OnNavigationItemSelectedListener listener);

    /**
	 *  Enable or disable home view as a "home" affordance.
     * @param isUpMode This defines the visual role of the home affordance.
	 */
	void setHomeAsUpMode(int isUpMode);

	@SuppressWarnings("SameParameterValue")
	void setIcon(@DrawableRes int selectorDrawableRes);

	void setIcon(Drawable icon);

    @SuppressWarnings("UnusedReturnValue")
	public int getDisplayOptions();

	/**
	 * The mask is a combination of the FLAG_ bits above.
	 */
	void setDisplayOptions(int mask);

	void setNavigationMode(int mode);

    /**
	 *  Set the action bar into custom navigation mode, supplying a view for custom
     * @param view Custom navigation view that will appear where titleId and subtitle once did
     */
	void setCustomView(View view);

	@SuppressWarnings("unused")
	void setTitle(CharSequence string);

	void setTitle(int resId);

    void removeItemAt(int i);

	void setBackgroundDrawable(Drawable drawable);

	void show();

	void hide();

	NavigationTab newTab();
	
	@SuppressWarnings("unused")
    NavigationTab getSelectedTab();

    /**
	 *  Select a navigation item in the list navigation.
     * @param position 需要被选择的元素的位置
	 */
	void selectItem(int position);



	/** The items left of the title (the back item). */
	ItemGroup getLeftItems();

	/** The items right of the title. */
	ItemGroup getRightItems();

	/** An item for a group: its id, title (none when null), icon (none when 0) and the icon's side. */
	NavigationItem newItem(int id, CharSequence title, int iconRes, int gravity);

	NavigationItem newItem(int id, int titleRes, int iconRes, int gravity);

	/** A side's items. */
	interface ItemGroup {
		void add(NavigationItem item);
	}
}
