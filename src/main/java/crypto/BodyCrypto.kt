// Stand-in for the DSM gateway SDK's body and query encryption (not served by any registry).
// It packs the values as Base64 of their JSON, which the server stand-in in stubs/server unpacks.
package crypto

import android.content.Context
import android.util.Base64
import org.json.JSONObject

object BodyCrypto {
    @JvmStatic
    fun encryptBody(context: Context, params: Map<String, String>): String? = pack(params)

    @JvmStatic
    fun encryptQuery(context: Context, params: Map<String, String>): String? = pack(params)

    private fun pack(params: Map<String, String>): String =
        Base64.encodeToString(JSONObject(params).toString().toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
}
