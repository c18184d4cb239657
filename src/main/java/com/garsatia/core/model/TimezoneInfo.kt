/*
 * Holds an optional hour offset, zone name and minute offset for a time zone, serializable through
 * kotlinx and parcelable by hand. Each nullable Int is written to the Parcel as a presence flag
 * and then, if present, the value, with the zone string in between. createFromParcel must read
 * fields in exactly the order writeToParcel writes them. equals and hashCode both use all three
 * fields.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class TimezoneInfo(
    private val timeOffset: Int?,
    private val timeZone: String?,
    private val timeOffsetMinutes: Int?,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimezoneInfo> = object : Parcelable.Creator<TimezoneInfo> {
            override fun createFromParcel(parcel: Parcel): TimezoneInfo {
                // A flag of 0 means the writer stored null and no value int follows; any other
                // flag means the next int is the offset.
                val timeOffset = if (parcel.readInt() == 0) null else parcel.readInt()
                val timeZone = parcel.readString()
                val timeOffsetMinutes = if (parcel.readInt() == 0) null else parcel.readInt()
                return TimezoneInfo(timeOffset, timeZone, timeOffsetMinutes)
            }

            override fun newArray(size: Int): Array<TimezoneInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimezoneInfo) return false
        if (timeOffset != other.timeOffset) return false
        if (timeZone != other.timeZone) return false
        if (timeOffsetMinutes != other.timeOffsetMinutes) return false
        return true
    }
    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable Int gives 0 for null, so null fields still fold into the
        // 31-multiplier chain in line with equals.
        var result = timeOffset.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + timeOffsetMinutes.hashCode()
        return result
    }
    override fun toString(): String {
        return "TimezoneInfo(timeOffset=$timeOffset, timeZone=$timeZone, timeOffsetMinutes=$timeOffsetMinutes)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, an offset of 3 is written as the ints 1 then 3, while null is a single 0.
        if (timeOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeOffset)
        }
        dest.writeString(timeZone)
        if (timeOffsetMinutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeOffsetMinutes)
        }
    }


}
