package transformer

import com.meltatix.transform.base.BaseTransformer
import com.obdanor.model.RecentUseBizNodeResp
import plugin.RecentUseBizNodeViewBean

/**
 * Turns a recently used plugin of the server's answer (getRecentUseBizNodeList) into its view bean:
 * service code, name and icon, each checked and empty when the server leaves it out.
 */
class PluginTransformer : BaseTransformer<RecentUseBizNodeResp, RecentUseBizNodeViewBean>() {

    override fun transform(response: RecentUseBizNodeResp): RecentUseBizNodeViewBean =
        RecentUseBizNodeViewBean(
            checkField(stringChecker, response.serviceCode, "serviceCode"),
            checkField(stringChecker, response.serviceName, "serviceName"),
            checkField(stringChecker, response.iconUrl, "iconUrl"),
        )
}
