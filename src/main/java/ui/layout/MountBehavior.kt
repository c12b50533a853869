/*
 * Declares an empty generic interface parameterized by its content type.
 */
package ui.layout

interface MountBehavior<ContentType> {
}
