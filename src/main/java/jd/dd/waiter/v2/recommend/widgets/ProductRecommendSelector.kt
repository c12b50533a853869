/*
 * A process-wide singleton that holds the selected products, a multi-select flag and the
 * registered observers. Every selection change or mode toggle is pushed synchronously to each
 * observer in registration order. The state lasts until release, which clears both lists but
 * leaves isMultiMode unchanged.
 */
package jd.dd.waiter.v2.recommend.widgets

import jd.dd.network.http.entity.ProductRecommendEntity

object ProductRecommendSelector {
    private val sSelectedList = ArrayList<ProductRecommendEntity>()
    private val sSelectedObservers = ArrayList<OnMultiSelectObserver>()
    var isMultiMode = false
        private set

    /**
     * Returns the backing list itself, so changes made through it notify no one.
     */
    fun getSelectedList() = sSelectedList

    fun getSelectedCount() = getSelectedList().size

    fun isSelected(entity: ProductRecommendEntity): Boolean {
        return sSelectedList.contains(entity)
    }

    fun register(observer: OnMultiSelectObserver) {
        // The contains check keeps an observer from being registered twice.
        if (!sSelectedObservers.contains(observer)) {
            sSelectedObservers.add(observer)
        }
    }

    fun release() {
        sSelectedList.clear()
        sSelectedObservers.clear()
    }

    fun selectProduct(entity: ProductRecommendEntity) {
        // Nothing checks for duplicates. Selecting an entity twice stores two entries, and one
        // unSelectProduct removes only one of them.
        sSelectedList.add(entity)
        notifySelected(entity)
    }

    fun toggleMultiMode() {
        isMultiMode = !isMultiMode
        notifySelectModeChanged()
    }

    fun unregister(observer: OnMultiSelectObserver) {
        if (sSelectedObservers.contains(observer)) {
            sSelectedObservers.remove(observer)
        }
    }

    fun unSelectProduct(entity: ProductRecommendEntity) {
        sSelectedList.remove(entity)
        notifySelected(entity)
    }

    private fun notifySelectModeChanged() {
        if (sSelectedObservers.isNotEmpty()) {
            for (observer in sSelectedObservers) {
                observer.onMultiModeChanged(isMultiMode)
            }
        }
    }

    /**
     * Selecting and unselecting both send the same callback, so observers call isSelected to tell
     * which happened.
     */
    private fun notifySelected(entity: ProductRecommendEntity) {
        if (sSelectedObservers.isNotEmpty()) {
            for (observer in sSelectedObservers) {
                observer.onProductSelectChanged(entity)
            }
        }
    }
}
