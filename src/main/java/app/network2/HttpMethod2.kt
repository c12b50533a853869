/*
 * Holds HTTP method names as constants; only GET and POST exist.
 */
package app.network2

/**
 * Http Method
 */
object HttpMethod2 {
    const val methodGet = "GET"
    const val methodPost = "POST"
}
