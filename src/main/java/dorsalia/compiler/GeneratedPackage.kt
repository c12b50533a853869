/*
 * Holds the same package name RouteProcessor uses for its generated class.
 */
package dorsalia.compiler

object GeneratedPackage {

    const val PACKAGE_NAME = "com.jd.jm.router.gen"
}
