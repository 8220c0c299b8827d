/*
 * Holds a value in a generic tree node with a parent link and a mutable child list. addChild keeps
 * both directions linked, and toString prints the subtree recursively.
 */
package com.evnorio.mypushop.data.models

class TreeNode<T> (var value : T){

    var parent : TreeNode<T>? = null
    var children : MutableList<TreeNode<T>> = ArrayList()


    fun addChild(node : TreeNode<T>){
        children.add(node)
        node.parent = this
    }

    fun addChilds(listNode : Collection<T> ){
        listNode.forEach {
            addChild(TreeNode(it))
        }
    }



    override fun toString(): String {
        var tree = "$value"
        if (children.isNotEmpty()){
            // For example, root 1 with leaf children 2 and 3 prints as "1 {[2, 3] }".
            tree += " {" + children.map { it.toString() } + " }"
        }

        return tree;
    }


}
