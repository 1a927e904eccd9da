/*
 * Dagger factory for SingletonService. create returns one shared factory held by InstanceHolder,
 * and each get call builds a new SingletonService through obtain and newInstance, which calls the
 * no-argument constructor.
 */
package com.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SingletonService_Factory implements Factory<SingletonService> {
    private static int index;
    private static int state = 1;

    /**
     * InstanceHolder's field is set when the JVM initializes that class on first use, so every
     * call returns the same factory.
     */
    public static SingletonService_Factory create() {
        state = (index + 11) % 128;
        SingletonService_Factory factory = InstanceHolder.instance;
        int i = state;
        int mixed = i ^ 29;
        index = (((i & 29) << 1) + mixed) % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return factory;
    }

    /**
     * Nothing is cached here; each call goes through obtain to construct a new service.
     */
    @Override // javax.inject.Provider
    public final SingletonService get() {
        int i = index;
        int next = ((i | 9) << 1) - (i ^ 9);
        state = next % 128;
        if (next % 2 == 0) {
            obtain();
            throw null;
        }
        return obtain();
    }

    private static SingletonService obtain() {
        SingletonService newInstance;
        index = (state + 75) % 128;
        if (state % 2 == 0) {
            newInstance = newInstance();
            throw null;
        }
        newInstance = newInstance();
        index = (state + 1) % 128;
        if (index % 2 != 0) {
            int failure = 22 / 0;
        }
        return newInstance;
    }

    /**
     * Holds the single factory created during this class's initialization.
     */
    static final class InstanceHolder {
        private static int seed;
        private static final SingletonService_Factory instance = new SingletonService_Factory();
        private static int counter = 1;

        static {
            counter = (seed + 31) % 128;
        }
    }

    /**
     * The factory keeps no reference to the service it returns.
     */
    private static SingletonService newInstance() {
        SingletonService service = new SingletonService();
        int i = index;
        state = (((i | 31) << 1) - (31 ^ i)) % 128;
        if (state % 2 != 0) {
            return service;
        }
        int failure = 15 / 0;
        return service;
    }
}
