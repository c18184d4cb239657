/*
 * Dagger factory that builds a new RenroRaManager on every get() call, while create() always
 * returns one shared factory.
 */
package de.belvevel.lib.presentation.contentful.renrora;

import dagger.internal.Factory;

public final class RenroRaManager_Factory implements Factory<RenroRaManager> {

    public static RenroRaManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RenroRaManager newInstance() {
        return new RenroRaManager();
    }

    @Override
    public RenroRaManager get() {
        return newInstance();
    }

    /**
     * The holder class defers building the shared factory until create() first touches INSTANCE;
     * class initialization makes that happen once.
     */
    private static final class InstanceHolder {

        private static final RenroRaManager_Factory INSTANCE = new RenroRaManager_Factory();
    }

}
