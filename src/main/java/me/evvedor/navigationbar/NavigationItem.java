package me.evvedor.navigationbar;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * An item of the navigation bar (NavigationBar.addItem, addItemWithTitle): its id, its view, its title and icon
 * with the icon's side, and an optional tint; TextNavigationItem draws both on a text view.
 */
public class NavigationItem {
    protected final Context context;
    protected final int id;
    protected final View view;
    protected int flags;
    protected CharSequence title;
    protected Drawable icon;
    protected int iconGravity = Gravity.LEFT;
    protected boolean tintEnabled;
    protected int tintColor;
    protected ColorFilter tintFilter;

    public NavigationItem(Context context, int id, View view, int flags) {
        this.context = context;
        this.id = id;
        this.view = view;
        this.flags = flags;
        view.setId(id);
    }

    public int getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public NavigationItem setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NavigationItem setTitle(CharSequence title) {
        this.title = title;
        refresh();
        return this;
    }

    public NavigationItem setTitle(int resId) {
        return setTitle(resId == 0 ? null : context.getText(resId));
    }

    public NavigationItem setIcon(Drawable icon) {
        this.icon = icon;
        refresh();
        return this;
    }

    public NavigationItem setIcon(int resId) {
        return setIcon(resId == 0 ? null : ContextCompat.getDrawable(context, resId));
    }

    public NavigationItem setIconGravity(int gravity) {
        this.iconGravity = gravity;
        refresh();
        return this;
    }

    public NavigationItem setTint(int color) {
        tintEnabled = true;
        tintColor = color;
        tintFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        refresh();
        return this;
    }

    public void refresh() {
        updateLayout();
    }

    /** Draws the icon on an image view; TextNavigationItem draws title and icon on its text. */
    protected void updateLayout() {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(icon);
            ((ImageView) view).setColorFilter(tintEnabled ? tintFilter : null);
            view.setContentDescription(title);
        }
    }
}
