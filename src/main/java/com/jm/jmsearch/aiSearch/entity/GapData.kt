/*
 * Holds one float height and is Serializable, so Java serialization can carry it.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class GapData(val height: Float) : Serializable
