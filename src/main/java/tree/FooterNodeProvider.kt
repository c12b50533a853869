/*
 * Supplies a footer TreeNode for the tree, and may return null.
 */
package tree

interface FooterNodeProvider {
    fun getFooterNode(): TreeNode?
}
