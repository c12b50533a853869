/*
 * A strategy bound to typeId 25 and chId 1, with no behavior beyond StrategyBase.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.strategy;

import android.content.Context;

public class DefaultStrategy extends StrategyBase {
    public DefaultStrategy(Context context) {
        super(context, "25", "1");
    }
}
