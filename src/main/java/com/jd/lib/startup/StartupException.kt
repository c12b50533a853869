/*
 * Unchecked exception that StartupJob.start wraps around any error thrown while dispatching a
 * module.
 */
package com.jd.lib.startup

class StartupException : RuntimeException {

    constructor(message: String?) : super(message)

    constructor(cause: Throwable?) : super(cause)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
