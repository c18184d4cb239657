/*
 * Side of the story a tap landed on.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui.story

enum class TapZone {
    LEFT,
    RIGHT
}
