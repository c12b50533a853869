/*
 * A single shared no-argument function that does nothing when called.
 */
package jd.dd.waiter.v3.todo

private object PreviewFilterTabAction : () -> Unit {
  override fun invoke() = Unit
}
