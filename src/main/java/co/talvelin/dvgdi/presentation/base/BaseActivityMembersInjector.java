/*
 * Sets a BaseActivity's remoteConfig field from outside; fetchRemoteConfig needs it to be non-null
 * before it starts a fetch.
 */
package co.talvelin.dvgdi.presentation.base;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class BaseActivityMembersInjector {
    public static void injectRemoteConfig(BaseActivity instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
