package app.model.titled

abstract class TitledItem(private val title: String) {
    /**
     * Subclasses decide what getTitle returns; this class gives no implementation.
     */
    abstract fun getTitle(): String
}
