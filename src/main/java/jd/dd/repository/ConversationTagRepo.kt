/*
 * Declares a top-level string constant naming a batch negative-review query function.
 */
package jd.dd.repository

const val FUN_ID_BATCH_QUERY_NEGATIVE_REVIEW: String = "batchQueryNegativeReview"
