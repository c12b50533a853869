/*
 * Converts workstation config data (notify modules, shop data modules, plugins and workbench
 * items) from protocol buffer messages into entity lists, filters and sorts them for display, and
 * flattens them into header-and-item lists of SectionEntity wrappers for sectioned adapters. The
 * update, reorder and authorize methods each run a read-modify-save cycle against
 * AuthorityManager: they fetch the current list, change display flags, sort values or the
 * authorize flag on the returned objects, and then pass that same list to the matching save
 * method. The reorder methods write zero-based positions into the sort fields, and the filter
 * methods then sort ascending by those fields. Cached objects are stored under a key built from
 * the dataType, which includes the current account for every type except 4. Requests are wrapped
 * in a NetEvent and sent through ImageUploader.
 */
package com.jd.jmworkstation.helper;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.core.manager.AuthorityManager;
import com.jd.jmworkstation.core.service.ImageUploader;
import com.jd.jmworkstation.core.service.protocol.ProtocolPacket;
import com.jd.jmworkstation.data.entity.PluginCategoryItem;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.data.entity.ShopNotifyItem;
import com.jd.jmworkstation.data.entity.ShopNotifyModule;
import com.jd.jmworkstation.data.entity.SzMobileShopDataInfo;
import com.jd.jmworkstation.data.entity.SzMobileShopDataModule;
import com.jd.jmworkstation.data.entity.WorkbenchItem;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.ImageUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static helpers with no fields of its own; the nested wrapper classes are the only
 * types here that carry state.
 */
public class WorkHelper {
    /**
     * 过滤可显示的通知项并排序
     *
     * @param shopNotifyModule 工作通知数据
     */
    public static List<ShopNotifyItem> filterSortedNotifyItems(List<ShopNotifyModule> shopNotifyModule) {
        // Stays null when the input is null or empty, so callers must handle a null result rather
        // than an empty list.
        List<ShopNotifyItem> items = null;
        if (shopNotifyModule != null && !shopNotifyModule.isEmpty()) {
            items = new ArrayList<>();
            for (ShopNotifyModule module : shopNotifyModule) {
                List<ShopNotifyItem> moduleItems = module.getShopNotifyItems();
                if (moduleItems != null && !moduleItems.isEmpty()) {
                    for (ShopNotifyItem notifyItem : moduleItems) {
                        // Only displayed items are kept, and items from all modules are merged
                        // into one flat list, so the module grouping is lost in the result.
                        if (notifyItem.isDisplay()) {
                            items.add(notifyItem);
                        }
                    }
                }
            }

            if (!items.isEmpty()) {
                // Sorts ascending by sort. Collections.sort is stable, so items with equal sort
                // keep their module-then-item input order; for example, sorts 3, 1, 3 come out as
                // 1, 3, 3 with the two 3s in their original order.
                Collections.sort(items, new Comparator<ShopNotifyItem>() {
                    @Override
                    public int compare(ShopNotifyItem lhs, ShopNotifyItem rhs) {
                        return lhs.getSort() - rhs.getSort();
                    }
                });
            }
        }
        return items;
    }

    /**
     * 构建分组形式的Module，用于显示分类内容
     *
     * @param shopNotifyModule 工作通知数据
     */
    public static List<ShopNoticeModuleWrapper> buildNoticeModuleWrappers(List<ShopNotifyModule> shopNotifyModule) {
        // Unlike the filter methods, this returns an empty list rather than null for null or empty
        // input.
        List<ShopNoticeModuleWrapper> moduleWrappers = new ArrayList<>();
        if (shopNotifyModule != null && !shopNotifyModule.isEmpty()) {
            for (int i = 0; i < shopNotifyModule.size(); i++) {
                ShopNotifyModule module = shopNotifyModule.get(i);
                ShopNoticeModuleWrapper moduleWrapper = null;
                // Only the first module's header row carries the long-press hint text, so hasDesc
                // is true only for that header; later headers get a null desc.
                if (i == 0) {
                    moduleWrapper = new ShopNoticeModuleWrapper(true,
                            module.getModuleTitle(), "在工作台长按提醒可排序和移除");
                } else {
                    moduleWrapper = new ShopNoticeModuleWrapper(true,
                            module.getModuleTitle(), null);
                }
                // Module sort and id are set on header rows only; item rows keep moduleSort at 0
                // and moduleId at null.
                moduleWrapper.setModuleParam(module.getModuleSort(), module.getModuleId());
                moduleWrappers.add(moduleWrapper);
                List<ShopNotifyItem> moduleItems = module.getShopNotifyItems();
                if (moduleItems != null && !moduleItems.isEmpty()) {
                    for (int j = 0; j < moduleItems.size(); j++) {
                        ShopNoticeModuleWrapper nMoudleWrapper = new ShopNoticeModuleWrapper(moduleItems.get(j));
                        // The last item row of each module hides its divider. For modules with 2
                        // and 1 items the output is header, item, item(hidden line), header,
                        // item(hidden line); a module with no items contributes its header alone.
                        if (j == moduleItems.size() -1) {
                            nMoudleWrapper.isHideLine = true;
                        }
                        moduleWrappers.add(nMoudleWrapper);
                    }
                }
            }
        }
        return moduleWrappers;
    }

