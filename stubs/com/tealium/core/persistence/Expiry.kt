// Stand-in for the tag-management SDK's expiry of stored values (not served by any registry here).
package com.tealium.core.persistence

enum class Expiry { DEFAULT, FOREVER }
