/*
 * Shows each price filter as a two-thumb range slider with its bounds printed beside it, and
 * reports the chosen range through the constructor callback. bindItem sets the slider range and
 * thumbs from the filter's first two values and wires an Enter-key listener and a touch listener.
 * When the filter is already applied, it then hands over to bindRange to place the thumbs at the
 * applied values. Both listeners format the thumb values the same way and pass min, max and the
 * filter name on as strings.
 */
package app.filter

import de.belvevel.R
import app.binding.RangeSliderBinding
import app.search.FilterModel
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * A null filters list shows no items; the callback receives the formatted min, the formatted max
 * and the filter's name, in that order.
 */
class PriceRangeAdapter(
    val filters: List<FilterModel>?,
    val onPriceRangeChanged: ((String, String, String?) -> Unit)
    ) : RecyclerView.Adapter<PriceRangeAdapter.PriceRangeViewHolder>() {

    inner class PriceRangeViewHolder(viewBinding: RangeSliderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
            val sectionTitle: TextView = viewBinding.valueText
            val priceSlider: RangeSlider = viewBinding.slider
            val maxText: TextView = viewBinding.maxText
            val minText: TextView = viewBinding.minText
    }

    companion object

    private fun bindItem(holder: PriceRangeViewHolder, it: Int) {
        holder.sectionTitle.text = filters?.get(it)?.nameLocalized ?: ""
        holder.priceSlider.haloTintList = holder.priceSlider.context.getColorStateList(R.color.gray_1)
        holder.priceSlider.trackActiveTintList = holder.priceSlider.context.getColorStateList(R.color.pink_new)
        // Each bound prefers the applied value and falls back to parsing the localized text. So
        // values[0] must hold the lower bound and values[1] the upper bound, and both entries must
        // be present.
        val minn = filters?.get(it)?.values?.get(0)?.valueApplied ?: filters?.get(it)?.values?.get(0)?.valueLocalized?.toFloat() ?: 0f
        val maxx = filters?.get(it)?.values?.get(1)?.valueApplied ?: filters?.get(it)?.values?.get(1)?.valueLocalized?.toFloat() ?: 0f
        val symbol = filters?.get(it)?.values?.get(0)?.currencySymbol ?: ""

        // Without a currency symbol the range is still set, with an empty symbol in the texts.
        run {
            holder.priceSlider.valueFrom = minn
            // RangeSlider rejects a range whose start is not below its end, so equal bounds get a
            // one-unit span and the slider is disabled; for bounds 50 and 50 the range becomes 50
            // to 51 with both thumbs at 50.
            if (minn == maxx){
                holder.priceSlider.valueTo = minn + 1
                holder.priceSlider.isEnabled = false
            } else {
                holder.priceSlider.valueTo = maxx
                holder.priceSlider.isEnabled = true
            }
            holder.minText.text =
                String.format(minn.toString() + symbol)
            holder.maxText.text = String.format(maxx.toString() + symbol)
            holder.priceSlider.setValues(minn, maxx)
        }


        holder.priceSlider.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Ceiling rounding to at most two decimals turns 12.341 into 12.35, and 12.0
                // prints as 12 because the pattern drops trailing zeros.
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                val symbol = filters?.get(it)?.values?.get(0)?.currencySymbol ?: ""
                holder.minText.text = String.format(
                    "%s %s",
                    df.format(holder.priceSlider.values[0]),
                    symbol
                )
                holder.maxText.text = String.format(
                    "%s %s",
                    df.format(holder.priceSlider.values[1]),
                    symbol
                )
                onPriceRangeChanged.invoke(
                    df.format(holder.priceSlider.values[0]),
                    df.format(holder.priceSlider.values[1]),
                    filters?.get(it)?.name
                )
                return@setOnKeyListener true
            }
            false
        }

        // Holders are reused across positions, so earlier touch listeners are removed first;
        // otherwise one drag would report once for every position this holder had shown. The key
        // listener needs no such step because setting it replaces the previous one.
        holder.priceSlider.clearOnSliderTouchListeners()
        holder.priceSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener{
            override fun onStartTrackingTouch(slider: RangeSlider) {

            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                val symbol = filters?.get(it)?.values?.get(0)?.currencySymbol ?: ""
                holder.minText.text =
                    String.format(df.format(slider.values[0]) + " " + symbol)
                holder.maxText.text =
                    String.format(df.format(slider.values[1]) + " " + symbol)
                onPriceRangeChanged.invoke(
                    df.format(slider.values[0]),
                    df.format(slider.values[1]),
                    filters?.get(it)?.name
                )
            }
        })

        // An applied filter overrides the thumbs set above: the bounds come from the localized
        // texts only, and the thumbs from the applied values via bindRange.
        if (filters?.get(it)?.applied == true && filters[it].values != null) {
            val minn = filters[it].values?.get(0)?.valueLocalized?.toFloat() ?: 0f
            val maxx = filters[it].values?.get(1)?.valueLocalized?.toFloat() ?: 0f
            filters[it].values?.let { v ->
                val currencySymbol = filters[it].values?.get(0)?.currencySymbol ?: ""
                bindRange(v.map { it.valueApplied.toString() }, holder, currencySymbol, minn, maxx)
            }
        }
    }

    /**
     * p holds the applied values as text, lower first; the labels print them as given, while the
     * slider range is rebuilt from min and max the same way as in bindItem.
     */
    private fun bindRange(p: List<String>, holder: PriceRangeViewHolder, currencySymbol: String, min: Float, max: Float) {
        holder.priceSlider.valueFrom = min
        if (min == max){
            holder.priceSlider.valueTo = min + 1
            holder.priceSlider.isEnabled = false
        } else {
            holder.priceSlider.valueTo = max
            holder.priceSlider.isEnabled = true
        }
        holder.minText.text = String.format(p[0] + currencySymbol)
        holder.maxText.text = String.format(p[1] + currencySymbol)
        // For bounds 10 to 100, applied values 20 and 30 place the thumbs there, while 20 and 200
        // fail this check.
        if (p[0].toFloat() >= min && p[1].toFloat() <= max) {
            holder.priceSlider.setValues(p[0].toFloat(), p[1].toFloat())
        } else {
            // applied values outside the available range: show the full range
            holder.priceSlider.setValues(min, max)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceRangeViewHolder {

        val binding = RangeSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PriceRangeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filters?.size ?: 0
    }

    override fun onBindViewHolder(holder: PriceRangeViewHolder, position: Int) {
        filters.let {
            bindItem(holder, position)
        }
    }
}
