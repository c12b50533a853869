/*
 * Base tree node whose subclasses supply a child list, which may be null.
 */
package tree

abstract class TreeNode {
    abstract val children: MutableList<TreeNode>?
}
