package com.talrinor.payment.quanotor.serverguide;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;

/**
 * How the cashier goes on for one next step that the server guides a pay answer to.
 */
public interface GuideStrategy {
    void toGuideFragment(int record, ServerGuideInfo guideInfo, CPPayInfo payInfo);
}
