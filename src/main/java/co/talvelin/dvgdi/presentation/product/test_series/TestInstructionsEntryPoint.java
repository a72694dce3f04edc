/*
 * Single-method hook that receives a TestInstructionsActivity for injection.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public interface TestInstructionsEntryPoint {

    void injectTestInstructionsActivity(TestInstructionsActivity activity);
}
