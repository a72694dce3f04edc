/*
 * RecyclerView adapter that lists video qualities from a list of pairs followed by one fixed Auto
 * row. Each quality row shows the part of the pair's first value after an "x " with "p" appended,
 * and a tap passes both values of the pair to the quality callback; tapping the Auto row calls the
 * no-argument callback instead.
 */
package co.talvelin.dvgdi.presentation.product.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.databinding.ItemVideoQualityBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder> {
    /**
     * Pairs whose first value is the resolution string; the second value is passed through
     * untouched to the callback.
     */
    public final ArrayList items;
    public final Function2 onQualitySelected;
    public final Function0 onAutoSelected;

    public QualityAdapter(ArrayList items, Function2 onQualitySelected, Function0 onAutoSelected) {
        this.items = items;
        this.onQualitySelected = onQualitySelected;
        this.onAutoSelected = onAutoSelected;
    }

    /**
     * Static click target for the Auto row; the clicked view is ignored.
     */
    public static final void onAutoClicked(QualityAdapter adapter, View view) {
        adapter.onAutoSelected.invoke();
    }

    public static final void onQualityItemClicked(Pair quality, QualityAdapter adapter, View view) {
        // A null pair, from a null items list or a null entry, makes the click do nothing.
        if (quality != null) {
            adapter.onQualitySelected.invoke(quality.getFirst(), quality.getSecond());
        }
    }

    @Override
    public void onBindViewHolder(QualityAdapter.QualityViewHolder holder, int position) {
        ItemVideoQualityBinding binding = holder.getBinding();
        ArrayList list = items;
        // The row after the last quality is the "Auto" option.
        if (list != null && position == list.size()) {
            binding.quality.setText("Auto");
            QualityAdapter adapter = this;
            binding.getRoot().setOnClickListener(view -> onAutoClicked(adapter, view));
            return;
        }
        ArrayList qualities = items;
        String label = null;
        Pair quality;
        if (qualities != null) {
            quality = (Pair) qualities.get(position);
        } else {
            quality = null;
        }
        TextView qualityText = binding.quality;
        if (quality != null) {
            String resolution = (String) quality.getFirst();
            if (resolution != null) {
                // Keeps the text after the first "x ", or the whole string when absent: "1280x
                // 720" gives "720" and then "720p", while "480" gives "480p".
                label = StringsKt.substringAfter(resolution, "x ", resolution);
            }
        }
        qualityText.setText(label + "p");
        QualityAdapter adapter = this;
        // The listener captures this row's pair at bind time, so rebinding the row replaces it
        // with the pair for the new position.
        binding.getRoot().setOnClickListener(view -> onQualityItemClicked(quality, adapter, view));
    }

    @Override
    public int getItemCount() {
        ArrayList list = items;
        int size;
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        // One extra row for "Auto".
        size++;
        return size;
    }

    @Override
    public QualityAdapter.QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityAdapter.QualityViewHolder(
                ItemVideoQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Holds the inflated quality row binding so onBindViewHolder can set its text and click
     * listener.
     */
    public final class QualityViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoQualityBinding binding;

        public QualityViewHolder(ItemVideoQualityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemVideoQualityBinding getBinding() {
            return binding;
        }
    }
}
