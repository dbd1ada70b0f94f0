/*
 * Sets up the application: it builds the Dagger graph, receives the injected collaborators, and
 * then starts them in a fixed order when the app is created. Injection happens inside
 * super.onCreate, so every getter here works only after that call. Translations live in a static
 * field shared by the whole process, and it is replaced from saved repository data at startup when
 * any exist. If currency formatter setup or translation setup fails, the error is logged and not
 * rethrown, so startup goes on.
 */
package com.valvivo.digitallink;

import com.valvivo.digitallink.data.definitions.persistance.AppSettingsRepository;
import com.valvivo.digitallink.data.mapper.TranslationsMapper;
import com.valvivo.digitallink.data.remote.ws.WebSocketConnectionMonitor;
import com.valvivo.digitallink.di.DaggerAppComponent;
import com.valvivo.digitallink.di.component.AppComponentBuilder;
import com.valvivo.digitallink.initializer.intercom.IntercomInitializer;
import com.valvivo.digitallink.model.app.Translations;
import common.NumberFormatter;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import timber.log.Timber.DebugTree;

public final class App extends DaggerApplication {

    /**
     * Mirrors the static translation accessors, but its setter rejects null while the static
     * setter accepts it.
     */
    public static final App.Companion Companion = new App.Companion();
    /**
     * An empty default that stays in place if saved translations are empty or mapping fails.
     */
    public static Translations translations = new Translations();
    @Inject
    public AppStatusLifecycleCallback appStatusLifecycleCallback;
    @Inject
    public GlobalEventsObserver globalEventsObserver;
    @Inject
    public WebSocketConnectionMonitor webSocketConnectionMonitor;
    @Inject
    public AppSettingsRepository appSettingsRepository;
    @Inject
    public IntercomInitializer intercomInitializer;

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // application(this) binds this instance into the graph before build, so injected types can
        // depend on it.
        AppComponentBuilder builder = DaggerAppComponent.builder();
        builder.application(this);
        return builder.build();
    }

    /**
     * Each getter throws instead of returning null when injection has not run yet, for example if
     * it is called before super.onCreate.
     */
    public final AppSettingsRepository getAppSettingsRepository() {
        if (this.appSettingsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSettingsRepository");
        }

        return this.appSettingsRepository;
    }

    public final AppStatusLifecycleCallback getAppStatusLifecycleCallback() {
        if (this.appStatusLifecycleCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appStatusLifecycleCallback");
        }

        return this.appStatusLifecycleCallback;
    }

    public final GlobalEventsObserver getGlobalEventsObserver() {
        if (this.globalEventsObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalEventsObserver");
        }

        return this.globalEventsObserver;
    }

    public final IntercomInitializer getIntercomInitializer() {
        if (this.intercomInitializer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intercomInitializer");
        }

        return this.intercomInitializer;
    }

    public final WebSocketConnectionMonitor getWebSocketConnectionMonitor() {
        if (this.webSocketConnectionMonitor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webSocketConnectionMonitor");
        }

        return this.webSocketConnectionMonitor;
    }

    @Override
    public void onCreate() {
        // This call must come first because it fills the @Inject fields, and every getter below
        // would throw without it.
        super.onCreate();
        f.c.b.c.m(this);
        f.e.a.g_2.d(this).a();
        f.d.a.a.a(this);
        this.getIntercomInitializer().init();
        this.initDebug();
        // Registered here, after injection, so activities created from this point on are tracked.
        this.registerActivityLifecycleCallbacks(this.getAppStatusLifecycleCallback());
        this.getGlobalEventsObserver().start();
        this.getWebSocketConnectionMonitor().start();
        // Needs the settings repository, so it runs after injection like the steps above it.
        this.initCurrencyFormatter();
        this.initTranslations();
    }

    public final void initDebug()
    {
        f.c.b.h.c.a().d(true);
        Timber.plant(new DebugTree());
    }

    public final void initCurrencyFormatter() {
        try {
            // If any step of getConfig().getCurrency().getCode() fails, control jumps to the
            // catch, so the formatter stays uninitialised and only a warning is logged.
            NumberFormatter.INSTANCE.init(this.getAppSettingsRepository().getAppConfig(),
                    this.getAppSettingsRepository().getConfig().getCurrency().getCode());
        } catch (Throwable e) {
            Timber.w("Can not init CurrencyFormatter in App, missing appConfig");
        }

    }

    public final void initTranslations() {
        try {
            // When the saved translations are empty, the default instance stays in place; note
            // that getSavedTranslations is read twice.
            if(!this.getAppSettingsRepository().getSavedTranslations().isEmpty()) {
                // Uses the static setter, so the mapped result is stored without a null check.
                this.setTranslations(TranslationsMapper.Companion.map(this.getAppSettingsRepository().getSavedTranslations()));
            }
        } catch (Throwable e) {
            // Startup continues with whatever translations were already in place.
            Timber.e(e, "Can not init translations variable with latest saved translations");
        }
    }

    public static final Translations getTranslations() {
        return translations;
    }

    public static final void setTranslations(Translations translations) {
        App.translations = translations;
    }

    public static final class Companion
    {
        public Companion() { }

        public final Translations getTranslations() {
            return App.getTranslations();
        }
        public final void setTranslations(Translations translations) {
            // Throws if translations is null, before App.translations is changed.
            Intrinsics.checkNotNullParameter(translations, "translations");
            App.setTranslations(translations);
        }
    }
}
