/*
 * An empty abstract class with no members, which cannot be instantiated directly.
 */
package com.garsatia.core.util;

public abstract class BaseMarker {
}
