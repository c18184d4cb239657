/*
 * Copies the token response's access and refresh tokens, both expiry values, token type,
 * not-before policy, session state and creation time one-to-one into login preferences.
 */
package app.auth.token

import de.belvevel.auth.domain.LoginPrefs
import de.belvevel.lib.api.model.TokenResponse

fun TokenResponse.toLoginPrefs() = LoginPrefs(
    accessToken = this.accessToken,
    expiresIn = this.expiresIn,
    refreshExpiresIn = this.refreshExpiresIn,
    refreshToken = this.refreshToken,
    tokenType = this.tokenType,
    notBeforePolicy = this.notBeforePolicy,
    sessionState = this.sessionState,
    createdAt = this.createdAt
)
