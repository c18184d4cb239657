package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources.R

/**
 * Utility class to centralize the creation and display of dialogs.
 */
object DialogHelper {
    /**
     * Creates a styled AlertDialog.
     * This function applies custom styles to the text and buttons within the dialog.
     *
     * @param context The context used to create the dialog.
     * @param builder The AlertDialog.Builder to construct the dialog.
     * @param primaryColor The color to set for the primary (confirmation) button.
     * @param secondaryColor The color to set for the secondary (cancel) button.
     * @param neutralColor The color to set for the neutral button
     * @return The constructed AlertDialog.
     */
    fun createStyledDialog(
        context: Context,
        builder: AlertDialog.Builder,
        primaryColor: Int = ContextCompat.getColor(context, R.color.primary),
        secondaryColor: Int = ContextCompat.getColor(context, R.color.primary),
        neutralColor: Int = ContextCompat.getColor(context, R.color.primary)
    ): AlertDialog {
        // The dialog is returned unshown and callers must call show(). Buttons and the title and
        // message views exist only after show, which is why styling waits for the show listener.
        val dialog = builder.create()

        // The listener runs on every show, so styling is reapplied each time. It replaces any show
        // listener set on this dialog before.
        dialog.setOnShowListener { applyDialogStyle(dialog, context, primaryColor, secondaryColor, neutralColor, it) }

        return dialog
    }

    /**
     * Applies custom styles to the given dialog.
     *
     * This function customizes the text appearance and colors of the title, message, and buttons
     * in the dialog to match the application's theme.
     *
     * @param dialog The AlertDialog to be styled.
     * @param context The context used to access resources and themes.
     * @param primaryColor The color to set for the primary (confirmation) button.
     * @param secondaryColor The color to set for the secondary (cancel) button.
     * @param neutralColor The color to set for the neutral button
     * @param dialogInterface The DialogInterface of the AlertDialog.
     */
    private fun applyDialogStyle(
        dialog: AlertDialog,
        context: Context,
        primaryColor: Int,
        secondaryColor: Int,
        neutralColor: Int,
        dialogInterface: DialogInterface,
    ) {
        // getButton returns null for a slot the builder didn't set, hence the nullable casts and
        // the ?. calls below.
        val btnPrimary = dialog.getButton(AlertDialog.BUTTON_NEGATIVE) as TextView? // often "Cancel"
        val btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL) as TextView?
        val btnSecondary = dialog.getButton(AlertDialog.BUTTON_POSITIVE) as TextView? // often "OK" / "Yes"
        val alertMessage = dialog.findViewById<TextView>(android.R.id.message)
        // The title view has no public id constant, so it is looked up by name in the "android"
        // package. getIdentifier returns 0 when the name doesn't resolve.
        val alertTitle = dialog.findViewById<TextView>(context.resources.getIdentifier("alertTitle", "id", "android"))

        // setTextAppearance(Int) without a Context requires API 23 or higher.
        alertMessage?.setTextAppearance(R.style.Large)
        alertTitle?.setTextAppearance(R.style.Alert_Title)
        btnPrimary?.setTextAppearance(R.style.Medium_Heavy)
        btnSecondary?.setTextAppearance(R.style.Medium_Heavy)
        btnNeutral?.setTextAppearance(R.style.Medium_Heavy)

