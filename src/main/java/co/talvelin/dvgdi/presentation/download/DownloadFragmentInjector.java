/*
 * Declares inject(DownloadFragment), invoked once from Hilt_DownloadFragment.inject() on its
 * component.
 */
package co.talvelin.dvgdi.presentation.download;

public interface DownloadFragmentInjector {
  void inject(DownloadFragment fragment);
}
