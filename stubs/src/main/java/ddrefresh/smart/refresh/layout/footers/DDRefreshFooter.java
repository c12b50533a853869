/*
 * Stand-in for the chat SDK's relocated SmartRefreshLayout footer (ddrefresh...footers.DDRefreshFooter):
 * the served library's classic footer (io.github.scwang90:refresh-footer-classics) under the relocated name.
 */
package ddrefresh.smart.refresh.layout.footers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class DDRefreshFooter extends ClassicsFooter {

    private boolean showLoading = true;

    public DDRefreshFooter(Context context) {
        super(context);
    }

    public DDRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the footer shows its spinning progress while it loads more. */
    public void setShowLoading(boolean show) {
        showLoading = show;
        if (!show) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        if (showLoading) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }
}
