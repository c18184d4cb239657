/*
 * Immutable settings for a floating button that can only be created through Builder. The builder
 * defaults are size 56, margin 56 and elevation 5f. The graphic has no default, and build throws
 * IllegalArgumentException while it is unset. The code does not state units for any of these
 * values.
 */
package app.floatingbutton

import android.graphics.Bitmap

class FloatingButtonSettings private constructor(
    private val size: Int,
    private val margin: Int,
    private val graphic: Bitmap,
    private val elevation: Float,
) {
    /**
     * Each setter returns the same builder for chaining. build can be called more than once, and
     * every result shares the Bitmap that was set.
     */
    class Builder {
        private var graphic: Bitmap? = null
        private var size = 56
        private var margin = 56
        private var elevation = 5f

        fun build(): FloatingButtonSettings {
            // graphic is a mutable property and cannot be smart-cast, so the else branch uses !!
            // after the null check.
            return if (graphic == null) {
                throw IllegalArgumentException("Initial graphic must be set")
            } else {
                FloatingButtonSettings(
                    size,
                    margin,
                    graphic!!,
                    elevation
                )
            }
        }

        fun setElevation(elevation: Float): Builder {
            this.elevation = elevation
            return this
        }

        /**
         * No range check is made, so zero or negative sizes are stored as given.
         */
        fun setSize(size: Int): Builder {
            this.size = size
            return this
        }

        fun setGraphic(initialGraphic: Bitmap): Builder {
            this.graphic = initialGraphic
            return this
        }

        fun setMargin(margin: Int): Builder {
            this.margin = margin
            return this
        }
    }

    fun getElevation(): Float {
        return elevation
    }

    fun getSize(): Int {
        return size
    }

    fun getGraphic(): Bitmap {
        return graphic
    }

    fun getMargin(): Int {
        return margin
    }
}
