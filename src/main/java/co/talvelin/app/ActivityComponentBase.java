package co.talvelin.app;

/**
 * Abstract with no members; it only declares the interfaces it implements.
 */
public abstract class ActivityComponentBase implements
        dagger.hilt.android.components.b,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b.d,
        dagger.hilt.internal.a_2 {

}
