/*
 * Shows a date picker dialog for the pet's birthday, limited to dates from the current day and
 * month in 1960 up to now. newInstance stores the site language and region in the arguments, and
 * onCreate rebuilds a Locale from them and takes the target fragment as listener. The chosen date
 * is passed on as a locale-formatted short string plus milliseconds.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.util.DateUtils
import de.belvevel.lib.api.model.contextapi.StaticConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerFragment : DialogFragment() {

    companion object {
        fun newInstance(staticConfig: StaticConfig): de.belvevel.lib.presentation.petprofile.createprofile.DatePickerFragment {
            val datePicker = de.belvevel.lib.presentation.petprofile.createprofile.DatePickerFragment()
            val language = staticConfig.websites.language
            val region = staticConfig.websites.region
            val args = Bundle()
            args.putString("EXTRA_LANGUAGE", language)
            args.putString("EXTRA_REGION", region)
            datePicker.arguments = args
            return datePicker
        }
    }

    /**
     * Set in onCreate from the target fragment, which must be a CreatePetProfileFragment; locale
     * is set only when arguments exist, so the fragment must be created through newInstance before
     * a date is picked.
     */
    lateinit var listener: DateSelectionListener
    lateinit var locale: Locale

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var language: String? = null
        var region: String? = null
        arguments?.let {
            language = it.getString("EXTRA_LANGUAGE")
            region = it.getString("EXTRA_REGION")
            locale = Locale(language, region)
        }
        listener = targetFragment as de.belvevel.lib.presentation.petprofile.createprofile.CreatePetProfileFragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker

        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        val datePickerDialog = DatePickerDialog(context!!, onDateSetListener, year, month, day)
        // The parsed string uses month + 1 because Calendar months start at zero, so month index 2
        // is written as 3.
        val minYear = 1960
        // Earliest selectable date is today's day and month in the minimum year
        val minDate = SimpleDateFormat("dd-MM-yyyy").parse(day.toString() + "-" + (month + 1) + "-" + minYear)
        datePickerDialog.datePicker.minDate = minDate.time
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        return datePickerDialog
    }


    /**
     * Builds an unpadded year-month-day string from the picker and shifts the zero-based month by
     * one, e.g. month index 0 and day 7 end in "-1-7"; the same string feeds both the short
     * display format and the millisecond conversion.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
        val dateStr: String = picker.year.toString() + "-" + (picker.month + 1) + "-" + picker.dayOfMonth
        val dateStrShort = DateUtils.formatShortDate(dateStr, locale)
        listener.onDateSelected(dateStrShort, DateUtils.parseDateToMillis(dateStr))
    }

    interface DateSelectionListener {
        fun onDateSelected(date: String, millisecs: Long)
    }
}
