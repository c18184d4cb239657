package app.core

/** The pet type chosen for the home screen, saved under its constant name. */
typealias PetHome = PetType

enum class PetType {
    ALL_PETS,
    DOGS,
    CATS,
    BIRDS,
    FISH,
    HORSES,
    RODENTS;

    /**
     * Tracking labels. RODENTS maps to "smallPet", not to its name.
     */
    fun toAdobeTracking(): String = when (this) {
        DOGS -> "dog"
        CATS -> "cat"
        BIRDS -> "bird"
        FISH -> "fish"
        HORSES -> "horse"
        RODENTS -> "smallPet"
        ALL_PETS -> "all"
    }

    /**
     * Sends the constant's name, so renaming an enum value changes this output. The plural form
     * differs from the menu values below.
     */
    fun toMagazineArticlesPetType(): String? =
        if (this == ALL_PETS) null else this.name

    fun toMagazineMenuPetType(): String? = when (this) {
        DOGS -> "DOG"
        CATS -> "CAT"
        BIRDS -> "BIRD"
        FISH -> "FISH"
        HORSES -> "HORSE"
        RODENTS -> "SMALL_PET"
        ALL_PETS -> null
    }

    companion object {
        /** The pet home stored by name; the same as fromName. */
        fun fromString(name: String?): PetType? = fromName(name)

        /**
         * Case-sensitive exact match on the name. Null or an unknown name gives null instead of
         * throwing as valueOf would.
         */
        fun fromName(name: String?): PetType? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }

            return null
        }

        /** The API sends pet types under their constant names, so this reads them like [fromName]. */
        fun fromApiValue(value: String?): PetType? = fromName(value)
    }
}
