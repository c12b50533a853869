/*
 * Describes one floor: its identity, server and local visibility flags, hosted fragment, a UI
 * state code and optional scroll, refresh and new-flag hooks. Most hooks have no-op defaults, so
 * implementers override only what they need.
 */
package floor;

import androidx.core.widget.NestedScrollView;

import me.yokeyword.fragmentation.SupportFragment;

public interface FloorItem {

    String name();
    int viewId();
    String code();
    String preview();
    //服务端楼层设置值
    boolean getServerShow();
    //本地楼层展示值
    boolean getRealShow();
    boolean getInNav();
    boolean settable();

    SupportFragment fragment();

    boolean showState();
    /**
     * By default every state change is refused.
     */
    default boolean allowsStateChange(boolean flag) {return false; }

    //楼层状态值
    int STATE_101 = 101;
    int STATE_102 = 102;
    int STATE_103 = 103;
    int STATE_104 = 104;
    /**
     * The default 0 matches none of the STATE_ constants above.
     */
    default int getCurrentUiState() {return 0; }

    default void refresh(){}

    void setHomePage();

    default void onScrollAttached(NestedScrollView scrollView) { }

    default void onScrollChanged(NestedScrollView scrollView, int scrollX,
                                 int scrollY, int oldScrollX, int oldScrollY) { }

    default Boolean newFlag(){return Boolean.FALSE;}
    default void setNewFlag(boolean b){}

    default void updateFloorShow(boolean show){}

    default boolean isFixed() {return false; }
}
