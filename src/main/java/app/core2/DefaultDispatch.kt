package app.core2

// tealium data structure
class DefaultDispatch(dispatch: Dispatch) : Dispatch {
    override val id : String = dispatch.id

    // accept timestamp from any dispatch or use current time
    override val timestamp : Long? = dispatch.timestamp ?: System.currentTimeMillis()

    // replaces all collection fields with a modifiable copy
    private val mutable : MutableMap<String, Any?> = copyData(dispatch.data)

    /**
     * Top-level copy only. Nested lists and maps are the same objects held in mutable, so changing
     * them changes this dispatch.
     */
    override val data : Map<String, Any?>
        get() = mutable.toMap()             // caller gets a copy

    /**
     * Existing keys are overwritten, and added values are stored without copying.
     */
    override fun addData(data: Map<String, Any?>) {
        mutable.putAll(data)
    }

    companion object {
        /**
         * Copies one level deep, and sets become lists. Assigning to keys that already exist is
         * not a structural change, so it is allowed during forEach.
         */
        fun copyData(map: Map<String, Any?>) : MutableMap<String, Any?> {
            val copy = map.toMutableMap()
            copy.forEach { (key, value) ->
                when (value) {
                    is Collection<*> -> copy[key] = value.toMutableList()
                    is Map<*, *> -> copy[key] = value.toMutableMap()
                    is Array<*> -> copy[key] = value.copyOf()
                }
            }
            return copy
        }
    }

}
