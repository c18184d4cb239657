/*
 * Produces a Crypto by combining a CipherManager and SharedPreferences, each pulled from its own
 * provider, in CoreModule.provideCrypto. The constructor only stores the three collaborators. The
 * work happens in get, which resolves both dependencies on every call and then delegates to the
 * static provide.
 */
package com.garsatia.core.di.modules;

import android.content.SharedPreferences;

import com.garsatia.core.util.security.CipherManager;
import com.garsatia.core.util.security.Crypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CryptoFactory implements Factory<Crypto> {
  private final CoreModule component;

  private final Provider<CipherManager> cipherProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CryptoFactory(CoreModule component, Provider<CipherManager> cipherProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.cipherProvider = cipherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Crypto get() {
    // The cipher provider is resolved before the preferences provider, following argument order,
    // and an exception from either one stops the module call.
    return provide(component, cipherProvider.get(), preferencesProvider.get());
  }

  public static CryptoFactory create(CoreModule component,
      Provider<CipherManager> cipherProvider, Provider<SharedPreferences> preferencesProvider) {
    return new CryptoFactory(component, cipherProvider, preferencesProvider);
  }

  public static Crypto provide(CoreModule instance, CipherManager cipher,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrypto(cipher, preferences));
  }
}
