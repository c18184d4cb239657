/*
 * The closed set of actions the overlay sends through onAction; NavigateToUrl may carry a null
 * url.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

sealed class UiAction {
    object Complete: UiAction()

    object CloseOverlay: UiAction()

    data class NavigateToUrl(val url: String?): UiAction()
}
