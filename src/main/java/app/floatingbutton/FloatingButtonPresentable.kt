/*
 * Connects a FloatingButton to Compose. A listener passes each graphic update from the button to
 * the view model, and the view model is first seeded with the graphic from the settings.
 * getContent builds a ComposeView that renders FloatingButtonContent from the presentation state,
 * the settings and the view model. Taps and drags go to the button's event listener, with this
 * presentable as the argument. Gating and conflict checks both return a fixed false.
 */
package app.floatingbutton

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.platform.ComposeView
import app.presentation.AppLifecycleProvider
import app.presentation.BasePresentable
import app.presentation.ContextProvider
import app.presentation.FloatingButton
import app.presentation.Presentation
import app.presentation.PresentationUtilityProvider
import kotlinx.coroutines.CoroutineScope

class FloatingButtonPresentable(
    private val floatingButton: FloatingButton,
    private val floatingButtonViewModel: FloatingButtonViewModel,
    contextProvider: ContextProvider,
    presentationUtilityProvider: PresentationUtilityProvider,
    appLifecycleProvider: AppLifecycleProvider,
    mainScope: CoroutineScope,
) : BasePresentable(
    floatingButton,
    presentationUtilityProvider,
    contextProvider,
    appLifecycleProvider,
    mainScope,
) {
    /**
     * Held in a field so that the object registered with the button stays referenced for the
     * presentable's lifetime.
     */
    private val graphicListener = object : GraphicListener {
        override fun onGraphicUpdate(graphic: Bitmap) {
            floatingButtonViewModel.setGraphic(graphic)
        }
    }

    /**
     * Property initializers run in declaration order before init, so graphicListener is already
     * assigned when it is registered here.
     */
    init {
        floatingButton.setGraphicListener(graphicListener)
        floatingButtonViewModel.setGraphic(floatingButton.getSettings().getGraphic())
    }

    /**
     * Fixed false for every floating button, whatever the state.
     */
    override fun isDisplayGated(): Boolean {
        return false
    }

    /**
     * Each call builds a new ComposeView in the given activity context. The tap and drag lambdas
     * call getEventListener() at event time, so they use whichever listener the button holds then.
     */
    override fun getContent(activityContext: Context): ComposeView = ComposeView(activityContext).apply {
        setContent {
            FloatingButtonContent(
                getPresentationState(),
                floatingButton.getSettings(),
                floatingButtonViewModel,
                { floatingButton.getEventListener().onTap(this@FloatingButtonPresentable) },
                { floatingButton.getEventListener().onDrag(this@FloatingButtonPresentable) }
            )
        }
    }

    /**
     * Reports no conflict, whatever the list of visible presentations holds, including an empty
     * one.
     */
    override fun hasConflicts(visiblePresentations: List<Presentation<*>>): Boolean {
        return false
    }

    override fun getPresentation(): FloatingButton = floatingButton
}
