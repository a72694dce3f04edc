/*
 * Checks MaterialSpinner's selection path on a two-item adapter. A valid position writes that
 * item's text into the spinner's edit text and reaches onItemSelected with the position. A
 * position past the end clears the text and reaches onNothingSelected.
 */
package co.talvelin.dvgdi.presentation.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Choosing an item writes it into the field and tells the listener its position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialSpinnerTest {
    @Test
    public void selectionFillsFieldAndNotifiesListener() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        MaterialSpinner spinner = new MaterialSpinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("Bihar", "Kerala")));
        // Starts at -2, a value that neither callback writes, so each assertion shows which
        // callback ran last. The one-element array lets the anonymous listener assign it.
        int[] chosen = {-2};
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner s, android.view.View view, int position, long id) {
                chosen[0] = position;
            }

            @Override
            public void onNothingSelected(MaterialSpinner s) {
                chosen[0] = -1;
            }
        });

        spinner.setSelection(1);
        assertEquals("Kerala", spinner.getEditText().getText().toString());
        assertEquals(1, chosen[0]);

        // Position 5 lies past the adapter's two items (0 and 1), so the field is expected to be
        // empty and the listener to have set -1.
        spinner.setSelection(5);
        assertEquals("", spinner.getEditText().getText().toString());
        assertEquals(-1, chosen[0]);
    }
}
