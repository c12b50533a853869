package floorupdate;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import floor.FloorItem;
import workbench.WorkbenchListener;

/**
 * Hands a floor page's updates on to its floors: the page's child fragments that hear workbench
 * changes (each floor reacts only to its own code).
 */
public final class FloorUpdateHelper {

    private FloorUpdateHelper() {
    }

    public static void updateSingle(Fragment page, String floorCode, boolean isShow) {
        for (WorkbenchListener floor : listeners(page)) {
            floor.updateSingleFloor(floorCode, isShow);
        }
    }

    public static void updateSingleTab(Fragment page, String floorCode) {
        for (WorkbenchListener floor : listeners(page)) {
            floor.updateSingleTab(floorCode);
        }
    }

    public static void updateTab(Fragment page) {
        for (WorkbenchListener floor : listeners(page)) {
            floor.updateTab();
        }
    }

    public static void updateRemind(Fragment page) {
        for (WorkbenchListener floor : listeners(page)) {
            floor.updateRemind();
        }
    }

    /** Every floor of the page loads its data again. */
    public static void updateAll(Fragment page) {
        if (!page.isAdded()) {
            return;
        }
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof FloorItem && child.getView() != null) {
                ((FloorItem) child).refresh();
            }
        }
    }

    private static List<WorkbenchListener> listeners(Fragment page) {
        List<WorkbenchListener> listeners = new ArrayList<>();
        if (page.isAdded()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof WorkbenchListener) {
                    listeners.add((WorkbenchListener) child);
                }
            }
        }
        return listeners;
    }
}
