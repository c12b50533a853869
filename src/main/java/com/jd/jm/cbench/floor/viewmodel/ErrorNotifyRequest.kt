/*
 * Describes the notification API call for ApiManager. The endpoint name, version and login
 * requirement come from the constructor, the body is built by the owning view model from its
 * source, and getType supplies the Gson response type.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.meltatix.net.dsm.http.ApiRequest

class ErrorNotifyRequest(
    @JvmField
    val api: String,
    @JvmField
    val version: String,
    private val login: Boolean,
    val vm: ErrorNotifyVM,
) : ApiRequest<kotlin.collections.List<com.jd.jm.cbench.entity.InspireNotificationItem>>(
) {
    override fun getApi(): String = api
    override fun getVersion(): String = version
    override fun needLogin(): Boolean = login

    override fun getType(): java.lang.reflect.Type {
        return ErrorNotifyRequestType().type
    }

    override fun getBody(): String = vm.buildRequestBody(vm.from)
}
