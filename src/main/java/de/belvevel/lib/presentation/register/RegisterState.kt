/*
 * Models a registration request as idle, loading, success, or an error carrying ApiError details.
 */
package de.belvevel.lib.presentation.register

import app.error.ApiError

sealed interface RegisterState {
    object Idle: RegisterState
    object Loading: RegisterState
    object Success: RegisterState
    data class Error (val details: ApiError): RegisterState
}
