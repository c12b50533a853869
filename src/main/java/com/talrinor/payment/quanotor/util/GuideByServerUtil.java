/*
 * Sends the flow to the next step named by server guide info, using the strategy
 * `GuideStrategyFactory` returns for `getNextStep()`.
 */
package com.talrinor.payment.quanotor.util;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.serverguide.GuideStrategy;
import com.talrinor.payment.quanotor.serverguide.GuideStrategyFactory;

public class GuideByServerUtil {
    /*引导跳转至支付流程*/
    public static void toGuideFragment(int recordKey, ServerGuideInfo guideInfo, CPPayInfo payInfo) {
        GuideStrategy strategy = GuideStrategyFactory.getGuideStrategy(guideInfo.getNextStep());
        // When no strategy matches the step, nothing is navigated and only a log entry is written.
        if (strategy != null) {
            strategy.toGuideFragment(recordKey, guideInfo, payInfo);
        } else {
            BuryManager.getEllaRia().i("GUIDEBYSERVERUTIL_ERROR", "GuideByServerUtil toGuideFragment() guideStrategy is null");
        }
    }
}
