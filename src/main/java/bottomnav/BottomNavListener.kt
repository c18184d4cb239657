package bottomnav

/**
 * Implemented by a screen that reacts when the bottom-navigation item of its own tab is tapped
 * again (for example by scrolling back to the top).
 */
interface BottomNavListener {
    fun onItemReselected()
}
