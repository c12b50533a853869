/*
 * Holds one non-null language string read from a response.
 */
package jd.dd.network.response

class GetClientLanguageResponse(
    val lang: String
)
