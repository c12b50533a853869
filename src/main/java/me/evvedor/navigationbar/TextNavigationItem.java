/*
 * Navigation item shown as a TextView. updateLayout writes the title and places the icon as a
 * compound drawable on the side set by the icon gravity. It then applies the tint to both the icon
 * and the text.
 */
package me.evvedor.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class TextNavigationItem extends NavigationItem {
	TextView textView;
	int textAppearance;

    public TextNavigationItem(Context context, int id, TextView view, int flags, int textAppearance) {
		super(context, id, view, flags);
		this.textView = view;
		this.textAppearance = textAppearance;
	}

	@SuppressWarnings("deprecation")
	protected void applyTextStyle(TextView textView) {
		// With tint on, only the color is overridden; with tint off, the text appearance is
		// restored.
		if(tintEnabled)
			textView.setTextColor(tintColor);
		else
			textView.setTextAppearance(textView.getContext(), textAppearance);
	}

	@Override
	protected void updateLayout() {
		textView.setText(title);
		// The appearance is reset first, so a tint color applied afterwards wins over it.
		textView.setTextAppearance(textView.getContext(), textAppearance);

		Drawable leftDirable = null;
		Drawable topDirable = null;
		Drawable rightDirable = null;
		Drawable bottomDirable = null;
		
		// Horizontal and vertical bits are read separately, so LEFT|TOP shows the icon both left
		// and on top. START masks to LEFT, while CENTER or no gravity shows no icon.
		switch (iconGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			leftDirable = icon;
			break;

		case Gravity.RIGHT:
			rightDirable = icon;
			break;
		}
		
		switch (iconGravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.TOP:
			topDirable = icon;
			break;

		case Gravity.BOTTOM:
			bottomDirable = icon;
			break;
		}
		
		textView.setCompoundDrawablesWithIntrinsicBounds(leftDirable, topDirable, rightDirable, bottomDirable);
		applyColorFilter(icon);
		applyTextStyle(textView);
	}

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
        refresh();
    }

	protected void applyColorFilter(Drawable drawable) {
		if(drawable != null)
			drawable.setColorFilter(tintEnabled ? tintFilter : null);
	}
}
