/*
 * The App instance must be handed in before build, so Dagger can inject it where it is needed.
 */
package com.valvivo.digitallink.di.component;

import com.valvivo.digitallink.App;
import com.valvivo.digitallink.di.AppComponent;

import dagger.BindsInstance;

public interface AppComponentBuilder {
    @BindsInstance
    AppComponentBuilder application(App application);

    AppComponent build();
}
