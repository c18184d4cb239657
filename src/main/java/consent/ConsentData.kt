package consent

/**
 * The consent groups the user can grant, one per flag kept in ConsentPrefs.
 */
object ConsentData {
    enum class Category {
        FUNCTIONAL,
        PERFORMANCE,
        TARGETING,
        MARKETING
    }
}
