/*
 * Holds a list of translators, whose elements may be of any type.
 */
package app.translation

internal class TranslatorHolder(val translators: List<*>)
