/*
 * Pairs a layout behavior with an optional mount behavior, both stored privately.
 */
package ui.layout

class BehaviorPair<ContentType>(
    private val layoutBehavior: LayoutBehavior,
    private val mountBehavior: MountBehavior<ContentType>? = null
) {
}
