/*
 * Single-method hook that receives a TestSolutionActivity for injection.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public interface TestSolutionEntryPoint {

    void injectTestSolutionActivity(TestSolutionActivity activity);
}
