package floor;

import com.jd.jm.workbench.views.CollapsibleContainer;

public interface FloorCallback {

    /**
     * This is the only abstract method, so every callback must handle a change in floor
     * visibility.
     */
    void onFloorShowChange();

    /**
     * The remaining hooks default to no-ops, so an implementation overrides only the ones it
     * reacts to.
     */
    default void switchTodoShow(boolean show){}

    default void switchTodoOpen(boolean open){}

    /**
     * 通知楼层箭头显示逻辑
     */
    default void switchArrowShow(boolean show){}

    default void reset() {}
    default void inflateOuter(CollapsibleContainer floor) {}
}
