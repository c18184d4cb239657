package notification.consent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the push consent pager: an image with a title and a text below it.
 */
data class ReviewCountPerStar(
    @param:DrawableRes val imageId: Int,
    @param:StringRes val titleId: Int,
    @param:StringRes val textId: Int,
)
