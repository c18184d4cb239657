/*
 * Builds a feature-introduction screen from a NewFeatureUIModel as a centred column of optional
 * media, title, description and either a call-to-action button or a spacer.
 * FeatureIntroductionContent hands media to FeatureIntroductionMedia, which picks an image or a
 * Lottie animation by mediaType and passes animations on to FeatureIntroductionAnimation. That
 * function loads the animation from a URL and shows a placeholder box while it loads. The only
 * output is the onAction callback, which receives a NavigateToUrl action when the button is
 * clicked.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

import de.belvevel.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.cart.ui.ButtonPrimary
import app.dialogs.parseColorOrDefault
import androidx.compose.ui.res.dimensionResource
import app.typography.bodyTextStyle
import app.typography.titleTextStyle
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import de.belvevel.lib.presentation.contentful.featureintroduction.model.NewFeatureUIModel
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.story.StoryDefaults

@Composable
fun FeatureIntroductionContent(
    modifier: Modifier,
    feature: NewFeatureUIModel,
    autoPlay: Boolean,
    onAction: (UiAction) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.app_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The media gets weight 1f, so it takes all the height left after the text, button and
        // bottom spacer; when the media composable draws nothing, the weight is never applied and
        // the rest stacks from the top.
        FeatureIntroductionMedia(
            modifier = modifier.weight(1f),
            feature = feature,
            autoPlay = autoPlay,
        )

        // Copying the property into a local lets the null check smart-cast it to String for Text.
        val title = feature.title
        // A null, empty or whitespace-only title is hidden, while the description below uses
        // isNullOrEmpty, so a whitespace-only description still renders.
        if (!title.isNullOrBlank()) {
            Text(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.app_large))
                    .fillMaxWidth(),
                text = title,
                color = parseColorOrDefault(
                    feature.textColor,
                    StoryDefaults.STORY_TEXT_COLOR
                ),
                style = titleTextStyle,
                textAlign = TextAlign.Center,
            )
        }

        val description = feature.description
        if (!description.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.app_large),
                        top = dimensionResource(id = 2131165866),
                        end = dimensionResource(id = R.dimen.app_large),
                    ),
                text = description,
                color = parseColorOrDefault(
                    feature.textColor,
                    StoryDefaults.STORY_TEXT_COLOR
                ),
                style = bodyTextStyle.copy(lineHeight = 20.sp),
                textAlign = TextAlign.Center,
            )
        }

        // When no button is shown, a fixed-height spacer takes its place below the text.
        if (feature.shouldDisplayCTAButton()) {
            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.app_medium)),
                text = feature.buttonText.orEmpty(),
                onClick = {
                    onAction.invoke(
                        UiAction.NavigateToUrl(url = feature.buttonUrl)
                    )
                }
            )
        } else {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.app_huge_plus)))
        }

        // This bottom gap is always added after either the button or its spacer.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.app_larger)))
    }
}

/**
 * Draws nothing at all when shouldDisplayIntroductionMedia is false, and otherwise frames the
 * media between two equal spacers.
 */
@Composable
fun FeatureIntroductionMedia(
    modifier: Modifier,
    feature: NewFeatureUIModel,
    autoPlay: Boolean = false,
) {
    val mediaUrl = feature.mediaUrl
    if (feature.shouldDisplayIntroductionMedia()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(dimensionResource(id = R.dimen.app_huge_minus)))
            // Only ANIMATION and IMAGE render anything, so any other type leaves just the two
            // spacers.
            when (feature.mediaType) {
                NewFeatureUIModel.FeatureIntroductionMediaType.ANIMATION -> {
                    FeatureIntroductionAnimation(
                        mediaUrl = feature.mediaUrl,
                        autoPlay = autoPlay,
                    )
                }
                NewFeatureUIModel.FeatureIntroductionMediaType.IMAGE -> {
                    // The image loads asynchronously from mediaUrl and shows a solid placeholder
                    // colour until it arrives; a null contentDescription keeps it out of
                    // accessibility services as decorative.
                    AsyncImage(
                        model = mediaUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = ColorPainter(StoryDefaults.STORY_IMAGE_PLACEHOLDER),
                    )
                }
                else -> Unit
            }
            Spacer(Modifier.height(dimensionResource(id = R.dimen.app_huge_minus)))
        }
    }
}

@Composable
fun FeatureIntroductionAnimation(
    mediaUrl: String?,
    autoPlay: Boolean,
    modifier: Modifier = Modifier,
) {
    // A null or blank URL returns before any Lottie load starts, and the check also smart-casts
    // mediaUrl to String for LottieCompositionSpec.Url.
    if (mediaUrl.isNullOrBlank()) return
    // rememberLottieComposition keeps the load result across recompositions and exposes isLoading
    // and value, which the branches below check in order.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.Url(mediaUrl)
    )

    when {
        // While loading, a box in the placeholder colour with vertical padding fills the space the
        // animation will take.
        composition.isLoading -> {
            Box(
                modifier = Modifier
                    .padding(vertical = dimensionResource(id = R.dimen.app_large))
                    .fillMaxSize()
                    .background(StoryDefaults.STORY_IMAGE_PLACEHOLDER),
            )
        }
        composition.value != null -> {
            // IterateForever loops the animation endlessly, and restartOnPlay false makes it
            // resume from its current progress instead of jumping back to the start when playback
            // resumes.
            val progress by animateLottieCompositionAsState(
                composition = composition.value,
                isPlaying = !autoPlay,
                restartOnPlay = false,
                iterations = LottieConstants.IterateForever,
            )
            // Passing progress as a lambda means the state is read inside LottieAnimation instead
            // of in this function's body.
            LottieAnimation(
                modifier = Modifier.fillMaxWidth(),
                composition = composition.value,
                progress = { progress },
            )
        }
        else -> {
            // Lottie failed to load - show nothing (error case)
        }
    }
}
