/*
 * Receives JmRiskAbility's outcome: a success token, or a failure code and message.
 */
package com.obdanor.ability.riskhandle

interface RiskHandleListener {
    fun onHandleSuccess(data: String)
    fun onHandleFailed(code: Int, msg: String)
}