    /**
     * 构建分组形式的功能，用于功能显示
     */
    public static List<PluginWrapper> buildPluginWrappers(List<PluginCategoryItem> categoryItems) {
        // Builds plugin sections in the same shape as buildNoticeModuleWrappers: one header per
        // category followed by its plugin rows, with an empty list returned for null or empty
        // input.
        List<PluginWrapper> pluginWrappers = new ArrayList<>();
        if (categoryItems != null && !categoryItems.isEmpty()) {
            for (int i = 0; i < categoryItems.size(); i++) {
                PluginCategoryItem pluginCategoryItem = categoryItems.get(i);
                PluginWrapper pluginWrapper = null;
                // As with the notice modules, only the first category header gets the hint text as
                // its desc.
                if (i == 0) {
                    pluginWrapper = new PluginWrapper(true, pluginCategoryItem.getCategoryName(),
                            "在工作台长按提醒可排序和移除");
                } else {
                    pluginWrapper = new PluginWrapper(true, pluginCategoryItem.getCategoryName(), null);
                }
                pluginWrappers.add(pluginWrapper);
                List<PluginInfo> pluginInfos = pluginCategoryItem.getPluginInfoItems();

                if (pluginInfos != null && !pluginInfos.isEmpty()) {
                    for (int j = 0; j < pluginInfos.size(); j++) {
                        PluginWrapper pWrapper = new PluginWrapper(pluginInfos.get(j));
                        // The last plugin row in each category hides its divider line.
                        if (j == pluginInfos.size() - 1) {
                            pWrapper.isHideLine = true;
                        }
                        pluginWrappers.add(pWrapper);
                    }
                }
            }
        }
        return pluginWrappers;
    }

    /**
     * 构建分组形式的数据Module，用于显示分类内容
     */
    public static List<ShopDataWrapper> buildShopDataWrappers(List<SzMobileShopDataModule> szMobileShopDataModules) {
        // Returns an empty list for null or empty input. Its line rules differ from the other
        // builders: every header hides its line, and within a module it is the first data row, not
        // the last, that hides it.
        List<ShopDataWrapper> shopDataWrappers = new ArrayList<>();
        if (szMobileShopDataModules != null && !szMobileShopDataModules.isEmpty()) {
            for (int i = 0; i < szMobileShopDataModules.size(); i++) {
                SzMobileShopDataModule szMobileShopDataModule = szMobileShopDataModules.get(i);
                ShopDataWrapper shopDataWrapper = new ShopDataWrapper(true, szMobileShopDataModule.getModuleTitle());
                if (i == 0) {
                    // Only the very first header hides its bar, so the bar separates the second
                    // and later modules from the one before.
                    shopDataWrapper.isHideBar = true;
                }
                shopDataWrapper.isHideLine = true;
                shopDataWrappers.add(shopDataWrapper);
                // Each module's info list is read without a null check, so every module must carry
                // a non-null list; an empty list yields a header with no rows.
                for (int j = 0; j < szMobileShopDataModule.getSzMobileShopDataInfos().size(); j++) {
                    ShopDataWrapper sWrapper = new ShopDataWrapper(szMobileShopDataModule.getSzMobileShopDataInfos().get(j));
                    if (j == 0) {
                        sWrapper.isHideLine = true;
                    }
                    shopDataWrappers.add(sWrapper);
                }
            }
        }
        return shopDataWrappers;
    }

    /**
     * 更新通知项数据，改变显示状态和排序
     */
    public static void updateNotifyItemSort(int sort, String itemId, boolean display,
                                            boolean showNotify) {
        // The objects in this list are changed in place and the same list is handed back to
        // saveShopNotifyModules.
        List<ShopNotifyModule> shopNotifyModules = AuthorityManager.getInstance().getShopNotifyModules(true);
        if (shopNotifyModules != null && !shopNotifyModules.isEmpty()) {
            // The OUTER label lets the break leave both loops, so only the first item whose id
            // matches, across all modules, is updated.
            OUTER:
            for (int i = 0; i < shopNotifyModules.size(); i++) {
                ShopNotifyModule shopNotifyModule = shopNotifyModules.get(i);
                List<ShopNotifyItem> shopNotifyItems = shopNotifyModule.getShopNotifyItems();
                for (int j = 0; j < shopNotifyItems.size(); j++) {
                    ShopNotifyItem notifyItem = shopNotifyItems.get(j);
                    // itemId is compared case-insensitively; a null itemId matches nothing, but
                    // every item scanned before a match must have a non-null id.
                    if (notifyItem.getItemId().equalsIgnoreCase(itemId)) {
                        notifyItem.setDisplay(display);
                        notifyItem.setSort(sort);
                        break OUTER;
                    }
                }
            }
            // The save runs whenever the list is non-empty, even if no item matched; showNotify is
            // passed straight through as the save's flag.
            AuthorityManager.getInstance().saveShopNotifyModules(shopNotifyModules, showNotify);
        }
    }

    /**
     * 更新数据项数据，改变显示状态和排序
     */
    public static void updateShopDataInfo(int sort, String indicator, boolean display,
                                          boolean showNotify) {
        // Each module's info list is read without a null check, so all of them must be non-null.
        List<SzMobileShopDataModule> szMobileShopDataModules = AuthorityManager.getInstance().getShopDataModules(true);
        if (szMobileShopDataModules != null && !szMobileShopDataModules.isEmpty()) {
            for (int i = 0; i < szMobileShopDataModules.size(); i++) {
                for (int k = 0; k < szMobileShopDataModules.get(i).getSzMobileShopDataInfos().size(); k++) {
                    SzMobileShopDataInfo szMobileShopDataInfo = szMobileShopDataModules.get(i).getSzMobileShopDataInfos().get(k);
                    if (szMobileShopDataInfo.getIndicator().equalsIgnoreCase(indicator)) {
                        szMobileShopDataInfo.setDisplay(display);
                        szMobileShopDataInfo.setSort(sort);
                        // This break ends only the scan of the current module; the outer loop goes
                        // on, so a matching indicator in each later module is updated as well.
                        break;
                    }
                }
            }
            AuthorityManager.getInstance().saveShopDataModules(szMobileShopDataModules, showNotify);
        }
    }

