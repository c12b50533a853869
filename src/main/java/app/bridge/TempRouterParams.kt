package app.bridge

data class TempRouterParams(
    val type: Int,
    val module: String? = null,
    val pathOrApi: String?,
    val params: MutableMap<String, Any?>?
) {
    // Type 1 always uses pathOrApi; other types prefer the module.
    fun resolvePath(): String? {
        // Type 1 ignores module; other types fall back to pathOrApi only when module is null.
        return if (type == 1) {
            pathOrApi
        } else {
            module ?: pathOrApi
        }
    }
}
