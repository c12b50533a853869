package com.jd.sdk.imlogic.account;

import com.jd.sdk.imcore.account.AccountManager;

/**
 * 管理多个 Waiter
 */
public class WaiterManager extends AccountManager<Waiter> {
}
