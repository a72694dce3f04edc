/*
 * Hilt base for a payment fragment. Both attach paths build the component-aware context wrapper
 * and then inject, and a flag makes injection happen only once. The FragmentComponentManager is
 * created lazily under double-checked locking and yields the generated component. That component
 * is cast to HiltPaymentFragmentInjector and receives this instance cast to UpiAppsFragment.
 * getContext and the layout inflater expose the wrapped context so resolution goes through the
 * fragment component.
 */
package co.talvelin.dvgdi.presentation.payment.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PaymentDetailsFragment<T extends ViewBinding> extends BaseFragment2<T> implements GeneratedComponentManager<Object> {
    /**
     * Set once by ensureComponentContext and never cleared, so later calls reuse the first
     * wrapper.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Captured alongside the wrapper; a true value lets getContext return the wrapper while the
     * underlying context is null.
     */
    public boolean hasContextFlag;
    public boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the thread that finds the field still null inside the lock creates the manager;
            // the volatile write publishes it to the unlocked check.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectFragment() {
        if (!this.injected) {
            // Setting the flag first keeps a second attach, or a re-entrant call, from injecting
            // twice.
            this.injected = true;
            ((HiltPaymentFragmentInjector) generatedComponent()).injectFragment((UpiAppsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach, returns null unless the Hilt getContext fix is disabled.
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: before the first attach, the flag is still false and the base context is null,
        // so callers get null rather than a wrapper around nothing.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach passes because no wrapper exists yet; a later attach passes only when the
        // wrapper resolves to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation then uses a context tied to this fragment's component instead of the plain
        // activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
