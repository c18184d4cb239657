/*
 * Holds a video's type, path and URL, each possibly null.
 */
package app.model

data class VideoModel(
    val type: String?,
    val path: String?,
    val url: String?
)
