/*
 * Holds one shared constant, FLOOR_LIMIT, set to 19.
 */
package com.jd.jm.cbench.activity

object FloorConstants {

    const val FLOOR_LIMIT = 19

}
