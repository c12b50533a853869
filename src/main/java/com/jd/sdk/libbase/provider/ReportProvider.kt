/*
 * Reports one event made of its act, pin, info and opt strings and a key map.
 */
package com.jd.sdk.libbase.provider

interface ReportProvider : ServiceProvider {

    fun report(
        act: String?,
        pin: String?,
        info: String?,
        opt: String?,
        keys: HashMap<String, String>
    );
}
