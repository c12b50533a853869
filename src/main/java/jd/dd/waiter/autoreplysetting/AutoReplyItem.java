/*
 * A compound row view that shows a title from the titleName XML attribute and a detail text set at
 * runtime. A tap anywhere on the row goes to a single AutoReplyItemClickListener. setSelectStatus
 * turns the title black or gray to show whether the row belongs to the active version.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

public class AutoReplyItem extends LinearLayout implements View.OnClickListener {

    private TextView mTitle;
    private TextView mContent;
    private Context mContext;
    private AutoReplyItemClickListener mListener;

    /**
     * The callback has no arguments; the owner tells rows apart by which listener instance it
     * registered on each.
     */
    public interface AutoReplyItemClickListener {
        void viewClicked();
    }

    public AutoReplyItem(Context context) {
        this(context, null);
    }

    public AutoReplyItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoReplyItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root and attaching returns this view itself, so the click
        // listener covers the whole row.
        View container = LayoutInflater.from(context).inflate(R.layout.layout_item_auto_reply, this);
        container.setOnClickListener(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoReplyItem);
        String mTitleStr = ta.getString(R.styleable.AutoReplyItem_titleName);
        // The title string is read before recycle, because the TypedArray must not be used after
        // it is recycled.
        ta.recycle();
        mContext = context;
        mTitle = container.findViewById(R.id.tv_title);
        mContent = container.findViewById(R.id.tv_detail);
        mTitle.setText(mTitleStr);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setListener is called; a later call replaces the earlier
        // listener.
        if (null != mListener) {
            mListener.viewClicked();
        }
    }

    public void setContent(String content) {
        if (mContent != null) {
            mContent.setText(content);
        }
    }

    public void setListener(AutoReplyItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only the title color changes and the row stays clickable, so the listener has to decide
     * whether a tap on a gray row does anything.
     */
    public void setSelectStatus(boolean isSelect) {
        if(isSelect) {
            mTitle.setTextColor(Color.BLACK);
        } else {
            mTitle.setTextColor(Color.GRAY);
        }
    }
}
