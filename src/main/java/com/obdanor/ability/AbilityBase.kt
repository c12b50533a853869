/*
 * Gives every ability interface one inherited way to start a request: a fragment built from it
 * replaces the activity's content view.
 */
package com.obdanor.ability

import androidx.fragment.app.FragmentActivity

interface AbilityBase {
    fun <I, O> launchContract(fragmentActivity: FragmentActivity, contract: AbilityRequest<I, O>) {
        fragmentActivity.supportFragmentManager
            .beginTransaction()
            .replace(
                android.R.id.content,
                JmAbilityFragment.create(contract)
            )
            .commitAllowingStateLoss()
    }
}
