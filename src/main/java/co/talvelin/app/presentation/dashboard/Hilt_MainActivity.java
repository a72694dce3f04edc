package co.talvelin.app.presentation.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

public abstract class Hilt_MainActivity extends AppCompatActivity implements b {
    public volatile a_2 generatedComponentManager;
    public g componentManagerHelper;
    public final Object componentLock;
    public boolean injected;

    /**
     * Registering here means injection happens when the context becomes available, ahead of
     * subclass onCreate code.
     */
    public Hilt_MainActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.initializeComponentContext();
    }

    @Override
    public final Object y() {
        return this.componentManager().y();
    }

    /**
     * The volatile field plus a second null check under componentLock means only one manager is
     * created, even with concurrent callers.
     */
    public final a_2 componentManager() {
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.generatedComponentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * The injected flag makes inject() idempotent. It is set first, so a failed injection is never
     * attempted again.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;

            ((MainActivityInjector) y()).inject((MainActivity) d.a(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void injectIfNeeded() {
        // componentManagerHelper is assigned only when the Application implements b. onDestroy
        // relies on it being null otherwise.
        if (this.getApplication() instanceof b) {
            this.componentManagerHelper = this.componentManager().b();
            if (this.componentManagerHelper.b()) {
                this.componentManagerHelper.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void initializeComponentContext() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        g helper = this.componentManagerHelper;
        if (helper != null) {
            helper.a();
        }
    }
}
