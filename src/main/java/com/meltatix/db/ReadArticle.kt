package com.meltatix.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "READ_ARTICLE")
data class ReadArticle(
    val articleId: Long
) {
    /**
     * rowId is the only key, so REPLACE never merges rows with the same articleId.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
    var read: Boolean = false
}
