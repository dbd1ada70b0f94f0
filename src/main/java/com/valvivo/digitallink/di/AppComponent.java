/*
 * Dagger root component that injects the App. It combines Android injection support with the
 * AppModule bindings, and it receives the App instance through the shared builder.
 */
package com.valvivo.digitallink.di;

import com.valvivo.digitallink.App;
import com.valvivo.digitallink.di.component.AppComponentBuilder;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class})
public interface AppComponent extends AndroidInjector<App> {

    @Component.Builder
    interface Builder extends AppComponentBuilder {
    }
}
