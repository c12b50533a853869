/*
 * Room DAO for READ_ARTICLE rows, with inserts, deletes and lookups by articleId.
 */
package com.meltatix.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReadArticleDao {
    /**
     * REPLACE matches only on rowId. A new ReadArticle has rowId 0 and gets a fresh id, so
     * inserting the same articleId twice adds two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg readArticles: ReadArticle)

    @Delete
    fun delete(readArticle: ReadArticle)

    @Query("DELETE FROM READ_ARTICLE")
    fun deleteAll()

    /**
     * Which row comes first is not fixed, because there is no ORDER BY.
     */
    @Query("SELECT * FROM READ_ARTICLE LIMIT 1")
    fun findFirst(): ReadArticle?

    @Query("SELECT * FROM READ_ARTICLE WHERE articleId=:id LIMIT 1")
    fun findByArticleId(id: Long): ReadArticle//注意，这个是articleId，rowId是主键

    @Query("SELECT * FROM READ_ARTICLE")
    fun getAll(): List<ReadArticle>?

    @Query("SELECT count(*) FROM READ_ARTICLE")
    fun getCount(): Int
}
