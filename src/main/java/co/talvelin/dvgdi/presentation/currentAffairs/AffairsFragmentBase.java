/*
 * Gives a fragment Hilt injection. Both onAttach overloads build the context wrapper once and then
 * inject this fragment, cast to CurrentAffairsFragment2, through the CurrentAffairsComponent from
 * a lazily created FragmentComponentManager. getContext and onGetLayoutInflater both return Hilt
 * context wrappers.
 */
package co.talvelin.dvgdi.presentation.currentAffairs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AffairsFragmentBase<T extends ViewBinding> extends BaseFragment2<T> implements GeneratedComponentManager<Object> {
	/**
	 * The wrapper is built once and never reset, so it is reused even after detach.
	 */
	public ContextWrapper contextWrapper;
	public boolean contextFlag;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Both onAttach overloads call inject(), and this flag keeps the injection to a single run.
	 */
	public boolean injected = false;
	/**
	 * Double-checked locking: the volatile field and componentLock ensure only one
	 * FragmentComponentManager is ever created.
	 */
	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}
	public final void initContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Read from the unwrapped context; getContext uses it to decide what to return while
			// unattached.
			contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	public void inject() {
		// The subclass must be a CurrentAffairsFragment2, or the cast throws ClassCastException.
		if (!injected) {
			injected = true;
			((CurrentAffairsComponent) this.generatedComponent()).inject(((CurrentAffairsFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Fails if a wrapper built earlier belongs to a different activity, as happens when one
		// fragment instance is reattached to a new host.
		dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContext();
		inject();
	}
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initContext();
		inject();
	}
	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Views inflated for this fragment get a Hilt wrapper as their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
	@Override
	public Context getContext() {
		// contextFlag becomes true only after initContext has built the wrapper, so while
		// unattached this returns null or the cached wrapper, never a new one.
		if (super.getContext() == null && !contextFlag) {
			return null;
		}
		initContext();
		return contextWrapper;
	}
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
