/*
 * Holds two lists of path strings, one without and one with signup.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are dropped during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginPathsObject(val withoutSignup: List<String>, val withSignup: List<String>)
