/*
 * Holds the serializable title, body, icon text, button label and button link for one card.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class PersonalOpenShop(
    val title: String,
    val mainText: String,
    val iconText: String,
    val btnText: String,
    val btnUrl: String
) : Serializable
