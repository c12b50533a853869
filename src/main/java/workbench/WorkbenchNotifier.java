package workbench;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the workbench's changes (a floor's tab, the tabs, the reminder) to every listener that
 * added itself, in the order they were added.
 */
public final class WorkbenchNotifier {
    private static final WorkbenchNotifier INSTANCE = new WorkbenchNotifier();
    private final CopyOnWriteArrayList<WorkbenchListener> listeners = new CopyOnWriteArrayList<>();

    public static WorkbenchNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(WorkbenchListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(WorkbenchListener listener) {
        listeners.remove(listener);
    }

    public void notifySingleTab(String floorCode) {
        for (WorkbenchListener listener : listeners) {
            listener.updateSingleTab(floorCode);
        }
    }

    public void notifyTabRefresh() {
        for (WorkbenchListener listener : listeners) {
            listener.updateTab();
        }
    }

    public void notifyRemind() {
        for (WorkbenchListener listener : listeners) {
            listener.updateRemind();
        }
    }
}
