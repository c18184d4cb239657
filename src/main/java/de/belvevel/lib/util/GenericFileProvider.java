package de.belvevel.lib.util;

import androidx.core.content.f_2;

/**
 * Adds no behavior of its own to f_2.
 */
public class GenericFileProvider extends f_2 {

}
