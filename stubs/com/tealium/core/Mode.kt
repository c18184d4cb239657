// Stand-in for the tag-management SDK's mode (not served by any registry here).
package com.tealium.core

enum class Mode { PROD }
