/*
 * Receives a SearchActivity from the activity component so its dependencies get injected.
 */
package co.talvelin.dvgdi.presentation.search;

public interface SearchActivityInjector {

  void injectSearchActivity(SearchActivity activity);
}
