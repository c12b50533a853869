/*
 * Builds the title bar of a chat list screen. It inflates a layout holding back, filter, address
 * and more icons plus a tappable state area, and reports every tap to one OnItemClickListener as a
 * DDViewConstants id together with the tapped view. Tapping the state area turns the drop arrow
 * half a turn and opens a popup with online, dnd and offline rows; dismissing the popup turns the
 * arrow back. setTheme swaps icons and background from a style resource, while changeTitleState
 * and onlyShowTitleText drive the state icon, text and spinner. The hosting context must be an
 * Activity, because the popup is built from it.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.ImageLoader;

/**
 * 消息列表页面标题布局
 */
public class ChatListTitleLayout extends FrameLayout {
    /**
     * mTheme holds the style resource passed to setTheme, with 0 meaning none; the two drawable
     * ids record which popup icons the context theme supplied.
     */
    private int mTheme, mOnlineDrawableResId, mDndDrawableResId;
    private ViewGroup mBackgroundLayout;
    private ImageView mImageViewBack,
            mImageViewFilter,
            mImageViewAddress,
            mImageViewMore;
    private View mRightMoreDot;

    private ImageView mDropImageView;
    private ProgressBar mStateProgressBar;
    private ImageView mStateImageView;
    private TextView mStateTextView;
    private LinearLayout mStateLayout;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Built once in the constructor and reused for every tap on the state area.
     */
    private OverflowPopWindow mPopWindow;
    private Context mContext;

