/*
 * A plugin tile with an icon, a name and a close button, built by inflating a layout into this
 * frame. The constructor fills the tile from XML attributes. Edit mode shows the close button and
 * captures touches, reporting each press to the listener. Clicking close notifies the listener and
 * then removes the tile from its parent.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.waiter.R;
import jd.dd.waiter.tcp.AppConstants;
import jd.dd.waiter.util.ImageLoader;

/**
 * 插件视图封装
 */
public class PluginView extends FrameLayout implements View.OnClickListener {

    private ImageButton closeButton;
    private ImageView iconView;
    private TextView nameView;
    private boolean editMode;
    private PluginEventListener eventListener;
    private boolean editable;

    public PluginView(Context context) {
        this(context, null);
    }

    public PluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates straight into this frame, so the findViewById lookups below have to come after
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_plugin_view, this);
        closeButton = (ImageButton) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.name);

        // A missing name sets empty text, and a missing icon leaves the layout's own image.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PluginView);
        setName(a.getText(R.styleable.PluginView_name));
        setIcon(a.getResourceId(R.styleable.PluginView_icon, 0));
        setEditable(a.getBoolean(R.styleable.PluginView_isEditable, true));
        a.recycle();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // GONE also frees the button's space in the layout.
        closeButton.setVisibility(editMode ? VISIBLE : GONE);
    }

    public void setIcon(int resId) {
        // Resource id 0, the default for a missing attribute, is ignored.
        if (resId > 0) {
            setIcon(getResources().getDrawable(resId));
        }
    }

    public void setIcon(Drawable d) {
        iconView.setImageDrawable(d);
    }

    public void setImageUrl(String url){
        int defDrawable;
        // The placeholder icon depends on the global isSeller flag; the loader shows it in
        // iconView for this URL.
        if (AppConstants.isSeller){
            defDrawable = R.drawable.ic_default_plugin_seller;
        } else {
            defDrawable = R.drawable.ic_default_plugin;
        }
        ImageLoader.getInstance().displayImage(iconView, url,defDrawable);
    }

    public void setName(CharSequence text) {
        nameView.setText(text);
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = getParent();
        // Only a ViewManager parent can remove the tile. Without one, nothing happens and onClose
        // is not called. onClose runs before removal, so the listener still sees the tile
        // attached.
        if (parent != null && parent instanceof ViewManager) {
            if (eventListener != null) {
                eventListener.onClose(this);
            }
            ((ViewManager) parent).removeView(this);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Edit mode consumes every event, so the frame's normal press and click handling never
        // run. onPress fires only on ACTION_DOWN.
        if (editMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (eventListener != null) {
                    eventListener.onPress(this);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setOnPluginEventListener(PluginEventListener l) {
        this.eventListener = l;
    }

    /**
     * Callbacks for removal through the close button and for presses in edit mode.
     */
    public interface PluginEventListener {
        void onClose(PluginView view);

        void onPress(PluginView view);
    }
}
