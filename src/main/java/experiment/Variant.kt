package experiment

/**
 * One experiment's variant, as made by a VariantFactory from the content the experiment server
 * returned.
 */
interface Variant
