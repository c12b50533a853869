package logging

/**
 * The lazy logger that the TCP and login code call: the same logger as [Logger3], whose messages
 * are built only when written.
 */
typealias LazyLogger = Logger3
