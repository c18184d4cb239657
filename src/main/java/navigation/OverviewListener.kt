package navigation

/** A screen that can return to the account overview. */
interface OverviewListener {
    fun openOverview()
}
