package com.meltatix.login.view

private class ItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {

    // Items carry no content type
    override fun invoke(index: Int): Any? {
        // Indexing here keeps the out-of-range behavior the same as the key function, even though
        // the item itself is unused.
        items[index]
        return null
    }
}
