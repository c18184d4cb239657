package de.belvevel.lib.presentation.pdp.cartcomponent

import android.content.Context
import android.transition.Scene
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import de.belvevel.lib.R
import app.network.NetworkUtils
import app.tracking.CartResponseHandler

/**
 * Quantity widget with three scenes (empty, counter, list) that take turns filling screenRoot. As
 * a CartValueListener it also accepts counts pushed in through setSelectedCartValue.
 */
class CartAddRemoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CartResponseHandler.CartValueListener {

    private var listener: CartAddRemoveListener? = null

    private var emptyScene: Scene? = null
    private var counterScene: Scene? = null
    private var listScene: Scene? = null
    private var countText: TextView? = null
    private var emptyAddButton: ImageView? = null
    private var removeButton: ImageView? = null
    private var addButton: ImageView? = null
    private var cartButton: ImageView? = null

    /**
     * Assigned in onFinishInflate. Scenes are created on this root, so createScenes must run only
     * after it is set.
     */
    private lateinit var screenRoot: ViewGroup
    private var transitionManager: TransitionManager? = null

    val cartProductCount: Int
        get() = this.productCount

    /**
     * The number of products in the cart.
     */
    private var productCount: Int = 0

    /**
     * Remove one product from the cart.
     */
    private fun decrement() {
        // Update the product count.
        if (productCount > 0) {
            // The count never drops below zero. Decrementing at 0 leaves it at 0, but the listener
            // is still told the count is 0.
            productCount--
        }

        // If no products remaining, show the scene with the plus button and
        // consider the count to be empty.
        if (productCount == 0) {
            // A count of 0 makes setCartValue hide the text (INVISIBLE keeps its layout space)
            // before the switch to the empty scene.
            setCartValue(productCount)
            transitionManager?.transitionTo(emptyScene)

            // transitionTo enters the scene and runs its enter action, so emptyAddButton here is
            // the newly inflated button.
            emptyAddButton?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        } else {
            // Update the count text.
            setCartValue(productCount)
        }

        listener?.onCountDecreased(this, this.productCount)
    }

    /**
     * Method used to show animation while adding the product to the cart via
     * the plus sign.
     */
    private fun incrementAnimated() {
        // The transition comes first so the counter scene's enter action rebinds countText before
        // setCartValue writes to it. Otherwise the text would land on the old view.
        transitionManager?.transitionTo(counterScene)
        // Pre-increment, so the new value is shown and reported, e.g. 0 becomes 1 and 1 is passed.
        setCartValue(++productCount)
        listener?.onCountIncreased(this, this.productCount, true)
    }

    /**
     * Add one product to the cart.
     */
    private fun increment() {
        // No scene change here. This is reached only from the counter scene's plus button, so that
        // scene is already showing.
        setCartValue(++productCount)
        listener?.onCountIncreased(this, this.productCount, true)
    }

    /**
     * Method used to inflate and make the new scenes up.
     */
    private fun createScenes() {
        // The null checks keep this idempotent: each Scene is created only once.
        if (emptyScene == null) {
            emptyScene = Scene.getSceneForLayout(
                    screenRoot, R.layout.add_remove_scene_empty, context)
            // Each enter inflates the layout again, so the enter action rebinds the views and
            // click listeners every time.
            emptyScene!!.setEnterAction { bindEmptyScene(emptyScene!!, this) }
        }
        if (counterScene == null) {
            counterScene = Scene.getSceneForLayout(
                    screenRoot, R.layout.add_remove_scene_counter, context)
            counterScene!!.setEnterAction { bindCounterScene(counterScene!!, this) }
        }
        if (listScene == null) {
            listScene = Scene.getSceneForLayout(
                    screenRoot, R.layout.add_remove_scene_list, context)
            listScene!!.setEnterAction { bindListScene(listScene!!, this) }
        }
    }

    //*****************************************************************************************************
    // Empty scene.
    //*****************************************************************************************************
    /**
     * Method used to bind the empty layout scene.
     */
    private fun bindEmptyScene(scene: Scene, view: CartAddRemoveView) {
        // A missing id gives null, and the button is then left without a click listener.
        emptyAddButton = scene.sceneRoot.findViewById<View>(R.id.add_remove_scene_empty__add_button) as ImageView?

        emptyAddButton?.setOnClickListener { onEmptyAddClick(view, it) }
    }

