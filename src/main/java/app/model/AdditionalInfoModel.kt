/*
 * Holds a single nullable link string and has no other behavior.
 */
package app.model

data class AdditionalInfoModel(val link: String?)