    /**
     * 更新数据项数据，改变显示状态和排序
     */
    public static void updateShopDataInfoAll(int sort, String indicator, boolean display,
                                          boolean showNotify) {
        // Flattens every module's infos into one list. addAll copies references, so changing an
        // info in this list changes the same object inside its module, which is why the modules
        // list is what gets saved.
        List<SzMobileShopDataModule> szMobileShopDataModules = AuthorityManager.getInstance().getShopDataModules(true);
        List<SzMobileShopDataInfo> szMobileShopDataInfos = new ArrayList<>();
        if (szMobileShopDataModules != null && !szMobileShopDataModules.isEmpty()) {
            for (int i = 0; i < szMobileShopDataModules.size(); i++) {
                szMobileShopDataInfos.addAll(szMobileShopDataModules.get(i).getSzMobileShopDataInfos());
            }
        }
        if (szMobileShopDataInfos != null && !szMobileShopDataInfos.isEmpty()) {
            for (SzMobileShopDataInfo szMobileShopDataInfo : szMobileShopDataInfos) {
                if (szMobileShopDataInfo.getIndicator().equalsIgnoreCase(indicator)) {
                    szMobileShopDataInfo.setDisplay(display);
                    szMobileShopDataInfo.setSort(sort);
                    // Here the break stops at the first match across all modules combined, unlike
                    // updateShopDataInfo.
                    break;
                }

            }
            // The save is reached only when at least one info exists, whether or not any indicator
            // matched.
            AuthorityManager.getInstance().saveShopDataModules(szMobileShopDataModules, showNotify);
        }
    }

    /**
     * 更新插件数据项数据，改变显示状态和排序
     */
    public static void updatePluginInfo(int sort, String pluginCode, boolean display,
                                        boolean showNotify) {
        // Only the first plugin whose code matches case-insensitively is updated, and then the
        // whole list is saved; every plugin scanned before a match must have a non-null code.
        List<PluginInfo> pluginInfos = AuthorityManager.getInstance().getPluginInfos(true);

        if (pluginInfos != null && !pluginInfos.isEmpty()) {
            for (PluginInfo pluginInfo : pluginInfos) {
                if (pluginInfo.getPluginCode().equalsIgnoreCase(pluginCode)) {
                    pluginInfo.setDisplay(display);
                    pluginInfo.setSort(sort);
                    break;
                }
            }
            AuthorityManager.getInstance().savePluginInfos(pluginInfos, showNotify);
        }
    }


    /**
     * 重新排序 通知项
     */
    public static List<ShopNotifyModule> reorderShopNotifyItems(List<String> itemIdList,
                                                                boolean isUpdateOnlySort) {
        // Works in two modes: with a null itemIdList it renumbers the displayed items by their
        // current sort, and otherwise it assigns each listed item its position in itemIdList.
        List<ShopNotifyModule> modules = AuthorityManager.getInstance().getShopNotifyModules(true);
        if (modules != null && !modules.isEmpty()) {
            if (itemIdList == null) {
                //按已显示项的现有顺序重新计算排序
                List<ShopNotifyItem> items = new ArrayList<>();
                for (ShopNotifyModule module : modules) {
                    List<ShopNotifyItem> moduleItems = module.getShopNotifyItems();
                    if (moduleItems != null && !moduleItems.isEmpty()) {
                        for (ShopNotifyItem notifyItem : moduleItems) {
                            if (notifyItem.isDisplay()) {
                                items.add(notifyItem);
                                LogUtils.d("-wb-", "sort之前： " + notifyItem.getItemTitle() + "++ sort:" + notifyItem.getSort());
                            }

                        }
                    }
                }

                // After sorting, each displayed item receives its rank in the sorted list as its
                // new sort, which makes the displayed sorts contiguous from 0. For example,
                // displayed sorts 5, 2, 9 become 1, 0, 2. Hidden items keep their old sort.
                if (!items.isEmpty()) {
                    Collections.sort(items, new Comparator<ShopNotifyItem>() {
                        @Override
                        public int compare(ShopNotifyItem lhs, ShopNotifyItem rhs) {
                            return lhs.getSort() - rhs.getSort();
                        }
                    });

                    for (ShopNotifyModule module : modules) {
                        List<ShopNotifyItem> moduleItems = module.getShopNotifyItems();
                        if (moduleItems != null && !moduleItems.isEmpty()) {
                            for (ShopNotifyItem notifyItem1 : moduleItems) {
                                if (notifyItem1.isDisplay()) {
                                    // The rank is found with List.indexOf on the sorted list,
                                    // which compares the items with equals.
                                    int index = items.indexOf(notifyItem1);
                                    LogUtils.d("-wb-", "sort后： " + notifyItem1.getItemTitle() + "++ sort:" + index);
                                    notifyItem1.setSort(index);
                                }
                            }
                        }
                    }

                }

            } else {
                // Each item whose id appears in itemIdList gets that id's position as its sort.
                // For example, a list of b, a sets b to 0 and a to 1. Matching uses List.contains,
                // so it is case-sensitive, unlike the update methods. Unlisted items keep their
                // sort, and display flags are not touched.
                int index = -1;
                for (ShopNotifyModule module : modules) {
                    List<ShopNotifyItem> moduleItems = module.getShopNotifyItems();
                    if (moduleItems != null && !moduleItems.isEmpty()) {
                        //更新排序
                        for (ShopNotifyItem notifyItem : moduleItems) {
                            String itemId = notifyItem.getItemId();
                            LogUtils.d("-wb-", "拖动排序之前： " + notifyItem.getItemTitle() + "++ sort:" + notifyItem.getSort());
                            if (itemIdList.contains(itemId)) {
                                index = itemIdList.indexOf(itemId);
                                notifyItem.setSort(index);
                                LogUtils.d("-wb-", "拖动排序之后： " + notifyItem.getItemTitle() + "++ sort:" + index);
                            }
                        }
                    }
                }
            }
        }
        // Saves with isUpdateOnlySort as the flag, and returns the same module list it saved.
        AuthorityManager.getInstance().saveShopNotifyModules(modules, isUpdateOnlySort);
        return modules;
    }

