package com.jd.jm.workbench;

import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.ui.fragment.JMWorkBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workbench's modules and the cards that show them: each card registers from attach until
 * destroy; a module the host sets is handed to the card of its id, whose show flag follows the module.
 */
public class WorkModuleManager {

    private static final WorkModuleManager INSTANCE = new WorkModuleManager();

    private final List<JMWorkBaseFragment> fragments = new ArrayList<>();
    private final Map<Integer, WorkModule> modules = new ConcurrentHashMap<>();
    private volatile boolean dragging;

    public static WorkModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JMWorkBaseFragment fragment) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        WorkModule module = modules.get(fragment.getWorkModuleId());
        if (module != null) {
            fragment.notifyModule(module);
        }
    }

    public synchronized void unregister(JMWorkBaseFragment fragment) {
        fragments.remove(fragment);
    }

    /**
     * The modules of the page as its host assembled them (null when it could not); each goes to
     * the registered card of its id.
     */
    public synchronized void setAssembledModules(Map<Integer, WorkModule> assembled) {
        modules.clear();
        if (assembled == null) {
            return;
        }
        modules.putAll(assembled);
        for (JMWorkBaseFragment fragment : new ArrayList<>(fragments)) {
            WorkModule module = modules.get(fragment.getWorkModuleId());
            if (module != null) {
                fragment.notifyModule(module);
            }
        }
    }

    public WorkModule getModule(int moduleId) {
        return modules.get(moduleId);
    }

    public WorkModule getWorkModule(int moduleId) {
        return getModule(moduleId);
    }

    /** A module that is not settable always shows; one without settings here does too. */
    public boolean isModuleShow(int moduleId) {
        WorkModule module = modules.get(moduleId);
        return module == null || !module.isSettable() || module.isShow();
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
