/*
 * Builds an empty-state panel with an image, a title, a description and a call-to-action button,
 * all taken from a view binding. The init block reads the XML attributes and passes the icon,
 * title and button text through the same property setters that callers use later. Each text view
 * is hidden while its text is null or empty. The button background switches between a primary and
 * a secondary selector at init and through setSecondaryCta.
 */
package de.belvevel.lib.presentation.common.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isVisible
import de.belvevel.R
import databinding.EmptyStateViewBinding

class EmptyStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Passing true attaches the inflated layout as this FrameLayout's child. The binding is
     * declared first, so it exists before init and before any setter uses it.
     */
    private val binding = EmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting null clears the shown image. The getter returns whatever value was last assigned.
     */
    var drawable: Drawable? = null
        set(value) {
            field = value
            binding.emptyStateImage.setImageDrawable(value)
        }

    /**
     * A null or empty title hides the view, so no blank gap is left behind.
     */
    var titleText: String? = null
        set(value) {
            field = value
            binding.title.apply {
                text = value
                isVisible = !value.isNullOrEmpty()
            }
        }

    /**
     * This follows the same rule as titleText. Null or empty text hides the button completely.
     */
    var ctaText: String? = null
        set(value) {
            field = value
            binding.ctaButton.apply {
                text = value
                isVisible = !value.isNullOrEmpty()
            }
        }

    init {
        // Attributes are read by their index within the EmptyStateView styleable
        context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyleAttr, 0)
            .use {
                val icon = it.getDrawable(0)
                // When this attribute is missing it defaults to false, so the image keeps its
                // layout-defined size.
                val isImageSmall = it.getBoolean(3, false)
                val title = it.getString(5)
                val description = it.getString(4)
                val ctaButtonText = it.getString(2)
                val isSecondaryCta = it.getBoolean(1, false)
                // The cast expects the image's parent to be a ConstraintLayout. Each dimension is
                // truncated to whole pixels by toInt, so 48.7 becomes 48.
                if (isImageSmall) {
                    binding.emptyStateImage.layoutParams =
                        (binding.emptyStateImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintMaxHeight = resources.getDimension(
                                R.dimen.empty_state_image_small_height
                            ).toInt()
                            width = resources.getDimension(R.dimen.empty_state_image_small_width)
                                .toInt()
                        }
                }
                binding.apply {
                    // Assigning through the outer view's properties runs their setters, so the
                    // visibility rules apply from the start.
                    this@EmptyStateView.drawable = icon
                    this@EmptyStateView.titleText = title
                    // Description has no property of its own, so the null-or-empty rule is applied
                    // to it inline. Inside this apply, the plain name description resolves to the
                    // local string.
                    this.description.apply {
                        text = description
                        isVisible = !description.isNullOrEmpty()
                    }
                    this@EmptyStateView.ctaText = ctaButtonText
                }
                // When the attribute is missing, this is false and the primary selector is used.
                this.setBackgroundForSecondaryCta(isSecondaryCta)
            }
    }

    fun setOnCtaClickedListener(listener: OnClickListener?) {
        binding.ctaButton.setOnClickListener(listener)
    }

    /**
     * This lets code switch the button style after inflation. The flag is not stored anywhere, so
     * it cannot be read back.
     */
    fun setSecondaryCta(value: Boolean) {
        setBackgroundForSecondaryCta(value)
    }

    /**
     * Replaces the button's whole background with the selector drawable that matches the flag.
     */
    private fun setBackgroundForSecondaryCta(isSecondaryCta: Boolean) {
        binding.ctaButton.background = AppCompatResources.getDrawable(
            context, if (isSecondaryCta) {
                R.drawable.selector_button_secondary_with_default
            } else {
                R.drawable.selector_button_primary_with_default
            }
        )
    }
}
