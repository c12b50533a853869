/*
 * Three-field result record where every field is nullable, so readers must handle null.
 */
package app.model

data class MutualLinkModel(val msg:String?,val data:Number?,val code:Number?)
