package app.resources

/**
 * Dimensions that Compose code reads as plain numbers (in dp), with the values of values/dimens.xml.
 */
object DimenRes {
    const val button_corner_radius = 8
}
