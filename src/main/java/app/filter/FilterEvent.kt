/*
 * Sealed set of filter events whose only member is the show-result button click.
 */
package app.filter

sealed class FilterEvent {
    data object ShowResultButtonClick : FilterEvent()
}
