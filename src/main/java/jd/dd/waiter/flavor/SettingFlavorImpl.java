/*
 * Turns the settings reminder option on and the exclusive option off by returning fixed values.
 */
package jd.dd.waiter.flavor;

import jd.dd.waiter.v2.flavors.SettingFlavorAdapter;

/**
 * 设置页的UI Flavor ImplAdapter
 */

public class SettingFlavorImpl extends SettingFlavorAdapter {

    @Override
    public boolean isRemindEnable() {
        return true;
    }

    @Override
    public boolean isExclusiveEnable(){
        return false;
    }

}
