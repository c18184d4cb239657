package de.belvevel.lib.presentation.profile

import android.graphics.drawable.Drawable
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.common.emptystate.EmptyStateView
import de.belvevel.web.ZappWebview

/** Opens an account page in the profile's web view. */
internal fun ZappWebview.openUrl(url: String) = loadUrl(url)

/** The page the profile's web view shows, null before the first page is opened. */
internal fun ZappWebview.getUrl(): String? = url

/** Sets the sign-up prompt's picture. */
internal fun EmptyStateView.setDrawable(drawable: Drawable?) {
    this.drawable = drawable
}

/** Sets the sign-up prompt's button text. */
internal fun EmptyStateView.setCtaText(text: String?) {
    ctaText = text
}

/** Keeps the page to open once the login started from the sign-up prompt returns. */
internal fun BaseWebActivity.setInterceptedLoginUrl(url: String?) = updateInterceptedLoginUrl(url)
