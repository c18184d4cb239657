/*
 * Translates pet types between the lowercase enum names, the legacy plural strings and the numeric
 * codes, and keeps the onboarding pet type, pet home and search ext id in SharedPreferences.
 * Reading the onboarding type goes through getOnboardingPetType, which falls back to a default
 * name and then passes the value to mapForModule. mapForModule turns it into a legacy string for
 * SEARCH_HOME or RECOMMENDATIONS and returns it unchanged for DEFAULT. All writes use apply.
 */
package app.core

import android.content.SharedPreferences
import app.core.PetProfileLabels.PetTypeCode
import app.core.PetType as PetHome

object PetTypePreferences {
    /**
     * The constant names are the stored strings, and isKnownPetType and valueOf compare them
     * exactly, so "dog" is known but "DOG" is not.
     */
    enum class PetType {
        dog, cat, fish, bird, horse, smallPet, other
    }

    /**
     * Guards the later valueOf calls, which throw IllegalArgumentException for a name that is not
     * a constant.
     */
    private fun isKnownPetType(petType: String): Boolean {
        for (t in PetType.values()) {
            if (t.name == petType) return true
        }
        return false
    }

    /**
     * REPTILES and any unrecognised string both become other, so a reptile cannot be told apart
     * from other afterwards.
     */
    fun fromLegacyPetType(petTypeLegacy: String): PetType {
        return when (petTypeLegacy) {
            "DOGS" -> PetType.dog
            "CATS" -> PetType.cat
            "RODENTS" -> PetType.smallPet
            "HORSES" -> PetType.horse
            "BIRDS" -> PetType.bird
            "REPTILES" -> PetType.other
            "FISH" -> PetType.fish
            else -> PetType.other
        }
    }

    /**
     * Example: 3 gives smallPet, while 0 or 8 give other.
     */
    fun fromPetTypeCode(code: Int): PetType {
        return when (code) {
            PetTypeCode.DOG.type -> PetType.dog
            PetTypeCode.CAT.type -> PetType.cat
            PetTypeCode.SMALL_PET.type -> PetType.smallPet
            PetTypeCode.HORSE.type -> PetType.horse
            PetTypeCode.BIRD.type -> PetType.bird
            PetTypeCode.FISH.type -> PetType.fish
            PetTypeCode.OTHER.type -> PetType.other
            else -> PetType.other
        }
    }

    /**
     * other and any unknown name both give "OTHER". Example: "smallPet" gives "RODENTS".
     */
    fun toLegacyRecommendationType(newPetType: String): String {
        return if (isKnownPetType(newPetType)) {
            when (PetType.valueOf(newPetType)) {
                PetType.dog -> "DOGS"
                PetType.cat -> "CATS"
                PetType.smallPet -> "RODENTS"
                PetType.horse -> "HORSES"
                PetType.bird -> "BIRDS"
                PetType.fish -> "FISH"
                else -> "OTHER"
            }
        } else "OTHER"
    }

    /**
     * Unlike the recommendation mapping, other becomes "REPTILES" here, and only an unknown name
     * gives "OTHER".
     */
    fun toLegacySearchType(newPetType: String): String {
        return if (isKnownPetType(newPetType)) {
            when (PetType.valueOf(newPetType)) {
                PetType.dog -> "DOGS"
                PetType.cat -> "CATS"
                PetType.smallPet -> "RODENTS"
                PetType.horse -> "HORSES"
                PetType.bird -> "BIRDS"
                PetType.other -> "REPTILES"
                PetType.fish -> "FISH"
                else -> "OTHER"
            }
        } else "OTHER"
    }

    /**
     * Example: "cat" stays "cat" for DEFAULT but becomes "CATS" for SEARCH_HOME and for
     * RECOMMENDATIONS.
     */
    fun mapForModule(module: PetModule, petType: String): String {
        var mappedPetType = petType
        when (module) {
            PetModule.RECOMMENDATIONS -> mappedPetType = toLegacyRecommendationType(petType)
            PetModule.SEARCH_HOME -> mappedPetType = toLegacySearchType(petType)
            else -> {}
        }
        return mappedPetType
    }

