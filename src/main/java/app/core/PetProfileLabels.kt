/*
 * Holds a map of translated profile labels and exposes each label as a nullable property that
 * looks up one fixed key in that map, next to the numeric pet type codes. updateTranslations swaps
 * in the whole map. Every getter reads the current map on each access, so it gives null until a
 * map holding its key has been set.
 */
package app.core

object PetProfileLabels {
    /**
     * Numeric code for each pet type. PetTypePreferences.fromPetTypeCode matches incoming ints
     * against these values, and any code outside 1 to 7 falls back to other there.
     */
    enum class PetTypeCode(val type: Int) {
        DOG(1),
        CAT(2),
        SMALL_PET(3),
        HORSE(4),
        BIRD(5),
        FISH(6),
        OTHER(7);

        companion object
    }

    /**
     * Starts empty, so every label getter returns null before the first updateTranslations call.
     */
    private var translations: Map<String, String> = HashMap()

    /**
     * Replaces the map rather than merging into it, so keys missing from trans stop resolving. The
     * reference is stored as given.
     */
    fun updateTranslations(trans: Map<String, String>) {
        translations = trans
    }

    val genderFemale: String?
        get() = translations["mzp.mypetprofile.label.pet.gender.female"]

    val birthday: String?
        get() = translations["mzp.mypetprofile.label.pet.birthday"]

    val breed: String?
        get() = translations["mzp.mypetprofile.label.pet.breed"]

    val gdprConsentModalPrivacyLink: String?
        get() = translations["mzp.mypetprofile.label.pet.gdpr.consent.modal.privacy.link"]

    val description: String?
        get() = translations["mzp.mypetprofile.label.pet.description"]

    val gdprConsentModalContent: String?
        get() = translations["mzp.mypetprofile.label.pet.gdpr.consent.modal.content"]

    val gender: String?
        get() = translations["mzp.mypetprofile.label.pet.gender"]

    val mandatory: String?
        get() = translations["mzp.mypetprofile.label.mandatory"]

    val nickname: String?
        get() = translations["mzp.mypetprofile.label.pet.nickname"]

    val save: String?
        get() = translations["mzp.mypetprofile.label.pet.save"]

    val birthdayFieldPlaceholder: String?
        get() = translations["mzp.mypetprofile.label.pet.birthday.field.placeholder"]

    val types: String?
        get() = translations["mzp.mypetprofile.label.pet.types"]

    val name: String?
        get() = translations["mzp.mypetprofile.label.pet.name"]

    val brandsInfo: String?
        get() = translations["mzp.mypetprofile.label.pet.brands.info"]

    val newPageTitle: String?
        get() = translations["mzp.mypetprofile.label.new.page.title"]

    val newPageDisclaimer: String?
        get() = translations["mzp.mypetprofile.label.new.page.disclaimer"]

    val species: String?
        get() = translations["mzp.mypetprofile.label.pet.species"]

    val genderMale: String?
        get() = translations["mzp.mypetprofile.label.pet.gender.male"]

    val picture: String?
        get() = translations["mzp.mypetprofile.label.pet.picture"]
}
