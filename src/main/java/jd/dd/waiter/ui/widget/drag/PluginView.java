/*
 * A plugin tile with an icon, a name and a close button, filled from XML attributes. In edit mode
 * it shows the close button and consumes all touches, reporting each ACTION_DOWN to its listener
 * as the start of a drag. Pressing close tells the listener and then removes the tile from its
 * parent.
 */
package jd.dd.waiter.ui.widget.drag;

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

import com.jd.jmworkstation.R;

import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.util.ImageLoader;

public class PluginView extends FrameLayout implements View.OnClickListener, DragSource {

    /**
     * Decides both the close button's visibility and whether touches are consumed.
     */
    private boolean mIsEditMode;
    /**
     * Read by the container's setEditMode to decide whether this tile may enter edit mode; it does
     * not block setEditMode on the tile itself.
     */
    private boolean mIsEditable;
    private ImageButton mClose;
    private ImageView mIcon;
    private TextView mName;
    private OnPluginEventListener mListener;

    public PluginView(Context context) {
        this(context, null);
    }

    public PluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated into this FrameLayout, so the findViewById calls below find that layout's
        // children.
        LayoutInflater.from(context).inflate(R.layout.puginview, this);

        mClose = (ImageButton) findViewById(R.id.plugin_close);
        mClose.setOnClickListener(this);

        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);

        // Editable defaults to true and the icon to 0, which setIcon ignores; recycle returns the
        // TypedArray after use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PluginView);
        setName(a.getText(R.styleable.PluginView_pv_name));
        setIcon(a.getResourceId(R.styleable.PluginView_pv_icon, 0));
        setEditable(a.getBoolean(R.styleable.PluginView_pv_editable, true));
        a.recycle();
    }

    public ImageView getIconView() {
        return mIcon;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    @Override
    public void onClick(View v) {
        ViewParent viewParent = getParent();
        // Without a ViewManager parent nothing happens and the listener is not told; otherwise
        // onDelete runs while the tile is still attached.
        if (viewParent != null && viewParent instanceof ViewManager) {
            if (mListener != null) {
                mListener.onDelete(this);
            }
            ((ViewManager) viewParent).removeView(this);
        }
    }

    @Override
    public void onDropCompleted(View target, boolean success) {
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode every event is consumed, so the normal click handling in super never runs;
        // only ACTION_DOWN starts a drag.
        if (mIsEditMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mListener != null) {
                    mListener.onStartDrag(PluginView.this);
                }
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        mClose.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }

    public void setEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public void setIcon(int resId) {
        // A zero or negative id keeps the current icon; 0 is what the constructor passes when no
        // pv_icon is set.
        if (resId <= 0) {
            return;
        }
        Drawable icon = getResources().getDrawable(resId);
        setIcon(icon);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setImageUrl(String url) {
        // The third argument is one of two default plugin drawables, picked by
        // TcpConstant.IS_SELLER_VERSION.
        ImageLoader.getInstance().displayImage(mIcon, url, TcpConstant.IS_SELLER_VERSION ? R.drawable.ic_plugin_default : R.drawable.ic_plugin_shop_default);
    }

    public void setName(CharSequence name) {
        mName.setText(name);
    }

    public void setOnPluginEventListener(OnPluginEventListener l) {
        mListener = l;
    }

    /**
     * Implemented by the owner of the tiles; onDelete comes before the tile leaves its parent.
     */
    public static interface OnPluginEventListener {
        public void onStartDrag(PluginView v);

        public void onDelete(PluginView v);
    }
}
