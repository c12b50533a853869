package ui.layout

/**
 * Marker interface with no members: how a node is laid out, paired with its optional
 * MountBehavior in BehaviorPair.
 */
interface LayoutBehavior {
}
