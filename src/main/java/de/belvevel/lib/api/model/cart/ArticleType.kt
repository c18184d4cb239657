/*
 * Lists cart article kinds; each kind appears twice, in upper-snake and camel-case spelling.
 */
package de.belvevel.lib.api.model.cart

enum class ArticleType {
    FREE,
    FREE_SAMPLE,
    STANDARD,
    BONUS,
    SAVINGS_PLAN,
    Free,
    SavingsPlan,
    Standard,
    FreeSample,
    Bonus,
}
