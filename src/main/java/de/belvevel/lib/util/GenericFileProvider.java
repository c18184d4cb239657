package de.belvevel.lib.util;

import androidx.core.content.FileProvider;

/**
 * Adds no behavior of its own to FileProvider.
 */
public class GenericFileProvider extends FileProvider {

}
