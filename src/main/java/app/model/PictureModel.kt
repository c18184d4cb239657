/*
 * Holds a picture's image fields, a YouTube link and a description; only full is required.
 */
package app.model

data class PictureModel(
    val detail: String?,
    val full: String,
    val review: String?,
    val youtubeLink: String?,
    val description : String?)
