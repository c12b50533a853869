package com.talrinor.payment.quanotor.counter.ui.protocol;

import androidx.annotation.Nullable;

import com.branorio.lib.event.JPDataEvent;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

/**
 * Asks the cashier's navigation to open the list of a card type's protocols (event 14).
 */
public class JPPProtocolListEvent extends JPDataEvent<List<LocalPayConfig.QuickCardProtocol>> {

    public JPPProtocolListEvent(@Nullable String source, @Nullable List<LocalPayConfig.QuickCardProtocol> protocols) {
        super(14, source, protocols);
    }
}
