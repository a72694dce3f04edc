/*
 * Writes the given FirebaseRemoteConfig directly into the fragment's remoteConfig field. A null
 * fragment throws NullPointerException.
 */
package co.talvelin.dvgdi.presentation.download;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class DownloadRemoteConfigInjector {
  public static void setRemoteConfig(DownloadFragment fragment, FirebaseRemoteConfig remoteConfig) {
    fragment.remoteConfig = remoteConfig;
  }
}
