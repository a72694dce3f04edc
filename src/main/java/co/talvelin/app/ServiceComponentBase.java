/*
 * Joins Hilt's ViewModelComponent with the ViewModel factories entry point in one bodiless
 * abstract type.
 */
package co.talvelin.app;

public abstract class ServiceComponentBase implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
