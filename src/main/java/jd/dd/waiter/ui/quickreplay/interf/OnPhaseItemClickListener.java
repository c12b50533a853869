package jd.dd.waiter.ui.quickreplay.interf;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * A quick reply picked from the board (written from its callers): the reply, its group and the
 * board's quick-reply type.
 */
public interface OnPhaseItemClickListener {

    void onItemClick(DDMallShortCutsChild child, DDMallShortCutsGroup group, int type);
}
