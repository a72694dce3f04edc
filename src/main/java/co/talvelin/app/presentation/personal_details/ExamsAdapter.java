/*
 * Renders each string item into the tvExam text view of a selection-item row, and reuses rows the
 * list hands back instead of building new ones.
 */
package co.talvelin.app.presentation.personal_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.talvelin.app.R;

import com.google.android.material.textview.MaterialTextView;

public final class ExamsAdapter extends ArrayAdapter<String> {
    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds this layout, so a row is inflated only when none is
        // supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.multispinner_selection_item, parent, false);
        }
        String item = getItem(position);
        View findViewById = convertView.findViewById(R.id.tvExam);
        ((MaterialTextView) findViewById).setText(item);
        return convertView;
    }

    protected ExamsAdapter() {
        super(null, 0);
    }
}
