// Stand-in for the tag-management SDK's environment (not served by any registry here).
package com.tealium.core

enum class Environment { PROD }
