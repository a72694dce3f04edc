/*
 * Base for HomeFragment that adds injection and a component-aware context to BaseFragment2,
 * keeping its ViewBinding type parameter. Fields start in their initializers, and nothing runs
 * until attach. Either onAttach overload creates the wrapped context once and calls inject().
 * inject() casts the lazily built FragmentComponentManager's component to HomeFragmentInjector.
 * getContext and the layout inflater expose the wrapped context, and the Activity attach path
 * rejects reuse with another activity.
 */
package co.talvelin.dvgdi.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeFragment<T extends ViewBinding> extends BaseFragment2<T>  implements GeneratedComponentManager<Object> {
    /**
     * Created once per fragment by initializeComponentContext. The retained-fragment check later
     * compares its activity with the one being attached.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext still returns the wrapper after super.getContext() has gone null. When
     * false, it returns null in that case.
     */
    public boolean disableGetContextFallback;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once true, it stays true, so repeated attaches do not inject HomeFragment again.
     */
    public boolean injected = false;


    private void initializeComponentContext() {
        // Guarded so the first attach fixes the wrapper and the flag, and later calls leave both
        // untouched.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Example: not yet attached with the flag false gives null. Attached gives
        // componentContext. Detached with the flag true still gives the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFallback) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null, and the second null test
            // inside it prevents a duplicate manager.
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A retained fragment must not be re-attached to a different activity
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // Every attach reaches inject(), and the injected flag makes all but the first call return
        // immediately.
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is raised before the component call, so re-entry during injection does
            // nothing.
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone carries a component-aware wrapper, so views inflated through it can resolve
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the fragment-level factory from DefaultViewModelFactories, built around
        // BaseFragment2's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
