// Stand-in for the tag-management SDK's optional modules (not served by any registry here); each
// module is named by an extension on the companion, as com.tealium.lifecycle.Lifecycle.
package com.tealium.core

class Module(val name: String) {
    companion object
}
