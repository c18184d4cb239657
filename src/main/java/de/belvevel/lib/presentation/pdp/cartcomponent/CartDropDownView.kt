package de.belvevel.lib.presentation.pdp.cartcomponent

import android.content.Context
import android.transition.Scene
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import de.belvevel.lib.R
import app.resources.FeedbackReasonAdapter
import app.tracking.CartResponseHandler

/**
 * Quantity picker with an empty scene (plus button) and a drop-down scene whose spinner lists the
 * quantities as strings.
 */
class CartDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CartResponseHandler.CartValueListener {

    private var listener: CartDropDownListener? = null

    private var emptyScene: Scene? = null
    private var dropDownScene: Scene? = null
    private var emptyAddButton: ImageView? = null
    private var arrowButton: ImageView? = null
    /**
     * The last value picked through the spinner. It is separate from productCount, which
     * setCartValue sets.
     */
    var selectedItemValue: Int = 0
        private set
    /**
     * The value that a set from code last selected. The spinner reports that selection later, and
     * applySelection passes it on as no user choice.
     */
    private var systemSelectedValue: Int = 0
    /**
     * Every item must parse as Int. Both expandDropDown and applySelection call toInt on it.
     */
    private var spinnerItems: List<String> = emptyList()

    private var spinner: Spinner? = null
    private var countText: TextView? = null

    private var screenRoot: ViewGroup? = null
    private var transitionManager: TransitionManager? = null

    /**
     * The number of products in the cart.
     */
    private var productCount: Int = 0

    val cartProductCount: Int
        get() = productCount

    /**
     * Listener for changes of the selected quantity.
     */
    interface CartDropDownListener {
        /**
         * When the selected quantity changes.
         *
         * @param userInitiated true if that changed by user selection false if by system change
         */
        fun onSelectionChanged(cartDropDownView: CartDropDownView, quantity: Int, userInitiated: Boolean)
    }

    fun setCartDropDownViewListener(listener: CartDropDownListener?) {
        this.listener = listener
    }

    /**
     * Method used to inflate and make the new scenes up.
     */
    private fun createScenes() {
        if (emptyScene == null) {
            emptyScene = Scene.getSceneForLayout(
                    screenRoot, R.layout.add_remove_scene_empty, context)
            emptyScene!!.setEnterAction { bindEmptyScene(emptyScene!!, this) }
        }

        if (dropDownScene == null) {
            dropDownScene = Scene.getSceneForLayout(
                    screenRoot, R.layout.spinner_scene_list, context)
            dropDownScene!!.setEnterAction { bindSpinnerScene(dropDownScene!!, this) }
        }
    }

    //*****************************************************************************************************
    // Empty scene.
    //*****************************************************************************************************
    /**
     * Method used to bind the empty layout scene.
     */
    private fun bindEmptyScene(scene: Scene, view: CartDropDownView) {
        emptyAddButton = scene.sceneRoot.findViewById<View>(R.id.add_remove_scene_empty__add_button) as ImageView?

        emptyAddButton?.setOnClickListener { onEmptyAddClick(view, it) }
    }

    /**
     * Method used when we click on the plus sign from the empty layout.
     */
    private fun onEmptyAddClick(cartDropDownView: CartDropDownView, view: View) {
        cartDropDownView.expandDropDown()
    }

    //*****************************************************************************************************
    // Drop Down scene.
    //*****************************************************************************************************
    /**
     * Method used to bind the spinner layout scene.
     */
    private fun bindSpinnerScene(scene: Scene, view: CartDropDownView) {
        // view is always this instance, passed from the enter action, so these fields are the
        // view's own.
        view.spinner = scene.sceneRoot.findViewById(R.id.spinner)
        view.setupAdapter()
        view.spinner?.onItemSelectedListener = SpinnerSelectionListener(view)
        view.countText = scene.sceneRoot.findViewById<View>(R.id.drop_down_text) as TextView?
        view.arrowButton = scene.sceneRoot.findViewById(R.id.arrowButton)

        arrowButton?.setOnClickListener { onArrowClick(view, it) }
    }

    /**
     * Method used when we click on the arrow from the drop-down layout.
     */
    private fun onArrowClick(cartDropDownView: CartDropDownView, view: View) {
        // performClick opens the spinner's list.
        cartDropDownView.spinner?.performClick()
    }

    /**
     * Switches to the drop-down scene and shows the first positive option.
     */
    private fun expandDropDown() {
        // Transition first: entering the scene rebinds spinner and gives it its adapter before the
        // selection below.
        transitionManager?.transitionTo(dropDownScene)
        spinner?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        // With items ["0","1","2"] this preselects 1. Nothing is set when there is no positive
        // item.
        val options = spinnerItems.map(String::toInt)
        options.firstOrNull { it > 0 }?.let {
            setCartValue(it)
        }
    }

