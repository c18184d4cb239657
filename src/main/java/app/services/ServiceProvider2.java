/*
 * Supplies the Validator built by ServiceProvider.Companion.notificationHelper for a context;
 * Preconditions throws if that result is null.
 */
package app.services;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import validation.Validator;

public abstract class ServiceProvider2 implements Factory<Validator> {
    public static Validator getEngine(Context context) {
        return Preconditions.checkNotNullFromProvides(ServiceProvider.Companion.notificationHelper(context));
    }
}
