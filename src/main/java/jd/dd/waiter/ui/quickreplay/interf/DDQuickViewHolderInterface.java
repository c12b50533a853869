package jd.dd.waiter.ui.quickreplay.interf;

import android.view.View;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;

/**
 * One page of the quick-reply board (written from the page holder that implements it): bound to
 * its model, told when it is shown or left, when its replies are loaded or failed, and released.
 */
public interface DDQuickViewHolderInterface extends IDDQuickReplyModelListener, DDQuickViewFaceListener {

    void bindViewModel(DDQuickReplyModelBasic model);

    int getQuickReplyType();

    void onChooseQuickReply();

    void onEmptyButtonClick(View v);

    void onPageSelected();

    void onPageUnSelected();

    void onQuickReplyLoadFail(String data);

    void onQuickReplyLoaded(List<DDMallShortCutsGroup> data, boolean fromCache);

    void onQuickViewScroll(boolean isRegisterLogin);

    void refreshData();

    void releaseResource();

    void setSelection();
}
