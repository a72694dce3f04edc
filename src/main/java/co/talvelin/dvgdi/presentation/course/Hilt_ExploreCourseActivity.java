/*
 * Connects ExploreCourseActivity's superclass to a Hilt activity component. A context listener
 * registered in the constructor calls inject(), which gets the component from a lazily created
 * ActivityComponentManager and passes this activity to ExploreCourseInjector. In onCreate the
 * manager's SavedStateHandleHolder is fetched and given default ViewModel creation extras if it is
 * invalid, and onDestroy clears it. ViewModels are created through Hilt's activity factory wrapped
 * around the default.
 */
package co.talvelin.dvgdi.presentation.course;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

public abstract class Hilt_ExploreCourseActivity<T extends ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
	public final Object componentLock = new Object();
	/**
	 * Guards inject(), so repeated context callbacks inject members at most once.
	 */
	public boolean injected = false;
	public Hilt_ExploreCourseActivity() {
		super();
		registerContextListener();
	}
	private void registerContextListener() {
		// Registering here means injection needs no explicit call from subclasses.
		addOnContextAvailableListener(
			new OnContextAvailableListener() {
				@Override
				public void onContextAvailable(Context context) {
					inject();
				}
			}
		);
	}

	private void injectIfNeeded() {
		// The holder is set up only for an application implementing GeneratedComponentManager; if
		// it is not, componentManager remains null.
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
			componentManager = getComponentManager().getSavedStateHandleHolder();
			if (componentManager.isInvalid()) {
				componentManager.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}
	/**
	 * Double-checked locking: the volatile field and componentLock ensure only one
	 * ActivityComponentManager is ever created, even across threads.
	 */
	public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
		if (cachedComponentManager == null) {
			synchronized (componentLock) {
				if (cachedComponentManager == null) {
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}
	/**
	 * getComponentManager calls this once under the lock; the manager it returns is bound to this
	 * activity.
	 */
	public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}
	public void inject() {
		if (!injected) {
			injected = true;
			((ExploreCourseInjector) this.generatedComponent()).injectExploreCourseActivity(((ExploreCourseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory becomes the delegate inside Hilt's activity factory.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		injectIfNeeded();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check skips clear() when injectIfNeeded never set a holder.
		if (componentManager != null) {
			componentManager.clear();
		}
	}
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
