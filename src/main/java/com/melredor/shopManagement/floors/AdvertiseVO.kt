/*
 * Serializable record of an id, an image URL, an api and a param, each nullable.
 */
package com.melredor.shopManagement.floors

import java.io.Serializable

data class AdvertiseVO(val id: Long?, val imageUrl: String?, val api: String?,val param:String?): Serializable
