// Stand-in for the tag-management SDK's event (not served by any registry here).
package com.tealium.dispatcher

class TealiumEvent(val eventName: String, val data: Map<String, *>? = null)
