/*
 * Sets a BaseFragment2's remoteConfig field from outside; fetchRemoteConfig needs it to be
 * non-null before it starts a fetch.
 */
package co.talvelin.dvgdi.presentation.base;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class BaseFragmentMembersInjector {
    public static void injectRemoteConfig(BaseFragment2 instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
