/*
 * Provides two accessibility aids for View-based screens: running a callback whenever touch
 * exploration is on, and wiring D-pad focus through a Toolbar's children. The touch-exploration
 * path checks the current state at once, then registers a listener with the system
 * AccessibilityManager for later enable transitions, and ties removal of that listener to the
 * owner's onDestroy. The toolbar path defers its work with post. It then makes the first TextView,
 * the first image button and every action menu item focusable, sets their next-down focus id and
 * makes a DPAD_DOWN press move focus to a given view. Wrappers annotated with JvmName expose both
 * extensions as plain functions.
 */
package app.format

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object AccessibilityFocusHelper {

    /**
     * Invokes the callback when touch exploration is activated, either right now or in the future.
     * The listener is removed again by an observer registered on the owner's lifecycle.
     */
    fun View.invokeWhenTouchExplorationEnabled(
        lifecycleOwner: LifecycleOwner,
        onEnabled: () -> Unit
    ) {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // If exploration is already on, the callback runs here and again on each later enable, so
        // onEnabled can fire more than once per registration.
        if (accessibilityManager.isTouchExplorationEnabled) {
            onEnabled()
        }

        // Disable transitions reach this listener too, but invokeIfEnabled drops them.
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            invokeIfEnabled(onEnabled, enabled)
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)

        // Without this observer the listener stays registered on the system service after the
        // owner is destroyed, still holding onEnabled.
        lifecycleOwner.lifecycle.addObserver(
            AccessibilityListenerRemover(
                accessibilityManager,
                listener
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun Toolbar.setupToolbarFocus(nextFocusId: Int, requestFocusView: View) {
        // Deferred so the lookup runs on a later turn of the view's message queue, after work
        // already queued before it.
        post {
            applyToolbarFocus(this, nextFocusId, requestFocusView)
        }
    }

    /** The same as the View extension above, for callers that pass the view as an argument. */
    @JvmName("invokeWhenTouchExplorationEnabledFor")
    fun invokeWhenTouchExplorationEnabled(view: View, lifecycleOwner: LifecycleOwner, onEnabled: () -> Unit) =
        view.invokeWhenTouchExplorationEnabled(lifecycleOwner, onEnabled)

    /** The same as the Toolbar extension above, for callers that pass the toolbar as an argument. */
    @JvmName("setupToolbarFocusFor")
    fun setupToolbarFocus(toolbar: Toolbar, nextFocusId: Int, requestFocusView: View) =
        toolbar.setupToolbarFocus(nextFocusId, requestFocusView)

    private fun invokeIfEnabled(onEnabled: () -> Unit, enabled: Boolean) {
        if (enabled) {
            onEnabled()
        }
    }

    private fun applyToolbarFocus(toolbar: Toolbar, nextFocusId: Int, requestFocusView: View) {
        setupTextViewFocus(toolbar, nextFocusId, requestFocusView)
        setupImageButtonFocus(toolbar, nextFocusId, requestFocusView)
        setupActionMenuFocus(toolbar, nextFocusId, requestFocusView)
    }

    private fun setupTextViewFocus(toolbar: Toolbar, nextFocusId: Int, requestFocusView: View) {
        findDirectTextView(toolbar)?.apply {
            configureViewForFocus(nextFocusId, requestFocusView)
        }
    }

    private fun findDirectTextView(toolbar: Toolbar): TextView? {
        // Only direct children are searched, and the first TextView in child order is taken.
        return toolbar.children.filterIsInstance<TextView>().firstOrNull()
    }

    private fun View.configureViewForFocus(nextFocusId: Int, requestFocusView: View) {
        isFocusable = true
        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        nextFocusDownId = nextFocusId
        // This replaces any key listener already set on the view.
        setOnKeyListener { _, keyCode, event ->
            requestFocusOnDown(requestFocusView, keyCode, event)
        }
    }

    /**
     * Consumes only the DOWN action of the D-pad down key. For example, DPAD_DOWN with ACTION_DOWN
     * moves focus and returns true, while its ACTION_UP and every other key return false, so
     * normal handling continues.
     */
    private fun requestFocusOnDown(requestFocusView: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            requestFocusView.requestFocus()
            true
        } else {
            false
        }
    }

    private fun setupImageButtonFocus(toolbar: Toolbar, nextFocusId: Int, requestFocusView: View) {
        findImageButton(toolbar)?.apply {
            // A button without an id gets a freshly generated one; an existing id is kept.
            if (id == View.NO_ID) {
                id = View.generateViewId()
            }
            configureViewForFocus(nextFocusId, requestFocusView)
        }
    }

    private fun findImageButton(toolbar: Toolbar): View? {
        // Matches by type or by runtime class simple name, and the first match in child order
        // wins.
        return toolbar.children.firstOrNull { it is ImageButton || it.javaClass.simpleName.contains("AppCompatImageButton") }
    }

    private fun setupActionMenuFocus(toolbar: Toolbar, nextFocusId: Int, requestFocusView: View) {
        val actionMenuView = findActionMenuView(toolbar) ?: return
        // Only the menu view's direct children are configured, and every item gets the same
        // next-focus target and key behaviour.
        if (actionMenuView is ViewGroup && actionMenuView.javaClass.simpleName.contains("ActionMenuView")) {
            actionMenuView.forEach { child ->
                child.configureViewForFocus(nextFocusId, requestFocusView)
            }
        }
    }

    private fun findActionMenuView(toolbar: Toolbar): View? {
        return toolbar.children.firstOrNull { it is ViewGroup && it.javaClass.simpleName.contains("ActionMenuView") }
    }

    /**
     * Removes the touch exploration state change listener on a lifecycle event of the host
     * lifecycle owner.
     */
    private class AccessibilityListenerRemover(
        private val accessibilityManager: AccessibilityManager,
        private val listener: AccessibilityManager.TouchExplorationStateChangeListener
    ) : DefaultLifecycleObserver {
        /**
         * Only onDestroy is overridden, so other lifecycle events leave the listener registered.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }
}
