/*
 * Base fragment that ties Hilt injection to the fragment lifecycle. Each onAttach overload wraps
 * the host context in a component-aware ContextWrapper, then injects once through the lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views resolve against the fragment component. The generated component is
 * cast to HiltPaymentFragmentHostInjector and receives this instance cast to UpiPaymentFragment.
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

public abstract class Hilt_PaymentConfirmFragment<T extends ViewBinding> extends BaseFragment2<T> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach and kept afterwards; onAttach(Activity) checks later attaches
     * against the activity it wraps.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context turns null.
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
            // The volatile field makes the unlocked read sound, and the lock makes sure only one
            // manager is ever created.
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
            this.injected = true;
            ((HiltPaymentFragmentHostInjector) generatedComponent()).injectFragmentHost((UpiPaymentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Before attach, returns null unless the Hilt getContext fix is disabled.
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so a false flag yields null and a
        // true flag yields the wrapper built earlier.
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
        // Fails if the instance is attached again to a different activity from the one its
        // existing wrapper came from.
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
        // Clones the inflater with a wrapper bound to this fragment, so inflated views can reach
        // the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
