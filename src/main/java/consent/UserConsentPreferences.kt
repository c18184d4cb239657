/*
 * Pairs a consent status with a nullable set of consent categories.
 */
package consent

data class UserConsentPreferences(
	val consentStatus: ConsentStatus,
	val consentCategories: Set<ConsentData.Category>?
) {

}
