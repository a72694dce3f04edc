/*
 * Single-method hook that receives a TestActivity for injection.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public interface TestActivityEntryPoint {

    void injectTestActivity(TestActivity activity);
}
