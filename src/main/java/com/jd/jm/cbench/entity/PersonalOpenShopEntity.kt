/*
 * Serializable wrapper whose single field carries one PersonalOpenShop under the
 * personal_open_shop_app name.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class PersonalOpenShopEntity(val personal_open_shop_app: PersonalOpenShop) : Serializable
