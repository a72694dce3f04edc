/*
 * Injection hook that BaseHiltFragment calls once, passing itself as a TestSeriesFragment.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public interface FragmentEntryPoint {

    void injectFragment(TestSeriesFragment fragment);

}
