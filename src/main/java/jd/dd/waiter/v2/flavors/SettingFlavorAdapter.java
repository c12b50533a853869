package jd.dd.waiter.v2.flavors;

/**
 * The settings page's flavor defaults; a flavor overrides what it turns on.
 */
public abstract class SettingFlavorAdapter implements ISettingFlavor {

    @Override
    public boolean isRemindEnable() {
        return false;
    }

    @Override
    public boolean isExclusiveEnable() {
        return false;
    }
}
