/*
 * Stand-in for the chat SDK's relocated copy of the SmartRefreshLayout library (package ddrefresh):
 * the served library's layout (io.github.scwang90:refresh-layout-kernel) under the relocated name.
 */
package ddrefresh.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
