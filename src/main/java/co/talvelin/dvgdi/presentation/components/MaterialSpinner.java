/*
 * Pairs a TextInputEditText that cannot be typed into with a modal ListPopupWindow anchored to it.
 * A click on the field goes through showPopup, and a click on a row goes through the private
 * setSelection. That method stores the index, writes the item's String.valueOf into the field and
 * notifies the listener, and the popup then closes. The public setSelection takes the same path
 * without a row view, and setAdapter must run before the popup can show anything.
 */
package co.talvelin.dvgdi.presentation.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import co.talvelin.app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A drop-down chooser in a TextInputLayout: tapping the read-only field opens a list of the
 * adapter's items; picking one writes it into the field and tells the listener.
 */
public class MaterialSpinner extends TextInputLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner spinner, View view, int position, long id);

        void onNothingSelected(MaterialSpinner spinner);
    }

    private final TextInputEditText field;
    private final ListPopupWindow popup;
    private ListAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Starts at INVALID_POSITION (-1), so getSelection reports nothing chosen until a valid
     * position is set.
     */
    private int selection = AdapterView.INVALID_POSITION;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        field = new TextInputEditText(getContext());
        // TYPE_NULL, no focus and no cursor keep the soft keyboard away, so the field acts only as
        // a click target.
        field.setInputType(InputType.TYPE_NULL);
        field.setFocusable(false);
        field.setCursorVisible(false);
        addView(field);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
        CharSequence prompt = a.getText(R.styleable.MaterialSpinner_android_prompt);
        CharSequence text = a.getText(R.styleable.MaterialSpinner_android_text);
        setEnabled(a.getBoolean(R.styleable.MaterialSpinner_android_enabled, true));
        a.recycle();
        // A hint already set on the layout wins; android:prompt only fills an empty hint.
        if (prompt != null && getHint() == null) {
            setHint(prompt);
        }
        // Initial android:text is shown without changing selection, which stays INVALID_POSITION.
        if (text != null) {
            field.setText(text);
        }

        popup = new ListPopupWindow(context);
        popup.setAnchorView(field);
        // Modal, so the open popup takes all touch and key input until it is dismissed.
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // Passes the clicked row view, so the listener gets it instead of a freshly built one.
            setSelection(position, view);
            popup.dismiss();
        });
        field.setOnClickListener(v -> showPopup());
    }

    private void showPopup() {
        // A disabled spinner, a missing adapter or an empty list opens nothing, so the click does
        // nothing.
        if (isEnabled() && adapter != null && adapter.getCount() > 0) {
            popup.show();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelection() {
        return selection;
    }

    /** Selects the item at position, or clears the field for INVALID_POSITION. */
    public void setSelection(int position) {
        setSelection(position, null);
    }

    private void setSelection(int position, View view) {
        // A null adapter or an out-of-range position clears the field: with 3 items, both
        // setSelection(3) and setSelection(-1) empty it and call onNothingSelected.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            selection = AdapterView.INVALID_POSITION;
            field.setText(null);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onNothingSelected(this);
            }
            return;
        }
        selection = position;
        field.setText(String.valueOf(adapter.getItem(position)));
        if (onItemSelectedListener != null) {
            // Without a row view, adapter.getView builds one with no view to recycle and this
            // spinner as parent.
            onItemSelectedListener.onItemSelected(this, view != null ? view : adapter.getView(position, null, this), position, adapter.getItemId(position));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // If setEnabled is reached from the superclass constructor, field is still null there, and
        // this check skips it.
        if (field != null) {
            field.setEnabled(enabled);
        }
    }
}
