package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Callback for quick-reply data loads; the boolean tells the view whether to show a success toast.
 */
public interface IDDQuickReplyModelListener {

    /**
     * 加载数据
     * @param mallShortCuts 数据
     * @param show 是否显示成功提示
     */
    void onQuickReplyLoaded(List<DDMallShortCutsGroup> mallShortCuts, boolean show);

    /**
     * 加载失败
     * @param message message
     */
    void onQuickReplyLoadFail(String message);
}
