package backend

/**
 * The mobile API gateway of the current environment (RouterHandler's base URL). No call of it is
 * made from this code yet.
 */
interface BackendApi
