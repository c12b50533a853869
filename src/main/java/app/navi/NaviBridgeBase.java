/*
 * Abstract base for a bridge plugin that also takes navigation callbacks; every subclass reports
 * the fixed name NAME.
 */
package app.navi;

import com.jd.libs.jdmbridge.base.base.BridgePlugin;

public abstract class NaviBridgeBase implements BridgePlugin, NaviCallback {

    /**
     * JSB机制：native组件注册名称
     */
    public static final String NAME = "MobileNavi";

    @Override
    public String getName() {
        return NAME;
    }

}
