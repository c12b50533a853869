/*
 * Pairs the current account with a snapshot list whose changes Compose observes.
 */
package com.meltatix.login.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class AccountListState(val crtAccount: AccountItem) {

        var accounts: SnapshotStateList<AccountItem> = mutableStateListOf()
}
