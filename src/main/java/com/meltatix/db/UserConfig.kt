/*
 * Room row for one named config of one user. Only userIdentify and configName take part in
 * data-class equality.
 */
package com.meltatix.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "USER_CONFIG")
data class UserConfig(
    val userIdentify: String,
    val configName: String
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
    var note: String? = null
    var priority: Int = 0
    var timestamp: Long = 0
    var enabled: Boolean = false
    var ratio: Float = 0f
}
