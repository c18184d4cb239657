/*
 * Bundles four strings into one value with data-class equality and copy().
 */
package app.survey

data class SurveyConfigs(
    val projectId: String,
    val interceptId: String,
    val brandId: String,
    val language: String
) {
}
