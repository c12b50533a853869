package com.talrinor.payment.quanotor.event;

/**
 * Marks the cashier's event handlers (navigation, settings and their queries), which take the
 * events the pages post on the SDK's event bus.
 */
public interface JPPEventDefinition {
}
