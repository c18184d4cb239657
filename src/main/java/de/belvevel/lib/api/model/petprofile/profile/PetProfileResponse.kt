/*
 * Holds a pet profile read from JSON by Jackson, with unknown fields ignored, and works out
 * birthday values from the nullable epoch-millisecond birthday through DateUtils. Each helper
 * reads the clock itself, so results can change between calls. hasBirthdaySoon calls
 * hasBirthdayToday to leave out today.
 */
package de.belvevel.lib.api.model.petprofile.profile

import app.util.DateUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.belvevel.lib.api.model.petprofile.PetModel
import java.io.Serializable
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class PetProfileResponse(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("nickname")
    val nickname: String?,
    @JsonProperty("petType")
    val petType: PetModel,
    @JsonProperty("breed")
    val breed: PetModel?,
    @JsonProperty("breedDescription")
    val breedDescription: String?,
    @JsonProperty("healthcares")
    val healthcares: List<PetModel>?,
    @JsonProperty("birthday")
    val birthday: Long?,
    @JsonProperty("isDead")
    val isDead: Boolean,
    @JsonProperty("gender")
    val gender: String?,
    @JsonProperty("favouriteFoodBrands")
    val favouriteFoodBrands: List<PetModel>?,
    @JsonProperty("foodBrandDescription")
    val foodBrandDescription: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("storyTelling")
    val storyTelling: String?,
    @JsonProperty("species")
    val species: String?,
    @JsonProperty("birthdayMessage")
    val birthdayMessage: String?,
    @JsonProperty("isGDPRConsent")
    val isGDPRConsent: Boolean,
    @JsonProperty("isPicturesConsent")
    val isPicturesConsent: Boolean,
    @JsonProperty("assets")
    val assets: List<Asset>?
) : Serializable {

    fun daysToBirthday(): Int {
        // With no birthday this returns 99; otherwise it is the DateUtils.daysBetween count from
        // now plus one.
        return birthday?.let { DateUtils.daysBetween(System.currentTimeMillis(), it) + 1 } ?: 99
    }

    fun getBirthdayDate(locale: Locale): String {
        // With no birthday, Date().toString() is passed to formatShortDate in place of the
        // DateUtils-formatted birthday.
        val result = birthday?.let { DateUtils.formatDate(it) } ?: Date().toString()
        return DateUtils.formatShortDate(result, locale)
    }

    /**
     * Whether the birthday is coming up soon (but is not today).
     */
    fun hasBirthdaySoon(): Boolean {
        // The second let has no safe call, so it also runs on null, and null gives false. A month
        // gap of 0 to 2 gives true, for example 1, unless the birthday is today.
        return birthday?.let { DateUtils.monthsBetween(System.currentTimeMillis(), it) }
            .let { date -> date != null && date in 0..2 && !hasBirthdayToday() }
    }

    fun hasBirthdayToday(): Boolean {
        // A null birthday gives false.
        return birthday?.let { DateUtils.isSameDay(it, System.currentTimeMillis()) } ?: false
    }
}
