package com.garsatia.core.model

/** An error reported by the SDK to its callbacks. */
class GarsatiaError(val message: String?) {
    override fun toString(): String = "GarsatiaError(message=$message)"
}
