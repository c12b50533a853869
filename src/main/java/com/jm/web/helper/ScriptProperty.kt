/*
 * Exposes ScriptHolder's script as a mutable property reference whose get and set read and write
 * it on the receiver.
 */
package com.jm.web.helper

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ScriptProperty(receiver: ScriptHolder) : MutablePropertyReference0Impl(
    receiver, ScriptHolder::class.java, "script", "getScript()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as ScriptHolder).script

    override fun set(value: Any?) {
        (receiver as ScriptHolder).script = value as String
    }

}
