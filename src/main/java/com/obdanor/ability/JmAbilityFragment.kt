/*
 * A headless Fragment that runs one activity-result request. create stores the AbilityRequest,
 * onCreate registers a launcher from its contract, and onResume launches it with the request's
 * input. When the result arrives, the request's callback runs and the fragment removes itself.
 * onDestroy unregisters the launcher.
 */
package com.obdanor.ability

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import logging.Logger3

class JmAbilityFragment<I, O> : Fragment() {
    private var contract: AbilityRequest<I, O>? = null
    private var launcher: ActivityResultLauncher<I>? = null
    /**
     * Guards against a second launch when the fragment resumes again before the result arrives.
     */
    private var launched = false

    fun getContract(): AbilityRequest<I, O>? {
        return contract
    }

    fun setContract(abilityRequest: AbilityRequest<I, O>?) {
        contract = abilityRequest
    }

    private class ResultCallback<I, O>(
        private val request: AbilityRequest<I, O>,
        private val fragment: JmAbilityFragment<I, O>,
    ) :
        ActivityResultCallback<O> {
        override fun onActivityResult(result: O) {
            try {
                request.resultCallback.onActivityResult(result)
            } catch (e: Exception) {
                Logger3.logError(throwable = e)
            }
            fragment.dismiss()
        }
    }

    companion object {
        fun <I, O> create(activityResultContract: AbilityRequest<I, O>): JmAbilityFragment<I, O> {
            val fragment = JmAbilityFragment<I, O>()
            fragment.setContract(activityResultContract)
            return fragment
        }
    }

    fun dismiss() {
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where commit() would throw IllegalStateException.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registration before the fragment reaches STARTED. With a null
        // contract, the launcher stays null and onResume launches nothing.
        contract?.let { contract ->
            launcher = registerForActivityResult(
                contract.createContract(),
                ResultCallback(contract, this@JmAbilityFragment)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        launcher?.unregister()
    }

    /**
     * Launching runs on the first resume only, so the request does not start again if the fragment
     * resumes before it is dismissed.
     */
    override fun onResume() {
        super.onResume()
        if (launched) return
        contract?.let { contract ->
            launcher?.let { launcher ->
                launched = true
                launcher.launch(contract.createInput())
            }
        }
    }
}