    /**
     * 将proto数据类型转换为ShopNotifyModule数据类型
     */
    public static List<ShopNotifyModule> convertShopNotifyModules(List<WorkstationUserConfigBuf.ShopNotifyModule> shopNotifyModuleBuf) {
        // Returns null for null or empty input. Otherwise each proto module becomes a fresh entity
        // module with its items copied field by field, in input order.
        List<ShopNotifyModule> shopNotifyModules = null;
        if (shopNotifyModuleBuf != null && !shopNotifyModuleBuf.isEmpty()) {
            shopNotifyModules = new ArrayList<>();
            for (WorkstationUserConfigBuf.ShopNotifyModule module : shopNotifyModuleBuf) {
                ShopNotifyModule notifyModule = new ShopNotifyModule();
                List<WorkstationUserConfigBuf.ShopNotifyItem> notifyItemBuf = module.getItemsList();
                List<ShopNotifyItem> shopNotifyItems = new ArrayList<>();
                // Protobuf repeated-field getters return an empty list rather than null, so a
                // module without items yields an empty item list.
                for (WorkstationUserConfigBuf.ShopNotifyItem itemBuf : notifyItemBuf) {
                    ShopNotifyItem shopNotifyItem = new ShopNotifyItem();
                    shopNotifyItem.setItemId(itemBuf.getItemId());
                    shopNotifyItem.setItemTitle(itemBuf.getItemTitle());
                    shopNotifyItem.setSort(itemBuf.getSort());
                    shopNotifyItem.setDisplay(itemBuf.getDisplay());
                    shopNotifyItem.setData(itemBuf.getData());
                    shopNotifyItem.setSrc(itemBuf.getSrc());
                    shopNotifyItem.setMobileSrc(itemBuf.getMobileSrc());
                    shopNotifyItem.setProtocolId(itemBuf.getProtocolId());
                    shopNotifyItems.add(shopNotifyItem);
                }
                notifyModule.setShopNotifyItems(shopNotifyItems);
                notifyModule.setModuleId(module.getModuleId());
                notifyModule.setIcon(module.getIcon());
                notifyModule.setModuleTitle(module.getModuleTitle());
                shopNotifyModules.add(notifyModule);
            }
        }
        return shopNotifyModules;
    }

    /**
     * 将proto数据类型转换为SzMobileShopDataModule数据类型
     */
    public static List<SzMobileShopDataModule> convertShopDataModules(List<WorkstationUserConfigBuf.SzMobileShopDataModule> szMobileShopDataModuleBuf) {
        // Mirrors convertShopDataModules' counterpart for notify data: returns null for null or
        // empty input, otherwise copies each proto module and its infos field by field into new
        // entities, in input order.
        List<SzMobileShopDataModule> szMobileShopDataModules = null;
        if (szMobileShopDataModuleBuf != null && !szMobileShopDataModuleBuf.isEmpty()) {
            szMobileShopDataModules = new ArrayList<>();
            for (WorkstationUserConfigBuf.SzMobileShopDataModule modulesBuf : szMobileShopDataModuleBuf) {
                SzMobileShopDataModule module = new SzMobileShopDataModule();
                List<WorkstationUserConfigBuf.SzMobileShopDataInfo> szMobileShopDataInfoBuf = modulesBuf.getInfosList();
                List<SzMobileShopDataInfo> szMobileShopDataInfos = new ArrayList<>();
                for (WorkstationUserConfigBuf.SzMobileShopDataInfo dataInfoBuf : szMobileShopDataInfoBuf) {
                    SzMobileShopDataInfo dataInfo = new SzMobileShopDataInfo();
                    dataInfo.setName(dataInfoBuf.getName());
                    dataInfo.setYesterdayValue(dataInfoBuf.getYesterdayValue());
                    dataInfo.setIndicator(dataInfoBuf.getIndicator());
                    dataInfo.setDisplay(dataInfoBuf.getDisplay());
                    dataInfo.setDescription(dataInfoBuf.getDescription());
                    dataInfo.setSort(dataInfoBuf.getSort());
                    dataInfo.setTodayValue(dataInfoBuf.getTodayValue());
                    dataInfo.setModule(dataInfoBuf.getModule());
                    dataInfo.setStartTime(dataInfoBuf.getStartTime());
                    dataInfo.setMobileJumpLink(dataInfoBuf.getMobileJumpLink());
                    dataInfo.setDisplayNewLogo(dataInfoBuf.getDisplayNewLogo());
                    szMobileShopDataInfos.add(dataInfo);
                }
                module.setModuleId(modulesBuf.getModuleId());
                module.setModuleTitle(modulesBuf.getModuleTitle());
                module.setIcon(modulesBuf.getIcon());
                module.setSzMobileShopDataInfos(szMobileShopDataInfos);
                szMobileShopDataModules.add(module);
            }
        }
        return szMobileShopDataModules;
    }

    /**
     * 过滤已经被隐藏的数据项并排序
     */
    public static List<SzMobileShopDataInfo> filterSortedShopDataInfos(List<SzMobileShopDataInfo> szMobileShopDataInfos) {
        // Returns null for null or empty input; otherwise keeps only displayed infos and sorts
        // them ascending by sort, with ties keeping their input order.
        List<SzMobileShopDataInfo> dataInfos = null;
        if (szMobileShopDataInfos != null && !szMobileShopDataInfos.isEmpty()) {
            dataInfos = new ArrayList<>();
            for (SzMobileShopDataInfo dataInfo : szMobileShopDataInfos) {
                if (dataInfo.isDisplay()) {
                    dataInfos.add(dataInfo);
                }
            }

            if (!dataInfos.isEmpty()) {
                Collections.sort(dataInfos, new Comparator<SzMobileShopDataInfo>() {
                    @Override
                    public int compare(SzMobileShopDataInfo lhs, SzMobileShopDataInfo rhs) {
                        return lhs.getSort() - rhs.getSort();
                    }
                });
            }
        }
        return dataInfos;
    }

