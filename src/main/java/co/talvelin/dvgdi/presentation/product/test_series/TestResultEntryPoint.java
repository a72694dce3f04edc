/*
 * Single-method hook that receives a TestResultActivity for injection.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public interface TestResultEntryPoint {

    void injectTestResultActivity(TestResultActivity activity);
}
