/*
 * Routes set membership and removal of map entries to containsEntry and removeEntry. Because
 * contains is final, subclasses change lookup only through containsEntry. Removal falls back to
 * the base set's behaviour unless a subclass overrides removeEntry.
 */
package app.util.collections

internal abstract class AbstractEntrySet : AbstractMutableSet<MutableMap.MutableEntry<*, *>>() {

    final override operator fun contains(element: MutableMap.MutableEntry<*, *>): Boolean =
        containsEntry(element)

    override fun remove(element: MutableMap.MutableEntry<*, *>): Boolean = removeEntry(element)

    abstract fun containsEntry(element: MutableMap.MutableEntry<*, *>): Boolean

    open fun removeEntry(entry: MutableMap.MutableEntry<*, *>): Boolean {
        return super.remove(entry)
    }
}
