package com.talrinor.payment.quanotor.core.ui;

/**
 * Marks a fragment that is itself a loading page: while only such pages (and splashes) are on the
 * stack, the activity shows no loading of its own.
 */
public interface ILoading {
}