    /**
     * 重新排序数据项
     */
    public static List<SzMobileShopDataInfo> reorderShopDataInfos(List<String> indicatorList,
                                                                  boolean isUpdateOnlySort) {
        // Module info lists are read without a null check, so each must be non-null.
        List<SzMobileShopDataModule> shopDataModules = AuthorityManager.getInstance().getShopDataModules(true);
        // Holds the same info objects as the modules, so setting a sort here also changes the
        // module data that is saved below.
        List<SzMobileShopDataInfo> mobileShopDataInfos = new ArrayList<>();
        if (shopDataModules != null && !shopDataModules.isEmpty()) {
            for (int i = 0; i < shopDataModules.size(); i++) {
                mobileShopDataInfos.addAll(shopDataModules.get(i).getSzMobileShopDataInfos());
            }
        }

        if (mobileShopDataInfos != null && !mobileShopDataInfos.isEmpty()) {
            // A null indicatorList renumbers the displayed infos by their current sort. A list
            // assigns the sort by position.
            if (indicatorList == null) {
                //处理可见的排序问题
                List<SzMobileShopDataInfo> infos = new ArrayList<>();
                for (SzMobileShopDataInfo dataInfo : mobileShopDataInfos) {
                    if (dataInfo.isDisplay()) {
                        infos.add(dataInfo);
                    }
                }

                // When no order is given, the displayed infos are sorted and each takes its
                // zero-based rank as its new sort. Hidden infos keep their old sort.
                if (!mobileShopDataInfos.isEmpty()) {
                    Collections.sort(infos, new Comparator<SzMobileShopDataInfo>() {
                        @Override
                        public int compare(SzMobileShopDataInfo lhs, SzMobileShopDataInfo rhs) {
                            return lhs.getSort() - rhs.getSort();
                        }
                    });
                    for (SzMobileShopDataInfo dataInfo : mobileShopDataInfos) {
                        if (dataInfo.isDisplay()) {
                            dataInfo.setSort(infos.indexOf(dataInfo));
                        }
                    }
                }

            } else {
                // Listed indicators take their position in indicatorList, case-sensitively; for
                // example, a list of x, y sets x to 0 and y to 1. Infos not in the list keep their
                // sort.
                int index = -1;
                for (SzMobileShopDataInfo dataInfo : mobileShopDataInfos) {
                    String indicator = dataInfo.getIndicator();
                    if (indicatorList.contains(indicator)) {
                        index = indicatorList.indexOf(indicator);
                        dataInfo.setSort(index);
                    }
                }
            }
            // The modules, not the flat list, are saved; the sort changes reach them through the
            // shared info objects.
            AuthorityManager.getInstance().saveShopDataModules(shopDataModules, isUpdateOnlySort);
        }
        // Returns the flat info list, which is empty but not null when there are no modules or no
        // infos.
        return mobileShopDataInfos;
    }

    /**
     * 重置插件排序
     */
    public static List<PluginInfo> reorderPlugins(List<String> pluginCodeList,
                                                  boolean isUpdateOnlySort) {
        // Works like reorderShopDataInfos, except that promotion plugins never receive a new sort
        // in either mode.
        List<PluginInfo> infos = AuthorityManager.getInstance().getPluginInfos(true);

        if (infos != null && !infos.isEmpty()) {
            if (pluginCodeList == null) {
                List<PluginInfo> pluginInfos = new ArrayList<>();
                for (PluginInfo info : infos) {
                    if (info.isDisplay()) {
                        pluginInfos.add(info);
                    }
                }

                // Displayed promotion plugins still take part in the ranking but keep their own
                // sort, which can leave gaps. For example, displayed A (promotion, sort 0), B
                // (sort 3) and C (sort 1) sort to A, C, B, so C gets 1, B gets 2 and A keeps 0.
                if (!pluginInfos.isEmpty()) {
                    Collections.sort(pluginInfos, new Comparator<PluginInfo>() {
                        @Override
                        public int compare(PluginInfo lhs, PluginInfo rhs) {
                            return lhs.getSort() - rhs.getSort();
                        }
                    });

                    for (PluginInfo info : infos) {

                        if (info.isDisplay() && !info.isPromotion()) {
                            int index = pluginInfos.indexOf(info);
                            info.setSort(index);
                        }
                    }
                }

            } else {
                // Each non-promotion plugin whose code is in pluginCodeList, matched
                // case-sensitively, gets that code's position as its sort; all other plugins keep
                // theirs.
                for (PluginInfo pluginInfo : infos) {
                    String pluginCode = pluginInfo.getPluginCode();
                    if (pluginCodeList.contains(pluginCode) && !pluginInfo.isPromotion()) {
                        int index = pluginCodeList.indexOf(pluginCode);
                        pluginInfo.setSort(index);
                    }
                }
            }
            // Saves only when the plugin list is non-empty, and returns the list, which is null if
            // the manager returned null.
            AuthorityManager.getInstance().savePluginInfos(infos, isUpdateOnlySort);
        }
        return infos;
    }

    /**
     * 将对应插件标记为已授权
     */
    public static List<PluginInfo> authorizePlugin(String pluginCode,
                                                   boolean isUpdateOnlySort) {
        // pluginCode must be non-null, because equalsIgnoreCase is called on it. Null entries are
        // skipped, only the first match gets its authorize flag set to 1, and the list is saved
        // whether or not anything matched.
        List<PluginInfo> infos = AuthorityManager.getInstance().getPluginInfos(true);

        if (infos != null && !infos.isEmpty()) {
            for (PluginInfo info : infos) {
                if (info != null && pluginCode.equalsIgnoreCase(info.getPluginCode())) {
                    info.setIsAuthorize(1);
                    break;
                }
            }
            AuthorityManager.getInstance().savePluginInfos(infos, isUpdateOnlySort);
        }
        return infos;
    }

