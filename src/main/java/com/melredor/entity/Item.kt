/*
 * Wraps a nullable ArrayList of ShopDataItem; serializing needs every element serializable.
 */
package com.melredor.entity

import java.io.Serializable
import java.util.ArrayList

data class Item(
    val itemList : ArrayList<ShopDataItem>?
) : Serializable
