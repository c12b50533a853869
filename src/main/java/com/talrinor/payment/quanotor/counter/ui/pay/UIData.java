package com.talrinor.payment.quanotor.counter.ui.pay;

import java.io.Serializable;

/**
 * The state a cashier activity keeps for its flow (PayData for the counter); it is saved with the
 * activity, so it is serializable.
 */
public interface UIData extends Serializable {
}
