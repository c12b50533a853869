/*
 * Java-serializable holder of an SPU's id, name and image URL, each nullable.
 */
package com.obdanor.entity

import java.io.Serializable

data class SpuData(val spuId: Long?, val spuName: String?, val imgUrl: String?): Serializable
