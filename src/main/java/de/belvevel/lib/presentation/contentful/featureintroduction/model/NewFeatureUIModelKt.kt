/*
 * Converts the data-layer FeatureIntroduction into a NewFeatureUIModel. It resolves the media URL
 * through UrlParser, classifies the MIME type string into a media type, and copies the other
 * fields unchanged.
 */
@file:JvmName("NewFeatureUIModelKt")

package de.belvevel.lib.presentation.contentful.featureintroduction.model

import app.core.UrlParser
import app.feature.FeatureIntroduction
import de.belvevel.lib.presentation.contentful.featureintroduction.model.NewFeatureUIModel.FeatureIntroductionMediaType

private fun String?.toFeatureIntroductionMediaType(): FeatureIntroductionMediaType? {
    return when {
        this == null -> null
        // The json check runs first, so "application/json" maps to ANIMATION and "image/png" maps
        // to IMAGE. Anything else, such as "video/mp4", becomes UNKNOWN, which hides the media. A
        // null type stays null, which hides it too.
        this.contains("json") -> FeatureIntroductionMediaType.ANIMATION
        this.contains("image") -> FeatureIntroductionMediaType.IMAGE
        else -> FeatureIntroductionMediaType.UNKNOWN
    }
}

fun FeatureIntroduction.toUiModel(): NewFeatureUIModel {
    return NewFeatureUIModel(
        mediaUrl = UrlParser.instance.toAbsoluteUrlOrNull(this.mediaUrl),
        mediaType = this.mediaContentType.toFeatureIntroductionMediaType(),
        title = this.title,
        description = this.description,
        duration = this.duration,
        buttonText = this.buttonText,
        buttonUrl = this.buttonUrl,
        backgroundColor = this.backgroundColor,
        textColor = this.textColor
    )
}
