package jd.dd.waiter.ui.exclusive;

import jd.dd.dependency.IJMConfigProvider;
import jd.dd.waiter.AppConfig;

/**
 * The exclusive-customer feature's settings (written from its callers, the chat list's loaders): whether it is on
 * and the page of the shop's exclusive customers, both from the host's remote configuration (section
 * "exclusiveCustomer"); off when the host gives no configuration.
 */
public final class ExclusiveHelper {

    private static final String SECTION = "exclusiveCustomer";
    private static final ExclusiveHelper INSTANCE = new ExclusiveHelper();

    private ExclusiveHelper() {
    }

    public static ExclusiveHelper getInstance() {
        return INSTANCE;
    }

    public boolean exclusiveSwitch() {
        IJMConfigProvider provider = AppConfig.getInst().mJMConfigProvider;
        return provider != null && provider.getSwitchAsBoolean(SECTION, "isOpen", false);
    }

    public String getExclusiveUrl() {
        IJMConfigProvider provider = AppConfig.getInst().mJMConfigProvider;
        return provider == null ? "" : provider.getConfig(SECTION, "url", "");
    }
}