    /**
     * Produces, in input order, the item id list that reorderShopNotifyItems accepts; null or
     * empty input gives an empty list.
     */
    public static List<String> extractNotifyItemIds(List<ShopNotifyItem> itemList) {
        List<String> itemIdList = new ArrayList<>();
        if (itemList != null && !itemList.isEmpty()) {
            for (ShopNotifyItem notifyItem : itemList) {
                itemIdList.add(notifyItem.getItemId());
            }
        }
        return itemIdList;
    }

    /**
     * Produces, in input order, the indicator list that reorderShopDataInfos accepts; null or
     * empty input gives an empty list.
     */
    public static List<String> extractShopDataIndicators(List<SzMobileShopDataInfo> szMobileShopDataInfos) {
        List<String> indicatorList = new ArrayList<>();
        if (szMobileShopDataInfos != null && !szMobileShopDataInfos.isEmpty()) {
            for (SzMobileShopDataInfo dataInfo : szMobileShopDataInfos) {
                indicatorList.add(dataInfo.getIndicator());
            }
        }
        return indicatorList;
    }

    /**
     * Produces, in input order, the plugin code list that reorderPlugins accepts; null or empty
     * input gives an empty list.
     */
    public static List<String> extractPluginCodes(List<PluginInfo> pluginInfos) {
        List<String> codeList = new ArrayList<>();
        if (pluginInfos != null && !pluginInfos.isEmpty()) {
            for (PluginInfo info : pluginInfos) {
                codeList.add(info.getPluginCode());
            }
        }
        return codeList;
    }

    /**
     * A section row for the notify list: the three-argument constructor makes a header row, and
     * the single-item constructor makes an item row wrapping one ShopNotifyItem.
     */
    public static class ShopNoticeModuleWrapper extends SectionEntity<ShopNotifyItem> {
        /**
         * moduleId and moduleSort are filled only through setModuleParam, which
         * buildNoticeModuleWrappers calls on header rows only.
         */
        public String moduleId;
        public long moduleSort;
        public String desc;
        /**
         * Set by buildNoticeModuleWrappers on the last item row of each module.
         */
        public boolean isHideLine;

        public ShopNoticeModuleWrapper(boolean isHeader, String header, String desc) {
            super(isHeader, header);
            this.desc = desc;
        }
        public void setModuleParam(long moduleSort, String moduleId){
            this.moduleSort = moduleSort;
            this.moduleId = moduleId;
        }
        /**
         * False when desc is null or empty, which is the case for item rows and for every header
         * after the first.
         */
        public boolean hasDesc() {
            return !TextUtils.isEmpty(this.desc);
        }

        /**
         * Item rows leave desc null, so hasDesc returns false for them.
         */
        public ShopNoticeModuleWrapper(ShopNotifyItem item) {
            super(item);
        }
    }

    /**
     * A section row for the plugin list; the header constructor carries a title and an optional
     * desc, and the item constructor wraps one PluginInfo.
     */
    public static class PluginWrapper extends SectionEntity<PluginInfo> {
        public String desc;
        public boolean isHideLine;

        public PluginWrapper(boolean isHeader, String header, String desc) {
            super(isHeader, header);
            this.desc = desc;
        }

        public PluginWrapper(PluginInfo PluginInfo) {
            super(PluginInfo);
        }

        public boolean hasDesc() {
            return !TextUtils.isEmpty(this.desc);
        }
    }

    /**
     * A section row for shop data; buildShopDataWrappers sets isHideBar only on the first header,
     * and sets isHideLine on every header and on the first data row of each module.
     */
    public static class ShopDataWrapper extends SectionEntity<SzMobileShopDataInfo> {

        public boolean isHideLine;
        public boolean isHideBar;

        public ShopDataWrapper(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public ShopDataWrapper(SzMobileShopDataInfo szMobileShopDataInfo) {
            super(szMobileShopDataInfo);
        }
    }

    /**
     * 将proto数据类型转换为PluginInfo数据类型
     */
    public static List<PluginInfo> convertNpPluginInfos(List<NpPluginBuf.NpPluginInfoItem> npPluginInfoBufs) {
        // Returns null for null or empty input, and an empty list when no item passes the position
        // filter. Null items are skipped.
        List<PluginInfo> pluginInfos = null;
        if (npPluginInfoBufs != null && !npPluginInfoBufs.isEmpty()) {
            pluginInfos = new ArrayList<>();
            PluginInfo pluginInfo = null;
            for (NpPluginBuf.NpPluginInfoItem infoItem : npPluginInfoBufs) {
                if (infoItem != null) {
                    String position = infoItem.getPluginPosition();
                    // ViewUtils.isNumeric guards parseInt here, so a non-numeric position drops
                    // the item instead of reaching the parse.
                    if (!TextUtils.isEmpty(position) && ViewUtils.isNumeric(position)) {
                        int _position = Integer.parseInt(position);
                        // Only positions 1 and 5 are kept, and every other position is dropped. A
                        // new PluginInfo is created for each kept item, although the variable is
                        // declared outside the loop.
                        if (_position == 1 || _position == 5) {
                            pluginInfo = new PluginInfo();
                            pluginInfo.setPluginCode(infoItem.getPluginCode());
                            pluginInfo.setPluginName(infoItem.getPluginName());
                            pluginInfo.setCategoryName(infoItem.getCategoryName());
                            pluginInfo.setIconUrl(infoItem.getIconUrl());
                            pluginInfo.setOrderPlugin(infoItem.getOrderPlugin());
                            pluginInfo.setIsAuthorize(infoItem.getIsAuthorize());
                            pluginInfo.setPluginVersion(infoItem.getPluginVersion());
                            pluginInfo.setCategoryVisible(infoItem.getCategoryVisible());
                            pluginInfo.setIsExpired(infoItem.getIsExpired());
                            pluginInfo.setCategoryDescribe(infoItem.getCategoryDescribe());
                            pluginInfo.setDisplay(infoItem.getDisplay());
                            pluginInfo.setCreated(infoItem.getCreated());
                            pluginInfo.setStartTime(infoItem.getStartTime());
                            pluginInfo.setCategoryIndex(infoItem.getCategoryIndex());
                            pluginInfo.setCategoryCode(infoItem.getCategoryCode());
                            pluginInfo.setPluginPosition(infoItem.getPluginPosition());
                            pluginInfo.setId(infoItem.getId());
                            pluginInfo.setVisible(infoItem.getVisible());
                            pluginInfo.setVersionCode(infoItem.getVersionCode());
                            pluginInfo.setDevType(infoItem.getDevType());
                            pluginInfo.setSort(infoItem.getSort());
                            pluginInfo.setPromotion(infoItem.getIsPromotion());
                            pluginInfos.add(pluginInfo);
                        }
                    }

                }
            }
        }
        return pluginInfos;
    }

