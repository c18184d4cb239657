package de.belvevel.core.util;

import w1.c_2;

public class GenericFileProvider extends c_2 {}
