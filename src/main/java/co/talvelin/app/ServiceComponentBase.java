package co.talvelin.app;

/**
 * Declares no injector interfaces of its own and has no members.
 */
public abstract class ServiceComponentBase implements
        dagger.hilt.android.components.e,
        dagger.hilt.android.internal.lifecycle.c.c_2,
        dagger.hilt.internal.a_2 {
}
