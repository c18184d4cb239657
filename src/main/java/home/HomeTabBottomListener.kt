package home

/**
 * Clicks on the floating cards at the bottom of the home tab (HomeTabBottomView): the feedback
 * card and its close area, the refer-a-friend card and its close area.
 */
interface HomeTabBottomListener {
    fun onFeedbackClicked()

    fun onReferFriendClicked()

    fun onCardDismissed()

    fun onMarketSelectionClicked()
}
