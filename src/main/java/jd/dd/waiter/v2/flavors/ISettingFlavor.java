package jd.dd.waiter.v2.flavors;

/**
 * The settings page's flavor hooks (UiFlavorsManager.createSettingFlavor gives the registered one).
 */
public interface ISettingFlavor {

    boolean isRemindEnable();

    boolean isExclusiveEnable();
}
