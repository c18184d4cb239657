package de.belvevel.lib.api.model.petprofile.profile

import app.util.DateUtils
import R4.p_2
import R4.w_2
import de.belvevel.lib.api.model.petprofile.PetModel
import java.io.Serializable
import java.util.Date
import java.util.Locale

@p_2(ignoreUnknown = true)
data class PetProfileResponse(
    @w_2("id")
    val id: Long,
    @w_2("name")
    val name: String,
    @w_2("nickname")
    val nickname: String?,
    @w_2("petType")
    val petType: PetModel,
    @w_2("breed")
    val breed: PetModel?,
    @w_2("breedDescription")
    val breedDescription: String?,
    @w_2("healthcares")
    val healthcares: List<PetModel>?,
    @w_2("birthday")
    val birthday: Long?,
    @w_2("isDead")
    val isDead: Boolean,
    @w_2("gender")
    val gender: String?,
    @w_2("favouriteFoodBrands")
    val favouriteFoodBrands: List<PetModel>?,
    @w_2("foodBrandDescription")
    val foodBrandDescription: String?,
    @w_2("description")
    val description: String?,
    @w_2("storyTelling")
    val storyTelling: String?,
    @w_2("species")
    val species: String?,
    @w_2("birthdayMessage")
    val birthdayMessage: String?,
    @w_2("isGDPRConsent")
    val isGDPRConsent: Boolean,
    @w_2("isPicturesConsent")
    val isPicturesConsent: Boolean,
    @w_2("assets")
    val assets: List<Asset>?
) : Serializable {

    fun daysToBirthday(): Int {
        // With no birthday this returns 99. Otherwise one is added to the day count from now to
        // the birthday, so a count of 4 gives 5.
        return birthday?.let { DateUtils.daysBetween(System.currentTimeMillis(), it) + 1 } ?: 99
    }

    fun getBirthdayDate(locale: Locale): String {
        // With no birthday, the current time's Date.toString() text is what gets short-formatted.
        val result = birthday?.let { DateUtils.formatDate(it) } ?: Date().toString()
        return DateUtils.formatShortDate(result, locale)
    }

    /**
     * Whether the birthday is coming up soon (but is not today).
     */
    fun hasBirthdaySoon(): Boolean {
        // A null birthday gives false. A month count of 0 to 2 counts as soon, except on the
        // birthday itself, so this and hasBirthdayToday() never both return true.
        return birthday?.let { DateUtils.monthsBetween(System.currentTimeMillis(), it) }
            .let { date -> date != null && date in 0..2 && !hasBirthdayToday() }
    }

    fun hasBirthdayToday(): Boolean {
        return birthday?.let { DateUtils.isSameDay(it, System.currentTimeMillis()) } ?: false
    }
}
