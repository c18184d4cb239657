/*
 * Wraps an activity's result code and optional result Intent so they can travel through a Parcel.
 * The parcel holds the result code, then a 0/1 presence flag, then the Intent only when the flag
 * is 1. The Parcel constructor reads the fields back in that same order, and CREATOR delegates to
 * it.
 */
package activityresult

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/** Contains the [resultCode] and if applicable a [data] that you passed into the Activity#setResult for each
 * instance of Activity that you have started for result. */
class ActivityResult(val resultCode: Int, val data: Intent?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + describeResultCode(resultCode) +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag lets the reader skip Intent parsing when data was null. Writes here and reads
        // in the Parcel constructor must stay in the same order.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {

        /**
         * RESULT_OK and RESULT_CANCELED map to their constant names. Any other code, for example
         * 5, is returned as the text "5".
         */
        fun describeResultCode(resultCode: Int): String {
            return when (resultCode) {
                RESULT_OK -> "RESULT_OK"
                RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                return ActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
