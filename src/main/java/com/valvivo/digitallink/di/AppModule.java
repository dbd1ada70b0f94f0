/*
 * Dagger bindings that map AppSettingsRepository and UserSettings to their implementations, plus
 * providers for the private "session" SharedPreferences and an OkHttpClient. Only the client is
 * singleton-scoped. The preferences provider is static and public, so code outside Dagger can open
 * the same storage.
 */
package com.valvivo.digitallink.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvivo.digitallink.App;
import com.valvivo.digitallink.data.definitions.persistance.AppSettingsRepository;
import com.valvivo.digitallink.data.persistance.AppSettingsRepositoryImpl;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import session.settings.UserSettings;
import session.storage.SessionPreferences;

@Module
public abstract class AppModule {

    @Binds
    abstract AppSettingsRepository appSettingsRepository(AppSettingsRepositoryImpl repository);

    @Binds
    abstract UserSettings userSettings(SessionPreferences preferences);

    /**
     * Not scoped, but the platform returns the same SharedPreferences object for the same name.
     */
    @Provides
    public static SharedPreferences sharedPreferences(App application) {
        return application.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * Scoped, so every injection shares one client and its connection pool.
     */
    @Provides
    @Singleton
    static OkHttpClient okHttpClient() {
        return new OkHttpClient();
    }
}
