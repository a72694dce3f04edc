/*
 * Adapts MaterialSpinner selection events to a Kotlin two-argument function, passing only the
 * spinner and the selected position.
 */
package co.talvelin.dvgdi.common.listeners;

import co.talvelin.dvgdi.presentation.components.MaterialSpinner;

import kotlin.jvm.functions.Function2;

public final class SpinnerSelectionListener implements MaterialSpinner.OnItemSelectedListener {
    public final Function2<? super MaterialSpinner, ? super Integer, ?> callback;

    public SpinnerSelectionListener(Function2<? super MaterialSpinner, ? super Integer, ?> callback) {
        this.callback = callback;
    }

    @Override
    public void onNothingSelected(MaterialSpinner spinner) {
        // No-op
    }

    @Override
    public void onItemSelected(MaterialSpinner spinner, android.view.View view, int position, long id) {
        // The view and row id are dropped, and the callback's return value is ignored.
        callback.invoke(spinner, position);
    }
}
