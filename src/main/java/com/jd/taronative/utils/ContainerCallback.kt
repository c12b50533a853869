/*
 * Callback interface whose single method hands an implementer a TNContainer.
 */
package com.jd.taronative.utils

import com.jd.taronative.api.TNContainer

interface ContainerCallback {
    fun bindContainer(container: TNContainer)
}
