package app.almelix

/**
 * The two slides of the twin teaser: TOP is the left slide, BOTTOM the right one.
 */
enum class TeaserPosition {
    TOP,
    BOTTOM,
}
