package app.floor;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public interface TabFragment {
    // fragment本身
    SupportFragment fragment();

    /**
     * 设置对应的属性
     */
    void setArguments(Bundle arguments);

    // 唯一标志
    String code();

    // fragment的名字
    String name();

    void refresh();

    default void onVisible() {

    }

    /** The page was scrolled to its bottom: a paged floor loads its next page. */
    default void loadMore() {

    }

    /**
     * Status is expected to be one of the STATE_ constants below.
     */
    void setStatus(int status);

    int getStatus();

    default void setStateListener(StateListener listener) {

    }

    // 状态
    int STATE_NORMAL = 0;// 正常
    /**
     * Errors and empty data use negative values; loaded is 1 and normal 0.
     */
    int STATE_LOADED = 1;// 数据已加载
    int STATE_ERROR = -1;// 加载失败
    int STATE_EMPTY = -2;// 数据为空
}
