/*
 * A ScrollView that holds the feedback form and wires its parts once the layout is inflated. The
 * user picks a reason in the spinner, and its key is reported; after the first real pick the
 * rating list is shown. Choosing a rating shows the message field and send button, and each change
 * to the text is reported in a sanitized form. The send button is enabled only when the spinner
 * shows non-empty text and a rating is chosen. A click disables it and calls onSubmit. Both
 * listeners are lateinit and must be set before the first callback.
 */
package de.belvevel.lib.presentation.inappfeedback

import de.belvevel.R
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.FeedbackReasonAdapter
import app.binding.InAppFeedbackBinding

class InAppFeedbackView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs), View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher, EaseOfUseAdapter.EaseOfUseListener {
    /**
     * Maps each reason key to its display text. Insertion order is kept, so spinner positions
     * follow the order used in populateSpinner.
     */
    private val easeOfUseOptions = LinkedHashMap<String, String>()
    lateinit var viewActionListener: ViewActionListener
    lateinit var dataListener: DataListener
    private lateinit var binding: InAppFeedbackBinding
    /**
     * Marks the spinner's first selection callback, which is treated as its automatic initial pick
     * and not as a user choice.
     */
    var spinnerInitialLoad = true
    /**
     * Stays empty until a rating is chosen; while empty, updateSubmitEnabled keeps the send button
     * disabled.
     */
    var easeOfUse = ""

    interface ViewActionListener {
        fun onSubmit()
    }

    interface DataListener {
        fun onReasonSelected(reason: String)
        fun onEaseOfUseSelected(easeOfUse: String)
        fun onFeedbackChanged(feedback: String)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = InAppFeedbackBinding.bind(this)
        binding.spinner.onItemSelectedListener = this
        binding.sendButton.setOnClickListener(this)
        // Starts disabled; only updateSubmitEnabled turns it back on.
        binding.sendButton.isEnabled = false
        binding.messageInput.addTextChangedListener(this)
        populateSpinner()
        setupRecycler()
    }

    override fun afterTextChanged(s: Editable?) {
        //not implemented
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //not implemented
    }

    /**
     * Each keystroke reports the new text and checks again whether the button may be enabled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimmed and HTML-escaped before it leaves the view, so "  a<b " becomes "a&lt;b".
        val sanitizedText = TextUtils.htmlEncode(s.toString().trim())
        dataListener.onFeedbackChanged(sanitizedText)
        updateSubmitEnabled()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent?.id == binding.spinner.id) {
            if (easeOfUseOptions.isNotEmpty()) {
                // Finds the key by its display text. For example, the "track order" text gives
                // "ORDER_TRACK"; if two keys shared one text, last() would pick the one inserted
                // later.
                val filteredValues =
                        easeOfUseOptions.filterValues { it == binding.spinner.selectedItem.toString() }
                dataListener.onReasonSelected(
                        filteredValues.keys.last()
                )
            }
            // The first callback hides the fourth label, container and list; each later selection
            // shows them again. Nothing here hides them after that.
            if (spinnerInitialLoad) {
                binding.fourthLabel.visibility = View.GONE
                binding.container.visibility = View.GONE
                binding.list.visibility = View.GONE
                spinnerInitialLoad = false
            } else {
                binding.fourthLabel.visibility = View.VISIBLE
                binding.container.visibility = View.VISIBLE
                binding.list.visibility = View.VISIBLE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //not implemented
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                binding.sendButton.id -> {
                    // Disabling the button before onSubmit stops a second tap from submitting
                    // again until a text change or a new rating enables it.
                    binding.sendButton.isEnabled = false
                    viewActionListener.onSubmit()
                }
            }
        }
    }

    private fun populateSpinner() {
        // The first entry inserted becomes spinner position 0, so its key is the one reported on
        // the initial selection.
        easeOfUseOptions["DISCOVER_NEW"] = resources.getString(R.string.feedback_easeOfUse_discover_products)
        easeOfUseOptions["MAKE_PURCHASE"] = resources.getString(R.string.feedback_easeOfUse_make_purchase)
        easeOfUseOptions["ORDER_TRACK"] = resources.getString(R.string.feedback_easeOfUse_track_order)
        easeOfUseOptions["ORDER_MANAGEMENT"] = resources.getString(R.string.feedback_easeOfUse_manage_subsequent_order)
        easeOfUseOptions["SOMETHING_ELSE"] = resources.getString(R.string.feedback_easeOfUse_easeOfUse_else)
        val textsToDisplay = ArrayList<String>()
        textsToDisplay.addAll(easeOfUseOptions.values)
        val reasonAdapter =
                FeedbackReasonAdapter(context,
                        android.R.layout.simple_spinner_dropdown_item,
                        textsToDisplay)
        binding.spinner.adapter = reasonAdapter
    }

    /**
     * Receives the ratings from EaseOfUseAdapter. A choice reveals the message input and send
     * button, which stay visible from then on.
     */
    override fun onOptionSelected(easeOfUse: String) {
        this.easeOfUse = easeOfUse
        dataListener.onEaseOfUseSelected(easeOfUse)
        binding.thirdLabel.visibility = View.VISIBLE
        binding.messageInput.visibility = View.VISIBLE
        binding.sendButton.visibility = View.VISIBLE
        updateSubmitEnabled()
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.itemAnimator = DefaultItemAnimator()
        // This view is the adapter's listener, so rating taps arrive in onOptionSelected.
        binding.list.adapter = EaseOfUseAdapter(this)
    }

    /**
     * The reason check uses the spinner's displayed text, and the rating check uses easeOfUse;
     * both must be non-empty.
     */
    fun updateSubmitEnabled() {
        val selectedReason = binding.spinner.selectedItem.toString().isNotEmpty()
        val selectedEaseOfUse = easeOfUse.isNotEmpty()
        binding.sendButton.isEnabled = selectedReason && selectedEaseOfUse
    }
}
