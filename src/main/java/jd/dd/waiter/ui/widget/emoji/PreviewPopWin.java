/*
 * A popup that shows one image, loaded by URL through ImageLoader, centred just above an anchor
 * view. The constructor sets up a wrap-content, focusable popup that outside touches can close,
 * and show places it by screen coordinates.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jd.jmworkstation.R;

import jd.dd.waiter.util.ImageLoader;

public class PreviewPopWin extends PopupWindow {
/**
 * @brief Emoji预览弹出窗口
 *
 */
	
    private View mContentView;

    private ImageView imageView;

    private Context context;

    private WindowManager windowManager;

    @SuppressWarnings("deprecation")
    public PreviewPopWin(Context context) {
        this.context = context;
        //加载弹出窗口的布局
        mContentView = LayoutInflater.from(context).inflate(R.layout.jm_pop_preview, null);
        setContentView(mContentView);
        imageView = (ImageView) mContentView.findViewById(R.id.imageView);
        
        //系统服务：窗口管理器
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // 设置宽、高 和各种属性
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent ColorDrawable gives the popup a background with no visible colour.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor, String url) {
        if (anchor == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //利用ImageLoader加载imageView图片
        ImageLoader.getInstance().displayImage(context, url, imageView, R.drawable.image_download_failure, null);
        
        // 测量视图
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取宽、高
        int width = mContentView.getMeasuredWidth();
        // These sizes come from the unconstrained measure just above, because the wrap-content
        // popup has not been laid out yet.
        int height = mContentView.getMeasuredHeight();
        // 定位弹出窗
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With gravity 0 the coordinates are absolute. x centres the popup on the anchor, and y
        // puts its bottom edge on the anchor's top. Example: an anchor at x 100 with width 60 and
        // a popup width of 200 give x = 100 + 30 - 100 = 30.
        showAtLocation(anchor, 0, location[0] + (anchor.getWidth() / 2 - width / 2), location[1] - height);
    }

}