    enum class PetModule {
        SEARCH_HOME, RECOMMENDATIONS, DEFAULT
    }

    /**
     * PetHome.fromName receives null when nothing has been saved.
     */
    fun getPetHome(sharedPreferences: SharedPreferences): PetHome? {
        return PetHome.fromName(sharedPreferences.getString("pet_home", null))
    }

    fun setPetHome(sharedPreferences: SharedPreferences, petType: String) {
        val editor = sharedPreferences.edit()
        editor.putString("pet_home", petType)
        editor.apply()
    }

    fun clearSearchExtId(sharedPreferences: SharedPreferences) {
        val editor = sharedPreferences.edit()
        editor?.remove("SEARCH_EXT_ID")
        editor?.apply()
    }

    fun setSearchExtId(sharedPreferences: SharedPreferences, extId: String) {
        val editor = sharedPreferences.edit()
        editor.putString("SEARCH_EXT_ID", extId)
        editor.apply()
    }

    private const val ONBOARDING_PET_TYPE = "ONBOARDING_PET_TYPE"
    /**
     * Used as the fallback when no onboarding pet type has been saved.
     */
    private val defaultPetType = PetType.dog

    @JvmStatic
    fun getOnboardingPetType(
        sharedPreferences: SharedPreferences,
        module: PetModule,
        defaultPetType: PetType = this.defaultPetType
    ): String {
        // When the key is missing, the default's name is used. With no saved value, DEFAULT gives
        // "dog" and SEARCH_HOME gives "DOGS".
        val petType = sharedPreferences.getString(ONBOARDING_PET_TYPE, defaultPetType.name)
        return if (petType != null) {
            mapForModule(module, petType)
        } else ""
    }

    /**
     * The stored pet type for module, read as getOnboardingPetType reads it.
     */
    @JvmStatic
    fun getPetType(
        sharedPreferences: SharedPreferences,
        module: PetModule,
        defaultPetType: PetType
    ): String = getOnboardingPetType(sharedPreferences, module, defaultPetType)

    /** The saved onboarding pet type as the given [module] names it. */
    fun getSearchValue(sharedPreferences: SharedPreferences, module: PetModule): String =
        getOnboardingPetType(sharedPreferences, module)

    /**
     * The stored onboarding pet type mapped for the module, or null when none has been stored.
     */
    fun getPetType(sharedPreferences: SharedPreferences, module: PetModule): String? =
        if (hasOnboardingPetType(sharedPreferences)) getOnboardingPetType(sharedPreferences, module) else null

    fun hasOnboardingPetType(sharedPreferences: SharedPreferences): Boolean {
        // A stored empty string counts as not set, the same as a missing key.
        val petType = sharedPreferences.getString(ONBOARDING_PET_TYPE, "")
        return !(petType == null || petType.isEmpty())
    }

    @JvmStatic
    fun setOnboardingPetType(sharedPreferences: SharedPreferences, petType: String) {
        val editor = sharedPreferences.edit()
        editor.putString(ONBOARDING_PET_TYPE, petType)
        editor.apply()
    }

    @JvmStatic
    fun getSearchExtId(sharedPreferences: SharedPreferences, defaultExtId: String): String {
        return try {
            // The default is returned both when the key is missing and when getString yields null.
            sharedPreferences.getString("SEARCH_EXT_ID", defaultExtId) ?: defaultExtId
        } catch (e: ClassCastException) {
            // Old data type
            val oldExtId = sharedPreferences.getInt("SEARCH_EXT_ID", 0)
            val editor = sharedPreferences.edit()
            editor.putString("SEARCH_EXT_ID", java.lang.Integer.toString(oldExtId))
            editor.apply()
            java.lang.Integer.toString(oldExtId)
        }
    }
}
