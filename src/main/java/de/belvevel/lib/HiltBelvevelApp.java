package de.belvevel.lib;

import app.di.HiltBaseApplication;

/** The application class named in the manifest; the DI wiring sits in HiltBaseApplication. */
public class HiltBelvevelApp extends HiltBaseApplication {
}
