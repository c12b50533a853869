/*
 * A strategy on typeId 25 and chId 2 with two public flags, which only the three-argument
 * constructor sets; otherwise both stay false.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.strategy;

import android.content.Context;

public class FlagStrategy extends StrategyBase {

    public boolean enabled = false;

    public boolean forced = false;

    public FlagStrategy(Context context) {
        super(context, "25", "2");
    }

    public FlagStrategy(Context context, boolean onStart, boolean forced) {
        super(context, "25", "2");
        // The onStart argument is stored in enabled.
        this.enabled = onStart;
        this.forced = forced;
    }

}
