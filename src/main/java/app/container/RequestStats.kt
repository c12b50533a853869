/*
 * Plain mutable counters for a total, errors and requests; only total can also grow by an
 * arbitrary amount.
 */
package app.container

class RequestStats {
    var total = 0
    var errorCount: Int = 0
    var requestCount: Int = 0
    fun incrementRequestCount() {
        requestCount++
    }

    fun incrementTotal() {
        total++
    }

    fun addToTotal(i: Int) {
        total += i
    }

    fun incrementErrorCount() {
        errorCount++
    }
}
