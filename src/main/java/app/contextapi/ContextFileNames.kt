/*
 * Builds the names under which context configs are stored: each combines the lowercased
 * environment name, the country id and the language, and the key variants also append the app
 * version code. For an environment named Prod, country 49, language "de" and version 7,
 * dynamicFileName gives "dynamic/prod/49_de.json" and dynamicKeyName gives
 * "dynamic_prod_49_de_7.json".
 */
package app.contextapi

import app.contracts.Environment2 as Environment

object ContextFileNames {
    fun dynamicFileName(
        countryId: Int,
        language: String,
        environment: Environment,
    ): String = "dynamic/${environment.name.lowercase()}/" +
            "${countryId}_" +
            "${language}.json"

    fun staticFileName(
        countryId: Int,
        language: String,
        environment: Environment,
    ): String = "static/${environment.name.lowercase()}/" +
            "${countryId}_" +
            "${language}.json"

    /**
     * Because the version code is part of the key, a file written by one app version is not found
     * under the same key by another version.
     */
    fun dynamicKeyName(
        countryId: Int,
        language: String,
        environment: Environment,
        versionCode: Int,
    ): String = "dynamic_${environment.name.lowercase()}_" +
            "${countryId}_${language}_" +
            "${versionCode}.json"

    fun staticKeyName(
        countryId: Int,
        language: String,
        environment: Environment,
        versionCode: Int,
    ): String = "static_${environment.name.lowercase()}_" +
            "${countryId}_${language}_" +
            "${versionCode}.json"
}
