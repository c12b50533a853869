/*
 * Stand-in for the chat SDK's relocated SmartRefreshLayout header (ddrefresh...headers.DDRefreshHeader):
 * the served library's classic header (io.github.scwang90:refresh-header-classics) under the relocated name.
 */
package ddrefresh.smart.refresh.layout.headers;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class DDRefreshHeader extends ClassicsHeader {

    public DDRefreshHeader(Context context) {
        super(context);
    }

    public DDRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
