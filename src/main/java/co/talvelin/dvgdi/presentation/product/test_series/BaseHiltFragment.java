/*
 * Wires Hilt injection into a ViewBinding fragment. A single FragmentComponentManager is created
 * lazily under a lock and supplies the generated component. On attach, the host context is wrapped
 * once, and the component's FragmentEntryPoint injects the fragment at most once per instance.
 * getContext returns the cached wrapper, onGetLayoutInflater clones the inflater into a Hilt
 * wrapper context, and the view-model factory is routed through Hilt's default factories.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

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

public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

 public ContextWrapper contextWrapper;
 public boolean contextInjected;
 /**
  * Volatile, so the double-checked creation in getComponentManager publishes a fully built manager
  * to other threads.
  */
 public volatile FragmentComponentManager componentManager;
 public final Object componentLock;
 public boolean injected;

 public BaseHiltFragment() {
  super();
  this.componentLock = new Object();
  this.injected = false;
 }

 /**
  * Reads super.getContext() rather than this.getContext(), because the getContext override below
  * calls back into this method and would recurse.
  */
 private void ensureContextInjected() {
  if (this.contextWrapper == null) {
   this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
   // When the flag reports the fix disabled, getContext keeps returning the cached wrapper even
   // after the host context is gone.
   this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
  }
 }

 public final FragmentComponentManager getComponentManager() {
  if (this.componentManager == null) {
   synchronized(this.componentLock) {
    if (this.componentManager == null) {
     this.componentManager = this.createComponentManager();
    }
   }
  }

  return this.componentManager;
 }

 /**
  * Factory hook called once by getComponentManager; an override can supply a different manager.
  */
 public FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
 }

 /**
  * The flag is set before injecting, so repeated onAttach calls inject only once. The entry point
  * receives this fragment as a TestSeriesFragment.
  */
 public void injectIfNeeded() {
  if (!this.injected) {
   this.injected = true;
   ((FragmentEntryPoint) generatedComponent()).injectFragment((TestSeriesFragment) UnsafeCasts.unsafeCast(this));
  }
 }

 @Override
 public Context getContext() {
  // Before attach, or after detach while the fix is enabled, there is no host context to wrap, so
  // null is returned.
  if (super.getContext() == null && !this.contextInjected) {
   return null;
  } else {
   this.ensureContextInjected();
   return this.contextWrapper;
  }
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
 }

 @Override
 public void onAttach(Context context) {
  super.onAttach(context);
  this.ensureContextInjected();
  this.injectIfNeeded();
 }

 @Override
 public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
  LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
  return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
 }

 @Override
 public final Object generatedComponent() {
  return this.getComponentManager().generatedComponent();
 }

 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);
  ContextWrapper contextWrapper = this.contextWrapper;
  // Re-attaching to an activity other than the one the existing wrapper belongs to fails this
  // state check with the given message.
  Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
  this.ensureContextInjected();
  this.injectIfNeeded();
 }
}
