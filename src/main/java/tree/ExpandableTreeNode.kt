/*
 * A TreeNode with a mutable expanded flag that starts as true.
 */
package tree

abstract class ExpandableTreeNode : TreeNode() {
    var expanded: Boolean = true
}
