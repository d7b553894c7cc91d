/*
 * Starts the app's dependency injection: applicationInjector returns the Dagger component declared
 * as Component, whose ActivitiesModule lets FOPActivity2 receive its dependencies through Android
 * injection.
 */
package com.sellarel.jlimomapprototype;

import com.sellarel.jlimomapprototype.activity.FOPActivity2;

import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.android.DaggerApplication;

public class App extends DaggerApplication {

    @Override
    protected AndroidInjector<App> applicationInjector() {
        return DaggerApp_Component.create();
    }

    @dagger.Component(modules = {AndroidInjectionModule.class, ActivitiesModule.class})
    interface Component extends AndroidInjector<App> {
    }

    @dagger.Module
    abstract static class ActivitiesModule {
        /**
         * Lets Dagger provide an injector for FOPActivity2 instances.
         */
        @ContributesAndroidInjector
        abstract FOPActivity2 fopActivity2();
    }
}
