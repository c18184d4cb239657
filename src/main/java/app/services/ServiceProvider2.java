package app.services;

import android.content.Context;

import entrypoints.EntryPointAccess;
import entrypoints.GeneratedEntryPoint;

import validation.Validator;

public abstract class ServiceProvider2 implements GeneratedEntryPoint {
    public static Validator getEngine(Context context) {
        // The resolved object is cast to Validator. Any other type throws ClassCastException.
        return (Validator) EntryPointAccess.resolve(ServiceProvider.factory.getEngine(context));
    }
}
