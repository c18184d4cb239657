/*
 * Holds one feature introduction ready for display, with checks that decide whether its button and
 * its media are shown, and implements Parcelable by hand. writeToParcel and the private parcel
 * constructor must stay in lockstep. Strings are written directly, while the nullable enum and the
 * nullable Double are each preceded by an Int flag, 0 for absent and 1 for present. CREATOR is the
 * entry point used to rebuild instances from a Parcel.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.model

import android.os.Parcel
import android.os.Parcelable

data class NewFeatureUIModel(
    val mediaUrl: String?,
    val mediaType: FeatureIntroductionMediaType?,
    val title: String?,
    val description: String?,
    val duration: Double?,
    val buttonText: String?,
    val buttonUrl: String?,
    val backgroundColor: String?,
    val textColor: String?
) : Parcelable {

    /**
     * Both the text and the URL must be non-empty, so a label without a target, or a target
     * without a label, hides the button.
     */
    fun shouldDisplayCTAButton(): Boolean = !buttonText.isNullOrEmpty() && !buttonUrl.isNullOrEmpty()

    /**
     * UNKNOWN counts the same as missing media, so an unrecognised content type makes this false.
     */
    fun shouldDisplayIntroductionMedia(): Boolean =
        !mediaUrl.isNullOrEmpty() && mediaType != null && mediaType != FeatureIntroductionMediaType.UNKNOWN

    // Reads the fields in the order written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { i ->
            if (i == 0) null else FeatureIntroductionMediaType.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { i ->
            if (i == 0) null else parcel.readDouble()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaUrl)
        // For example, IMAGE writes 1 and then "IMAGE", but null writes only 0, and the reader
        // then skips the string read.
        dest.writeInt(mediaType?.let { 1 } ?: 0)
        mediaType?.let { dest.writeString(it.name) }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(duration?.let { 1 } ?: 0)
        duration?.let { dest.writeDouble(it) }
        dest.writeString(buttonText)
        dest.writeString(buttonUrl)
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewFeatureUIModel> {

            override fun createFromParcel(parcel: Parcel): NewFeatureUIModel {
                return NewFeatureUIModel(parcel)
            }

            override fun newArray(size: Int): Array<NewFeatureUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class FeatureIntroductionMediaType {
        IMAGE, ANIMATION, UNKNOWN
    }
}