    /**
     * If the selected value is 0, go back to the empty scene; otherwise
     * show the selected value.
     */
    private fun applySelection(position: Int) {
        // position indexes spinnerItems, the same list the adapter was built from.
        selectedItemValue = spinnerItems[position].toInt()
        val userInitiated = selectedItemValue != systemSelectedValue
        systemSelectedValue = 0

        // Selecting 0 returns to the empty scene.
        if (selectedItemValue == 0) {
            spinner?.performClick()
            listener?.onSelectionChanged(this, 0, true)

            emptyAddButton?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            transitionManager?.transitionTo(emptyScene)
            return
        } else {
            // The number is put in the content description so screen readers announce the selected
            // quantity.
            spinner?.contentDescription = selectedItemValue.toString()
            spinner?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            countText?.text = selectedItemValue.toString()
        }
        listener?.onSelectionChanged(this, selectedItemValue, userInitiated)
    }

    private fun setupAdapter() {
        // With no items no adapter is installed, and the spinner stays empty.
        if (this.spinnerItems.isNotEmpty()) {
            val spinnerAdapter = FeedbackReasonAdapter(this.context, R.layout.row_layout, spinnerItems)
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = spinnerAdapter
            spinner?.setSelection(Integer.MIN_VALUE, false)
        }
    }

    /**
     * Update the spinner and the count text based on cart value.
     */
    private fun setCartValue(cartValue: Int) {
        // productCount is updated for every value, including zero and negative.
        productCount = cartValue
        if (cartValue > 0) {
            spinner?.visibility = View.VISIBLE

            val cartText = cartValue.toString()
            // A value not in the list leaves the selection as it was, but the text still shows it.
            // For example, 7 with items up to "5" shows "7".
            val index = spinnerItems.indexOf(cartText)
            if (index != -1) {
                spinner?.setSelection(index, false)
            }

            countText?.text = cartText
        } else {
            spinner?.visibility = View.INVISIBLE
        }
    }

    /**
     * Order matches the other view: root, then scenes, then the empty scene, then the
     * TransitionManager.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Grab the reference to the root view.
        screenRoot = findViewById<View>(R.id.cart_drop_down_layout_root_view) as ViewGroup

        // Initialize the scenes and show the empty one.
        createScenes()
        // Entered without animation, since transitionManager is still null.
        emptyScene?.enter()

        // Acquire a TransitionManager. A transition manager keeps track of
        // scenes, as well as transitions between those scenes.
        val tInflater = TransitionInflater.from(context)
        transitionManager = tInflater.inflateTransitionManager(R.transition.cart_transition_manager, screenRoot)

        // Items are cleared on inflation. setSpinnerItems must be called afterwards and before the
        // drop-down scene is entered, because its enter action reads them.
        spinnerItems = ArrayList()
    }

    /**
     * Method used to set the initial value of the cart without running the scene change animation.
     */
    fun setCartValueWithNoTransition(cartValue: Int) {
        if (cartValue > 0) {
            systemSelectedValue = cartValue
            dropDownScene?.enter()
            emptyScene?.exit()
            // Any exception is printed and ignored. The scene switch above has already happened.
            try {
                setCartValue(cartValue)
                // Opens the list and then at once calls the spinner's onDetachedFromWindow.
                spinner?.performClick()
                detachSpinner(spinner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Method that sets the initial cart value.
     */
    fun setInitialCartValue(cartValue: Int) {
        if (cartValue > 0) {
            systemSelectedValue = cartValue
            transitionManager?.transitionTo(dropDownScene)
            emptyScene?.exit()
            try {
                setCartValue(cartValue)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

            spinner?.performClick()
            detachSpinner(spinner)
        } else {
            // Zero or negative: the empty scene is entered without animation and the spinner is
            // hidden.
            emptyScene?.enter()
            setCartValue(0)
        }
    }

    /**
     * Method used to set the selected value for the cart values.
     */
    override fun setSelectedCartValue(cartValue: Int) {
        if (cartValue > 0) {
            systemSelectedValue = cartValue
            transitionManager?.transitionTo(dropDownScene)
            setCartValue(cartValue)
            spinner?.performClick()
            detachSpinner(spinner)
            emptyScene?.exit()
        } else {
            setCartValue(cartValue)
            emptyScene?.enter()
            transitionManager?.transitionTo(emptyScene)
        }
    }

    /**
     * null keeps the current items.
     */
    fun setSpinnerItems(items: List<String>?) {
        if (items != null)
            this.spinnerItems = items
    }

    /**
     * Forwards spinner selections to the owning view.
     */
    private class SpinnerSelectionListener internal constructor(private val dropDownView: CartDropDownView) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            dropDownView.applySelection(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    companion object {

        /**
         * Invokes the spinner's onDetachedFromWindow through reflection.
         */
        fun detachSpinner(spinner: Spinner?) {
            try {
                // getDeclaredMethod finds only methods declared on Spinner itself. Any failure,
                // including a null spinner, is printed and ignored.
                val m = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
                m.isAccessible = true
                m.invoke(spinner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