        // Colors are applied after the text appearances, which may carry their own textColor.
        // Colors go by slot: the negative button gets secondaryColor, the positive gets
        // primaryColor and the neutral gets neutralColor.
        btnPrimary?.setTextColor(secondaryColor)
        btnSecondary?.setTextColor(primaryColor)
        btnNeutral?.setTextColor(neutralColor)
    }

    /**
     * Shows a confirmation dialog with specified title, message, and button texts.
     *
     * @param context The context used to create the dialog.
     * @param title The resource ID of the dialog title.
     * @param message The resource ID of the dialog message.
     * @param decline The resource ID of the text for the negative button.
     * @param dialogCallback An interface to handle user actions (confirmation or cancellation).
     * @return The AlertDialog instance.
     *
     * @see DialogCallback.onCancel
     * @see DialogCallback.onConfirm
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes decline: Int,
        dialogCallback: DialogCallback
    ): AlertDialog {
        // The ContextThemeWrapper applies popup_theme to this dialog only, leaving the caller's
        // context theme untouched.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        val messageText = context.getString(message)

        // Not cancelable, so back presses and outside taps don't close it. A button press, and so
        // one of the two callbacks, is the only way out.
        builder
            .setMessage(messageText)
            .setTitle(title)
            .setPositiveButton(android.R.string.cancel) { _, _ -> dialogCallback.onConfirm() }
            .setNegativeButton(decline) { _, _ -> dialogCallback.onCancel() }
            .setCancelable(false)

        // Build styled dialog
        return createStyledDialog(context, builder)
    }

    /**
     * An interface for handling dialog button actions.
     */
    interface DialogCallback {
        /**
         * Called when the positive action is confirmed.
         */
        fun onConfirm()

        /**
         * Called when the cancel action is selected.
         */
        fun onCancel()
    }

    /**
     * Shows a simple message dialog with only an OK button.
     *
     * @param context The context used to create the dialog.
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @return The AlertDialog instance.
     *
     * @see android.R.string.ok
     */
    @JvmStatic
    fun showSimpleMessageDialog(context: Context, title: String?, message: String?): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, null)

        // The OK button has a null listener, so it only dismisses.
        return createStyledDialog(context, builder)
    }

    /**
     * Shows a simple message dialog with only an OK button and a custom listener.
     *
     * @param context The context used to create the dialog.
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @param listener The listener to handle the positive button click.
     *
     * @see android.R.string.ok
     * @see DialogInterface.OnClickListener
     *
     * @return The AlertDialog instance.
     */
    @JvmStatic
    fun showMessageDialogWithListener(
        context: Context,
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, listener)

        return createStyledDialog(context, builder)
    }

    /**
     * Shows a simple message dialog with only an OK button and a custom listener.
     *
     * @param context The context used to create the dialog.
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @param listener The listener to handle the positive button click.
     * @param dismissListener The listener to handle the dialog dismiss event.
     *
     * @see android.R.string.ok
     * @see DialogInterface.OnClickListener
     * @see DialogInterface.OnDismissListener
     *
     * @return The AlertDialog instance.
     */
    @JvmStatic
    fun showMessageDialogWithDismissListener(
        context: Context,
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))
        builder
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, listener)
            .apply {
                // The dismiss listener runs on every close path: OK, back press or outside tap.
                // The click listener runs only for OK.
                setOnDismissListener(dismissListener)
            }

        return createStyledDialog(context, builder)
    }

    /**
     * Shows a confirmation dialog with specified title, message, and button texts using string resources.
     *
     * @param context The context used to create the dialog.
     * @param title The resource ID of the dialog title.
     * @param message The resource ID of the dialog message.
     * @param decline The resource ID of the negative button text.
     * @param positiveButton The resource ID of the positive button text.
     * @param dialogCallback An interface to handle user actions (confirmation or cancellation).
     * @return The AlertDialog instance.
     *
     * @see DialogCallback.onCancel
     * @see DialogCallback.onConfirm
     */
    fun showDialogWithResIds(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes decline: Int,
        @StringRes positiveButton: Int,
        dialogCallback: DialogCallback
    ): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        val messageText = context.getString(message)

        // Also not cancelable, so closing always goes through one of the callbacks.
        builder
            .setMessage(messageText)
            .setTitle(title)
            .setNegativeButton(decline) { _, _ -> dialogCallback.onConfirm() }
            .setPositiveButton(positiveButton) { _, _ -> dialogCallback.onCancel() }
            .setCancelable(false)

        return createStyledDialog(context, builder)
    }

    /**
     * Displays an alert dialog with a message and an "OK" button.
     *
     * @param context The context used to create the dialog.
     * @param message The message to display in the dialog.
     * @return The AlertDialog instance.
     *
     * @see android.R.string.ok
     */
    fun showOkDialog(context: Context, message: String?): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder.setMessage(message).setPositiveButton(android.R.string.ok, null)

        return createStyledDialog(context, builder)
    }

    /**
     * Displays an alert dialog with a message and a custom listener for the "OK" button.
     *
     * @param context The context used to create the dialog.
     * @param message The message to display in the dialog.
     * @param listener The listener to handle the positive button click.
     * @return The AlertDialog instance.
     *
     * @see android.R.string.ok
     * @see DialogInterface.OnClickListener
     */
    fun showOkDialogWithListener(context: Context, message: String?, listener: DialogInterface.OnClickListener?): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder.setMessage(message).setPositiveButton(android.R.string.ok, listener)

        return createStyledDialog(context, builder)
    }

    /**
     * Shows a confirmation dialog with OK and Cancel buttons and specified title and message.
     *
     * @param context The context used to create the dialog.
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @param dialogCallback An interface to handle user actions (confirmation or cancel).
     * @return The AlertDialog instance.
     *
     * @see showCustomConfirmDialog
     */
    fun showConfirmDialogWithCallback(
        context: Context,
        title: String?,
        message: String?,
        dialogCallback: DialogCallback
    ): AlertDialog {
        // The button texts come from platform resources, so they follow the device language.
        return showCustomConfirmDialog(
            context = context,
            title = title,
            message = message,
            positiveButtonText = context.getString(android.R.string.ok),
            problemsButtonText = context.getString(android.R.string.cancel),
            dialogCallback = dialogCallback
        )
    }

    /**
     * Shows a confirmation dialog with custom button texts, title, and message.
     *
     * @param context The context used to create the dialog.
     * @param title The title of the dialog.
     * @param message The message to display in the dialog.
     * @param positiveButtonText The text for the positive button.
     * @param problemsButtonText The text for the negative button.
     * @param dialogCallback An interface to handle user actions (positive or negative).
     * @return The AlertDialog instance.
     */
    fun showCustomConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        problemsButtonText: String?,
        dialogCallback: DialogCallback
    ): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder
            .setMessage(message)
            .setTitle(title)

        // The dialog stays cancelable. A back press or outside tap calls onConfirm, the same
        // callback as the negative button.
        builder
            .setPositiveButton(positiveButtonText) { _, _ -> dialogCallback.onCancel() }
            .setNegativeButton(problemsButtonText) { _, _ -> dialogCallback.onConfirm() }
            .setOnCancelListener { dialogCallback.onConfirm() }

        return createStyledDialog(context, builder)
    }

    /**
     * Shows a dialog with an HTML-formatted message and an OK button.
     *
     * @param context The context used to create the dialog.
     * @param message The HTML-formatted message to display in the dialog.
     *
     * @see Html.fromHtml
     * @see createStyledDialog
     */
    fun showHtmlDialog(context: Context, message: String?) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.popup_theme))

        builder
            .setMessage(Html.fromHtml(message))
            .setPositiveButton(android.R.string.ok, null)

        // Unlike the other helpers, this one shows the dialog itself. The message view exists only
        // after show(), so the movement method is set afterwards. It makes links in the HTML
        // clickable, and the non-null cast throws if the view is absent.
        createStyledDialog(context, builder).apply {
            show()
            (findViewById<View>(android.R.id.message) as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Enum class representing different types of dialog errors.
     *
     * @property caseFromWiki Corresponding case number from the wiki documentation.
     * @property description A string description of the error type.
     */
    enum class DialogErrorType(val caseFromWiki: Int, val description: String) {
        /**
         * A server error occurred.
         *
         * @see SERVER_ERROR
         * @see DialogErrorType.description
         * @see DialogErrorType.caseFromWiki
         * @see DialogErrorType
         */
        SERVER_ERROR(1, "server_error"),

        /**
         * A connection error occurred.
         *
         * @see CONNECTION_ERROR
         * @see DialogErrorType.description
         * @see DialogErrorType.caseFromWiki
         * @see DialogErrorType
         */
        CONNECTION_ERROR(2, "connection_error"),

        /**
         * A slow connection or a timeout occurred.
         *
         * @see SLOW_CONNECTION
         * @see DialogErrorType.description
         * @see DialogErrorType.caseFromWiki
         * @see DialogErrorType
         */
        SLOW_CONNECTION(3, "slow_connection"),

        /**
         * A connection error occurred while trying to connect to the launcher API.
         *
         * @see CONNECTION_ERROR_LAUNCHER_API
         * @see DialogErrorType.description
         * @see DialogErrorType.caseFromWiki
         * @see DialogErrorType
         */
        CONNECTION_ERROR_LAUNCHER_API(4, "connection_error_launcher_api")
    }
}
