package app.currency

/**
 * The cart error body as CartResponseHandler.parseCartCount reads it: only whether it parses is
 * used, no field of it is read.
 */
class CurrencyInfo