    public ChatListTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChatListTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Before this view is attached, getRootView() returns the layout itself, so the inflated
        // root gets layout params for this parent without being attached; addView at the end of
        // the constructor attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_chatlist_title_layout, (ViewGroup) getRootView(), false);
        // Must run first, because setListener registers listeners on the views found here and
        // would hit null fields otherwise.
        findView(view);
        createPopWindow();
        setListener();
        addView(view);
    }

    private void findView(View view) {
        mImageViewBack = (ImageView) view.findViewById(R.id.title_image_view_back);
        mImageViewFilter = (ImageView) view.findViewById(R.id.title_image_view_filter);
        mImageViewAddress = (ImageView) view.findViewById(R.id.title_image_view_address);
        mImageViewMore = (ImageView) view.findViewById(R.id.title_image_view_more);
        mRightMoreDot = view.findViewById(R.id.title_right_dot);

        mStateLayout = (LinearLayout) view.findViewById(R.id.title_layout_state);
        mStateImageView = (ImageView) view.findViewById(R.id.title_state_image_view);
        mStateTextView = (TextView) view.findViewById(R.id.title_text_view_state);
        mDropImageView = (ImageView) view.findViewById(R.id.tip_drop_img);
        mStateProgressBar = (ProgressBar) view.findViewById(R.id.connecting_tip_progress);
        // Tinting an indeterminate drawable needs API 21; older devices keep the spinner's default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
            mStateProgressBar.setIndeterminateTintList(colorStateList);
            mStateProgressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        mBackgroundLayout = (ViewGroup) view.findViewById(R.id.layout_background);
    }

    /**
     * The style takes effect at once; passing 0 stores it but leaves every icon and colour as it
     * was.
     */
    public void setTheme(int theme) {
        mTheme = theme;
        fillAttrs();
        invalidate();
    }

    /**
     * 从主题中填充属性
     */
    private void fillAttrs() {
        if (0 == mTheme) return;
        // A fresh theme is built from the app resources, so the attributes come from the given
        // style rather than from the activity's current theme.
        Resources.Theme theme = mContext.getResources().newTheme();
        theme.applyStyle(mTheme, true);
        resolveAttr(theme, R.attr.actionbar_back, mImageViewBack);
        resolveAttr(theme, R.attr.actionbar_filters_right, mImageViewFilter);
        resolveAttr(theme, R.attr.actionbar_address, mImageViewAddress);
        resolveAttr(theme, R.attr.actionbar_more_right, mImageViewMore);
        // The drop arrow beside the state text is themed the same way, so a style can hide it too.
        resolveAttr(theme, R.attr.actionbar_more_down, mDropImageView);

        resolveBackgroundColor(theme, R.attr.actionbar_bg, mBackgroundLayout);
    }

    /**
     * If the attribute resolves to a resource id, the image is shown; if the style leaves the
     * attribute out, the view is hidden with GONE, so a theme can remove an icon from the bar.
     */
    private void resolveAttr(Resources.Theme theme, int attr, ImageView tagImageView) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId > 0) {
            tagImageView.setVisibility(View.VISIBLE);
            tagImageView.setImageResource(typedValue.resourceId);
        } else {
            tagImageView.setVisibility(View.GONE);
        }
    }

    private void resolveBackgroundColor(Resources.Theme theme, int attr, View tagImageView) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attr, typedValue, true);
        // Without a resource id the current background stays, whereas a missing icon is hidden.
        if (typedValue.resourceId > 0) {
            tagImageView.setBackgroundColor(getResources().getColor(typedValue.resourceId));
        }
    }

    private void resolveTextColor(Resources.Theme theme, int attr, TextView tagTextView) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId > 0) {
            tagTextView.setTextColor(getResources().getColor(typedValue.resourceId));
        }
    }

    private void setListener() {
        mStateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The half turn over 300 ms flips the arrow while the popup is open; the dismiss
                // listener set in createPopWindow turns it back to 0.
                mDropImageView.animate().rotation(180).setDuration(300).start();
                int dp3 = getResources().getDimensionPixelOffset(R.dimen.x3);
                // The x offset is half the state text's declared layout width, not its measured
                // width; for example, 160 px gives 80. The y offset lifts the popup by the x3
                // dimension.
                mPopWindow.showPopupWindow(mStateTextView, mStateTextView.getLayoutParams().width / 2, -1 * dp3);
                // The popup opens whether or not a listener is set, and the listener is told only
                // afterwards.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_STATE_LAYOUT, mStateLayout);
                }
            }
        });

        mImageViewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_BACK, mImageViewBack);
                }
            }
        });

        mImageViewFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_FILTER, mImageViewFilter);
                }
            }
        });

        mImageViewAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_ADDRESS, mImageViewAddress);
                }
            }
        });

        mImageViewMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_MORE, mImageViewMore);
                }
            }
        });
    }

    private void createPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dd_chatlist_title_pop_dnd, null, false);

        final ImageView ivOnline = contentView.findViewById(R.id.iv_pop_online),
                ivDnd = contentView.findViewById(R.id.iv_pop_dnd);

        // Popup icons come from the context's own theme, not from the style given to setTheme, and
        // they are resolved once here, so a later setTheme does not change them.
        Resources.Theme theme = mContext.getTheme();
        if (null != theme) {
            TypedValue onlineAttr = new TypedValue();
            theme.resolveAttribute(R.attr.actionbar_dropdown_online, onlineAttr, true);
            // Without this attribute the row keeps whatever icon its layout declares.
            if (onlineAttr.resourceId > 0) {
                mOnlineDrawableResId = onlineAttr.resourceId;
                ImageLoader.getInstance().displayImage(ivOnline, mOnlineDrawableResId);
            }

            TypedValue dndAttr = new TypedValue();
            theme.resolveAttribute(R.attr.actionbar_dropdown_dnd, dndAttr, true);
            if (dndAttr.resourceId > 0) {
                mDndDrawableResId = dndAttr.resourceId;
                ImageLoader.getInstance().displayImage(ivDnd, mDndDrawableResId);
            }
        }

        // tags hold the state value: 1 online, 3 dnd, 0 offline
        View layoutOnline = contentView.findViewById(R.id.layout_pop_online);
        layoutOnline.setTag(1);
        layoutOnline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row first dismisses the popup, which also triggers the arrow's turn back,
                // and then reports its own id and the row view; the listener can read the row's
                // tag.
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_ONLINE, layoutOnline);
                }
            }
        });

        View layout_dnd = contentView.findViewById(R.id.layout_pop_dnd);
        layout_dnd.setTag(3);
        layout_dnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_DND, layout_dnd);
                }
            }
        });

        View layoutOffline = contentView.findViewById(R.id.layout_pop_offline);
        layoutOffline.setTag(0);
        layoutOffline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(DDViewConstants.ITEM_OFFLINE, layoutOffline);
                }
            }
        });

        // The cast throws ClassCastException unless the context is an Activity.
        mPopWindow = new OverflowPopWindow((Activity) mContext, contentView, R.style.PopWindow_Overflow);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDropImageView.animate().rotation(0).setDuration(300).start();
            }
        });
    }

    /**
     * Hides the spinner and shows the icon and text. States 1 and 6 both display online, 0
     * displays offline and 3 displays dnd, matching the tags on the popup rows; any other value
     * leaves the previous icon and text in place.
     */
    public void changeTitleState(int state) {
        mStateProgressBar.setVisibility(View.GONE);
        mStateImageView.setVisibility(VISIBLE);
        mStateTextView.setVisibility(VISIBLE);
        switch (state) {
            case 1:
            case 6:
                mStateImageView.setImageResource(R.drawable.pop_icon_online);
                mStateTextView.setText(R.string.wc_title_online);

                break;
            case 0:
                mStateImageView.setImageResource(R.drawable.pop_icon_offline);
                mStateTextView.setText(R.string.wc_title_offline);

                break;
            case 3:
                mStateImageView.setImageResource(R.drawable.pop_icon_dnd);
                mStateTextView.setText(R.string.wc_title_dnd);

                break;
            default:
                break;
        }

    }
    /**
     * Shows the spinner in place of the state icon beside the given text; a later changeTitleState
     * hides the spinner and brings the icon back.
     */
    public void onlyShowTitleText(String text) {
        mStateProgressBar.setVisibility(View.VISIBLE);
        mStateImageView.setVisibility(View.GONE);
        mStateTextView.setText(text);
    }

    /**
     * Replaces everything inside the background container with the given view.
     */
    public void setBackground(View view) {
        if (mBackgroundLayout != null) {
            mBackgroundLayout.removeAllViews();
            mBackgroundLayout.addView(view);
        }
    }

    public void setStateText(CharSequence text) {
        if (mStateTextView != null) {
            mStateTextView.setText(text);
        }
    }

    /**
     * Hiding uses GONE, so the dot gives up its space.
     */
    public void setRight2DotVisible(boolean visible) {
        if (null != mRightMoreDot) {
            mRightMoreDot.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * id is one of the DDViewConstants ITEM_ values. item is the tapped view; for a popup row,
     * that is the row carrying the state tag.
     */
    public interface OnItemClickListener {
        void onClick(int id, View item);
    }
}
