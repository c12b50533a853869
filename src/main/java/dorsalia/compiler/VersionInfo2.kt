/*
 * Holds a banner string constant that begins with a newline.
 */
package dorsalia.compiler

object VersionInfo2 {

    const val BANNER = "\nDorsaLia-Compiler "
}