    /**
     * Method used when we click on the plus sign from the empty layout.
     */
    private fun onEmptyAddClick(view: CartAddRemoveView, v: View) {
        // countText is the counter scene's view, which incrementAnimated has just bound.
        view.incrementAnimated()
        countText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    //*****************************************************************************************************
    // Counter scene.
    //*****************************************************************************************************
    /**
     * Method used to bind the counter layout scene.
     */
    private fun bindCounterScene(scene: Scene, view: CartAddRemoveView) {
        countText = scene.sceneRoot.findViewById<View>(R.id.counter_text) as TextView?
        removeButton = scene.sceneRoot.findViewById<View>(R.id.add_remove_scene_counter__remove_button) as ImageView?
        addButton = scene.sceneRoot.findViewById<View>(R.id.add_remove_scene_counter__add_button) as ImageView?

        removeButton?.setOnClickListener { onMinusClick(view, it) }
        addButton?.setOnClickListener { onPlusClick(view, it) }
    }

    /**
     * When we click on the minus sign from the counter layout.
     */
    private fun onMinusClick(view: CartAddRemoveView, v: View) {
        // With no network the click is ignored. The count stays the same and no listener is
        // called.
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            view.decrement()
            countText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * When we click on the plus sign from the counter layout.
     */
    private fun onPlusClick(view: CartAddRemoveView, v: View) {
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            view.increment()
            countText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    //*****************************************************************************************************
    // List scene.
    //*****************************************************************************************************
    /**
     * Method used to bind the list layout scene.
     */
    private fun bindListScene(scene: Scene, view: CartAddRemoveView) {
        cartButton = scene.sceneRoot.findViewById<View>(R.id.add_remove_scene_list__cart_button) as ImageView?

        cartButton?.setOnClickListener { onCartClick(view, it) }
    }

    /**
     * When we click on the cart button from the list layout.
     */
    private fun onCartClick(view: CartAddRemoveView, v: View) {
        // Only notifies the listener. The count is not touched.
        listener?.onCartClicked2()
    }

    /**
     * Update action based on cart value.
     */
    private fun setCartValue(cartValue: Int) {
        // Zero or negative hides the text rather than showing "0".
        if (cartValue > 0) {
            countText?.visibility = View.VISIBLE
            countText?.text = cartValue.toString()
        } else {
            countText?.visibility = View.INVISIBLE
        }
    }

    /**
     * Order matters: root first, then scenes, then the empty scene entered directly. The
     * TransitionManager is inflated last.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Grab the reference to the root view.
        screenRoot = findViewById<View>(R.id.cart_add_remove_layout_root_view) as ViewGroup

        // Initialize the scenes and show the empty one.
        createScenes()
        // Plain enter without animation, since transitionManager is still null here.
        emptyScene?.enter()

        // Acquire a TransitionManager. A transition manager keeps track of
        // scenes, as well as transitions between those scenes.
        val tInflater = TransitionInflater.from(context)
        transitionManager = tInflater.inflateTransitionManager(R.transition.cart_transition_manager, screenRoot)
    }

    fun setCartAddRemoveViewListener(listener: CartAddRemoveListener?) {
        this.listener = listener
    }

    /**
     * Method used to set the initial value of the cart without running the scene change animation.
     */
    fun setCartValueWithNoTransition(cartValue: Int) {
        // Non-positive values are ignored, and the count and scene stay as they were.
        if (cartValue > 0) {
            productCount = cartValue
            // The scene is entered before setCartValue so countText points at this scene's text
            // view.
            counterScene?.enter()
            setCartValue(productCount)
        }
    }

    /**
     * Method that sets the initial cart value.
     */
    fun setInitialCartValue(cartValue: Int) {
        if (cartValue > 0) {
            productCount = cartValue
            // The transition runs first so the counter text is rebound before it is written.
            transitionManager?.transitionTo(counterScene)
            setCartValue(productCount)
        } else {
            // Entered without animation. The count is reset to 0 even if a negative value was
            // passed.
            emptyScene?.enter()
            productCount = 0
            setCartValue(0)
        }
    }

    /**
     * Method used to set the selected value for the cart values.
     */
    override fun setSelectedCartValue(cartValue: Int) {
        // Stored exactly as given, even negative. A negative count shows the empty scene with the
        // text hidden.
        productCount = cartValue

        if (cartValue > 0) {
            transitionManager?.transitionTo(counterScene)
        } else {
            transitionManager?.transitionTo(emptyScene)
        }

        // Runs after the transition so the text view of the newly entered scene is updated.
        setCartValue(productCount)
    }


    /**
     * Listener for changes made through this view.
     */
    interface CartAddRemoveListener {

        /**
         * Callback when the count is increased.
         *
         * @param cartAddRemoveView the instance that had its count increased
         * @param count the count after being increased
         * @param userInitiated if the user initiated the increase
         */
        fun onCountIncreased(cartAddRemoveView: CartAddRemoveView, count: Int, userInitiated: Boolean)

        /**
         * Callback when the count is decreased.
         *
         * @param cartAddRemoveView the instance that had its count decreased
         * @param count the count after being decreased
         */
        fun onCountDecreased(cartAddRemoveView: CartAddRemoveView, count: Int)

        /**
         * When the cart button of the list scene is clicked.
         */
        fun onCartClicked2()
    }

}