    /**
     * Returns null for null or empty input. Only id, title and display are copied, and null protos
     * are skipped.
     */
    public static List<WorkbenchItem> convertWorkbenchItems(List<WorkstationUserConfigBuf.WorkbenchItem> protos) {
        List<WorkbenchItem> items = null;
        if (protos != null && !protos.isEmpty()) {
            items = new ArrayList<>();
            for (WorkstationUserConfigBuf.WorkbenchItem itemProto : protos) {
                if (itemProto != null) {
                    WorkbenchItem item = new WorkbenchItem();
                    item.setItemId(itemProto.getItemId());
                    item.setItemTitle(itemProto.getItemTitle());
                    item.setDisplay(itemProto.getDisplay());
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 更新对应项显示状态，找到时才保存
     *
     * @param itemId
     * @param display
     */
    public static void updateWorkbenchItemDisplay(String itemId, boolean display) {
        // Items with a null or empty id are skipped. The save, which always passes true, happens
        // only once a match is found, and the method returns right after updating that first
        // match.
        List<WorkbenchItem> items = AuthorityManager.getInstance().getWorkbenchItems(true);
        if (items != null && !items.isEmpty()) {
            for (WorkbenchItem item : items) {
                if (item != null) {
                    String iItemId = item.getItemId();
                    if (!TextUtils.isEmpty(iItemId) && iItemId.equalsIgnoreCase(itemId)) {
                        item.setDisplay(display);
                        AuthorityManager.getInstance().saveWorkbenchItems(items, true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 对集合进行过滤获取可见的，并排序
     */
    public static List<PluginInfo> filterDisplayPlugins(List<PluginInfo> originals) {
        // Returns null for null or empty input. It also writes pluginType on every input plugin,
        // including ones it drops: 2 for promotion plugins and 0 for the rest.
        List<PluginInfo> infos = null;
        if (originals != null && !originals.isEmpty()) {
            infos = new ArrayList<>();
            for (PluginInfo seInfo : originals) {
                if (seInfo.isPromotion()) {
                    seInfo.setPluginType(2);
                } else {
                    seInfo.setPluginType(0);
                }

                String pstion = seInfo.getPluginPosition();
                // A non-empty position goes to Integer.parseInt without a numeric check, so it
                // must parse. Kept plugins have a non-empty position other than 5 and are
                // displayed.
                if (!TextUtils.isEmpty(pstion) && Integer.parseInt(pstion) != 5 && seInfo.isDisplay()) {
                    infos.add(seInfo);
                }
            }

            if (!infos.isEmpty()) {
                Collections.sort(infos, new Comparator<PluginInfo>() {
                    @Override
                    public int compare(PluginInfo lhs, PluginInfo rhs) {
                        return lhs.getSort() - rhs.getSort();
                    }
                });

                //排序后第一个非推广项设为类型1
                for (PluginInfo first : infos) {
                    if (first != null && !first.isPromotion()) {
                        first.setPluginType(1);
                        break;
                    }
                }
            }
        }
        return infos;
    }

    /**
     * 按分类对插件分组，并按分类索引排序
     */
    public static List<PluginCategoryItem> groupPluginsByCategory(List<PluginInfo> originals) {
        //根据categoryCode来分组 并排序
        List<PluginCategoryItem> items = null;
        if (originals != null && !originals.isEmpty()) {
            // The distinct category codes in first-seen order; this order fixes the output order
            // before the index sort below, which is stable.
            List<String> operCodes = new ArrayList<>();
            //取出原始数据的分类 categoryCode，过滤重复的
            for (PluginInfo entryModule : originals) {
                //跳过推广项
                if (entryModule.isPromotion()) continue;
                String operCode = entryModule.getCategoryCode();
                // equalsIgnoreCase is called on the code, so every non-promotion plugin must have
                // a non-null category code. The code 100019 is always left out.
                if (!operCodes.contains(operCode) && !operCode.equalsIgnoreCase("100019")) {
                    operCodes.add(operCode);
                }
            }
            if (!operCodes.isEmpty()) {
                items = new ArrayList<>();
                for (String operCode : operCodes) {
                    PluginCategoryItem item = new PluginCategoryItem();
                    List<PluginInfo> _temMdules = new ArrayList<>();
                    // Collects the non-promotion plugins with this category code whose position is
                    // non-empty and not 5; that position must parse as an int.
                    for (PluginInfo entryModule : originals) {
                        if (entryModule != null && !entryModule.isPromotion()) {
                            String pstion = entryModule.getPluginPosition();
                            if (!TextUtils.isEmpty(pstion) && Integer.parseInt(pstion) != 5) {
                                if (operCode.equalsIgnoreCase(entryModule.getCategoryCode())) {
                                    _temMdules.add(entryModule);
                                    // Name and index are overwritten by each match, so the
                                    // category takes them from the last matching plugin.
                                    item.setCategoryName(entryModule.getCategoryName());
                                    item.setCategoryIndex(entryModule.getCategoryIndex());
                                }
                            }
                        }
                    }
                    // A category whose plugins were all filtered out is dropped, so the result can
                    // be an empty list even though codes were found; it is null only when the
                    // input is empty or no codes were collected.
                    if (!_temMdules.isEmpty()) {
                        item.setPluginInfoItems(_temMdules);
                        items.add(item);
                    }
                }

                if (!items.isEmpty()) {
                    //按分类索引排序
                    Collections.sort(items, new Comparator<PluginCategoryItem>() {
                        @Override
                        public int compare(PluginCategoryItem lhs, PluginCategoryItem rhs) {
                            // Categories sort ascending by categoryIndex; equal indices keep
                            // first-seen code order.
                            return lhs.getCategoryIndex() - rhs.getCategoryIndex();
                        }
                    });
                }
            }
        }
        return items;
    }


    /**
     * 缓存数据
     *
     * @param dataType
     * @param dataInfoList
     */
    public static void cacheData(int dataType, Object dataInfoList) {
        // A null object is ignored. A dataType outside 0 to 5 leaves the type name null, so
        // buildCacheKey returns an empty key and nothing is saved, except for dataType 4.
        if (dataInfoList != null) {
            String cacheDataType = null;
            switch (dataType) {
                case 0:
                    cacheDataType = "type_work_banch";
                    break;
                case 1:
                    cacheDataType = "type_shop_notify";
                    break;
                case 2:
                    cacheDataType = "type_shop_data";
                    break;
                case 3:
                    cacheDataType = "type_plugin";
                    break;
                case 4:
                    cacheDataType = "type_ad";
                    break;
                case 5:
                    cacheDataType = "type_sz_shop_data";
                    break;
                default:
                    break;
            }

            // For dataType 1 and current account A, the key is A_type_shop_notify.
            String key = buildCacheKey(dataType, cacheDataType);
            if (!TextUtils.isEmpty(key)) {
                ImageUtils.saveObject(App.getInstance(), key, dataInfoList);
            }
        }

    }

    /**
     * 获取缓存的数据
     *
     * @param dataType
     */
    public static Object loadCachedData(int dataType) {
        // Must use the same dataType-to-name mapping as cacheData, or keys will not match. It
        // returns null when the key is empty, for example when no account is set, and the caller
        // casts the result.
        Object cacheData = null;
        String cacheDataType = null;
        switch (dataType) {
            case 0:
                cacheDataType = "type_work_banch";
                break;
            case 1:
                cacheDataType = "type_shop_notify";
                break;
            case 2:
                cacheDataType = "type_shop_data";
                break;
            case 3:
                cacheDataType = "type_plugin";
                break;
            case 4:
                cacheDataType = "type_ad";
                break;
            case 5:
                cacheDataType = "type_sz_shop_data";
                break;
            default:
                break;
        }
        String key = buildCacheKey(dataType, cacheDataType);
        if (!TextUtils.isEmpty(key)) {
            cacheData = ImageUtils.readObject(App.getInstance(), key);
        }
        return cacheData;
    }

    /**
     * 构建缓存数据Key
     *
     * @param dataType      数据类型
     * @param cacheDataType 缓存类型
     */
    private static String buildCacheKey(int dataType, String cacheDataType) {
        // For dataType 4 the key is the type name alone, so that cache is shared across accounts.
        // Every other type needs both a non-empty account and a type name, and yields an empty
        // string otherwise, which the callers treat as "do not cache".
        StringBuffer keyBuffer = new StringBuffer();
        if (dataType == 4) {
            keyBuffer.append(cacheDataType);
        } else {
            //需要登录账号
            String account = AccountHelper.getCurrentAccount(App.getInstance());
            //拼装Key
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(cacheDataType)) {
                keyBuffer.append(account).append("_").append(cacheDataType);
            }
        }
        return keyBuffer.toString();
    }


    /**
     * 发起网络获取数据请求
     *
     * @param applyType
     * @param applyInfo
     */
    public static void postProtocolRequest(int applyType, Object applyInfo) {
        // A null applyInfo sends nothing. The payload travels in an empty anonymous subclass of
        // ProtocolPacket.
        if (applyInfo != null) {
            NetEvent netEvent = new NetEvent();
            netEvent.packet = new ProtocolPacket() {

            };
            // -1 marks "no protocol". It is replaced only for applyType 0 to 4, which map to 241,
            // 238, 239, 240 and 242 in that order.
            netEvent.protocolId = -1;

            netEvent.packet.payload = applyInfo;
            switch (applyType) {
                case 0:
                    netEvent.protocolId = 241;
                    break;
                case 1:
                    netEvent.protocolId = 238;
                    break;
                case 2:
                    netEvent.protocolId = 239;
                    break;
                case 3:
                    netEvent.protocolId = 240;
                    break;
                case 4:
                    netEvent.protocolId = 242;
                    break;
                default:
                    break;
            }

            // An applyType outside 0 to 4 keeps -1, so no request is sent.
            if (netEvent.protocolId != -1)
                ImageUploader.getInstance().sendRequest(netEvent);
        }
    }

    /**
     * 查找对应功能插件 通过pluginCode
     *
     * @param pluginCode
     */
    public static PluginInfo findPluginByCode(String pluginCode) {
        // A null or empty code returns null without reading the plugins. Otherwise it returns the
        // first non-null plugin whose code matches case-insensitively, or null if none matches.
        if (!TextUtils.isEmpty(pluginCode)) {
            List<PluginInfo> pluginInfos = AuthorityManager.getInstance().getPluginInfos(true);
            if (pluginInfos != null && !pluginInfos.isEmpty()) {
                for (PluginInfo pinfo : pluginInfos) {
                    if (pinfo != null) {
                        if (pluginCode.equalsIgnoreCase(pinfo.getPluginCode())) {
                            return pinfo;
                        }
                    }
                }
            }
        }
        return null;
    }
}
