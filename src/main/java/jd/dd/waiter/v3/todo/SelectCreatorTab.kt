/*
 * Binds one fixed creator tab to a setter, so each call applies that same tab.
 */
package jd.dd.waiter.v3.todo

import jd.dd.model.CreatorTab

private class SelectCreatorTab(
  private val setCreatorTab: (CreatorTab) -> Unit,
  private val tab: CreatorTab,
) : () -> Unit {
  override fun invoke() {
    setCreatorTab.invoke(tab)
  }
}
