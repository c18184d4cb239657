/*
 * Small Compose helpers: a clickable modifier with a bounded ripple, dimension resources read as
 * Dp or as whole pixels, placeholder substitution in strings, and a lifecycle observer binding
 * whose removal follows the composition.
 */
package app.format

import androidx.annotation.DimenRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

@Composable
fun Modifier.clickableWithRippleEffect(
    onClick: () -> Unit,
    enabled: Boolean = true
): Modifier {
    // remember keeps one interaction source across recompositions, so ripple state is not
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    return clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = true),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun dp(@DimenRes id: Int): Dp = dimensionResource(id)

@Composable
fun dpToPx(@DimenRes id: Int): Int {
    val density = LocalDensity.current
    // The pixel value is truncated by toInt. For example, 10 dp at density 2.75 gives 27.5, which
    // becomes 27.
    return with(density) { dp(id).toPx() }.toInt()
}

fun String.replaceAboName(aboName: String?): String {
    val aboNamePlaceholder = "#aboNamePlaceholder"
    // A null or empty name both fall back to the fixed text, and every occurrence of the
    // placeholder is replaced.
    return if (aboName.isNullOrEmpty()) {
        replace(aboNamePlaceholder, "Example Abo")
    } else {
        replace(aboNamePlaceholder, aboName)
    }
}

@Composable
fun LifecycleObserver.observeLifeCycle(lifecycle: Lifecycle) {
    // Keyed on lifecycle, so a new lifecycle disposes the old effect, removing the observer before
    // it is added to the new one. Leaving the composition also removes it.
    DisposableEffect(lifecycle) {
        observeWithDisposal(lifecycle, this@observeLifeCycle)
    }
}

private fun observeWithDisposal(lifecycle: Lifecycle, observer: LifecycleObserver): DisposableEffectResult {
    lifecycle.addObserver(observer)
    return LifecycleDisposable(lifecycle, observer)
}

private class LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
