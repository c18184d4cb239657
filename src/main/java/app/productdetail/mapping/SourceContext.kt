package app.productdetail.mapping

/**
 * The screen a product is mapped for; it decides which ixnobex prices the article models hide.
 */
enum class SourceContext {
    SRP,
    WISHLIST
}
