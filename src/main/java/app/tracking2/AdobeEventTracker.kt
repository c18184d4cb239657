package app.tracking2

/**
 * The marketing-analytics tracker handed to TealiumAdobeTracker, which currently sends every event
 * to Tealium only.
 */
class AdobeEventTracker
