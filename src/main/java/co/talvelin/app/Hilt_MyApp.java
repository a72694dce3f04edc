/*
 * Base Application that builds the app's Dagger component on demand and injects the MyApp subclass
 * into it once. The component manager calls the supplier to build DaggerAppComponent around an
 * ApplicationContextModule wrapping this app. generatedComponent hands back that component, and
 * onCreate runs injection before the superclass setup.
 */
package co.talvelin.app;

import androidx.multidex.MultiDexApplication;

public abstract class Hilt_MyApp extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_MyApp.this))
                            .build();
                }
            });

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public boolean injected = false;
    /**
     * The flag is set before injecting, so repeated calls inject at most once. The component must
     * implement AppInjector, or the cast throws.
     */
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            AppInjector injector = (AppInjector) generatedComponent();
            injector.injectApp((MyApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting first fills MyApp's fields before MultiDexApplication's onCreate runs and
        // before any subclass code that follows its super call.
        injectIfNecessary();
        super.onCreate();
    }
}
