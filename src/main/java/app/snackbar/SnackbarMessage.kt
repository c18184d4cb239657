/*
 * Defines the two events carried on MessageBus: Message, shown and timed by MessageQueue, and
 * Close, which hides the list. The companion holds preset Messages.
 */
package app.snackbar

import app.resources.R.string as StringRes

sealed class SnackbarMessage {
    /**
     * Equality is by all fields, which MessageQueue.enqueue relies on to drop duplicates. duration
     * is the CountDownTimer length in milliseconds.
     */
    data class Message(
        val type: MessageType,
        val key: String? = null,
        val text: String,
        val buttonText: Int? = null,
        val duration: Long = 15000,
        val couponCode: String? = null) : SnackbarMessage()

    data class Close(
        val key: String? = null
    ) : SnackbarMessage()


    /**
     * The presets fix a type, and where set a button text and a ten-second duration; the undo
     * preset alone carries a button.
     */
    companion object MessageFactory {
        val success = Message(MessageType.SUCCESS,
            key = "",
            text = "")

        val tooltip = Message(MessageType.TOOLTIP, text = "", duration = 10000)

        val undo = Message(MessageType.UNDO,
            text = "",
            buttonText = StringRes.native_cart_undo_button,
            duration = 10000)


        val couponApplied = Message(MessageType.SUCCESS,
            key = "",
            text = "",
            couponCode = "")

        val couponInfo = Message(MessageType.INFO,
            key = "",
            text = "",
            couponCode = "")


    }


}
