/*
 * Receives the outcome of a group fetch: the group list on success, a message on failure.
 */
package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

public interface IDDMallShortCutsListener {
    void onMallShortCutsFetchSuccess(List<DDMallShortCutsGroup> mallShortCuts);
    void onMallShortCutsFetchFail(String message);
}
