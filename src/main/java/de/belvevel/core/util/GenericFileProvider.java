/*
 * Subclass of FileProvider that adds nothing, giving the app its own provider class name.
 */
package de.belvevel.core.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
