package com.jd.jm.workbench;

import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.floor.model.PageConfigModel;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.ui.fragment.JMWorkBaseFragment;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jd.push.WindowsHolder;
import com.obdanor.protocol.buf.FunctionDynamicDefineBuf;
import com.obdanor.protocol.buf.PageConfigBuf;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workbench's modules and the cards that show them: each card registers from attach until
 * destroy; a module the host sets is handed to the card of its id, whose show flag follows the module.
 * The old workbench page (ui/fragment/JmWorkFragment) gets its modules from the workbench's page
 * config: each module's code is the name of its id in ModuleIdEnum (banner_app is 101001), in the
 * config's order; codes of no module id are left out.
 */
public class WorkModuleManager {

    private static final WorkModuleManager INSTANCE = new WorkModuleManager();

    private final List<JMWorkBaseFragment> fragments = new ArrayList<>();
    private final Map<Integer, WorkModule> modules = new ConcurrentHashMap<>();
    private volatile boolean dragging;
    private volatile boolean touching;
    private volatile boolean allModulesLoaded;
    private WindowsHolder workView;
    private Map<Integer, WorkModule> currentModules = new LinkedHashMap<>();

    public static WorkModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JMWorkBaseFragment fragment) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        // A card registers when it attaches, before its views exist: it gets its module once its view is made.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
            WorkModule module = owner == null ? null : modules.get(fragment.getWorkModuleId());
            if (module != null) {
                fragment.notifyModule(module);
            }
        });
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

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    /** The page that shows the cards, set when its view is made. */
    public void setWorkView(WindowsHolder workView) {
        this.workView = workView;
    }

    public WindowsHolder getWorkView() {
        return workView;
    }

    /** The kept page config's modules (none when nothing is kept). */
    public Observable<LinkedHashMap<Integer, WorkModule>> loadLocalModules() {
        return new PageConfigModel().loadCache(PageConfigModel.buildPageConfigReq(null))
                .map(resp -> toWorkModules(resp.getItemsList()))
                .defaultIfEmpty(new LinkedHashMap<>());
    }

    /** The server's page config's modules. */
    public Observable<LinkedHashMap<Integer, WorkModule>> loadNetModules() {
        return PageConfigRepository.getInstance().fetchPageModulesRemote().map(WorkModuleManager::toWorkModules);
    }

    private static LinkedHashMap<Integer, WorkModule> toWorkModules(List<PageConfigBuf.PageModule> items) {
        LinkedHashMap<Integer, WorkModule> map = new LinkedHashMap<>();
        for (PageConfigBuf.PageModule item : items) {
            FunctionDynamicDefineBuf.ModuleIdEnum id;
            try {
                id = FunctionDynamicDefineBuf.ModuleIdEnum.valueOf(item.getCode().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                continue;
            }
            WorkModule module = new WorkModule();
            module.setModuleId(id.getNumber());
            module.setModuleName(item.getName());
            module.setPreviewUrl(item.getPreview());
            module.setSettable(item.getSettable());
            module.setShow(true);
            map.put(id.getNumber(), module);
        }
        return map;
    }

    /** The modules of the page as last loaded, in their order. */
    public synchronized void saveModules(Map<Integer, WorkModule> loaded) {
        currentModules = loaded == null ? new LinkedHashMap<>() : new LinkedHashMap<>(loaded);
    }

    public synchronized Map<Integer, WorkModule> getCurrentModules() {
        return currentModules;
    }

    /** The modules as the cards get them (the loaded ones, in their order). */
    public ObservableSource<Map<Integer, WorkModule>> assembleModules(Map<Integer, WorkModule> loaded) {
        return Observable.just(new LinkedHashMap<>(loaded));
    }

    /** Whether the kept page config has outlived its expiration time (minutes; 0: always). */
    public boolean needRefreshFromNet() {
        int minutes = WorkbenchMmkvCache.getInstance2().getInt("PREFIX_PAGE_WORK_EXPIRED_TIME");
        long last = WorkbenchMmkvCache.getInstance2().getLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME");
        return minutes == 0 || System.currentTimeMillis() - last > minutes * 60_000L;
    }

    /** The add card shows when the user may set some module. */
    public synchronized boolean isShowAddButton() {
        for (WorkModule module : currentModules.values()) {
            if (module.isSettable()) {
                return true;
            }
        }
        return false;
    }

    public void notifyAllModulesLoaded() {
        allModulesLoaded = true;
    }

    public void resetModuleState() {
        allModulesLoaded = false;
    }
}
