/*
 * Hilt base for PaymentGatewayFragment that injects on attach and serves component-aware contexts.
 * onAttach builds a ContextWrapper around the host context and then injects through the component
 * from a lazily created FragmentComponentManager. An injected flag limits injection to one time.
 * The component is cast to PaymentGatewayFragmentInjector. getContext, onGetLayoutInflater and the
 * ViewModel factory all route through this fragment's component.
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

public abstract class Hilt_PaymentGatewayFragment<T extends ViewBinding> extends BaseFragment2<T> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from FragmentGetContextFix at wrapper creation; it decides whether getContext returns
     * the wrapper once the base context is null.
     */
    public boolean hasContextFlag;
    public boolean injected = false;

    private void ensureComponentContext() {
        // The null check makes this idempotent, so both attach overloads and getContext may call
        // it in any order.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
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
        // The first call injects and every later call returns without touching the component.
        if (!this.injected) {
            this.injected = true;
            ((PaymentGatewayFragmentInjector) generatedComponent()).injectPaymentGatewayFragment((PaymentGatewayFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach, returns null unless the Hilt getContext fix is disabled.
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: once detached, super.getContext() is null, so a false flag gives null and a
        // true flag gives the wrapper built on attach.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt ViewModels be created from this fragment's component, and passes other
        // ViewModels to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Stops a retained instance from being reattached to a different activity with a wrapper
        // still bound to the old one.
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
        // The cloned inflater carries a fragment-bound wrapper, so views it inflates can reach the
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
