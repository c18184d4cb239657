/*
 * Describes a screen's bottom navigation: none at all, a root container to hide, or a root holding
 * a BottomNavigationView whose item is fixed or set later. Default view ids come from R.
 */
package com.belvevel.base.activities

import androidx.annotation.IdRes
import app.bottomnav.BottomNavItem
import app.referrer.R

sealed interface BottomNavType {
    sealed class RootBottomNavType(@param:IdRes internal val rootId: Int = R.id.bottomNavigationRoot) : BottomNavType
    sealed class ViewBottomNavType(@param:IdRes internal val viewId: Int = R.id.bottomNavigationView) : RootBottomNavType()
    object NoBottomNavType : BottomNavType
    class FixedBottomNavType(val navItem: BottomNavItem) : ViewBottomNavType()
    class MutableBottomNavType(var navItem: BottomNavItem? = null ) : ViewBottomNavType()
    class HiddenBottomNavType : RootBottomNavType()
}
