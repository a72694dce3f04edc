/*
 * RecyclerView adapter that shows one text row per pair, using the pair's first value as the
 * label, and on a tap hands both values of that pair to the click callback.
 */
package co.talvelin.dvgdi.presentation.product.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.databinding.PlaybackSpeedBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class TextOptionAdapter extends RecyclerView.Adapter<TextOptionAdapter.TextOptionViewHolder> {
    /**
     * Pairs whose first value must be a String, since binding casts it for the row label.
     */
    public final ArrayList items;
    public final Function2 onItemClick;

    public TextOptionAdapter(ArrayList items, Function2 onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public static final void onItemClicked(Pair pair, TextOptionAdapter adapter, View view) {
        // A null pair, from a null items list or a null entry, turns the click into a no-op.
        if (pair != null) {
            adapter.onItemClick.invoke(pair.getFirst(), pair.getSecond());
        }
    }

    @Override
    public int getItemCount() {
        ArrayList list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public TextOptionAdapter.TextOptionViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new TextOptionAdapter.TextOptionViewHolder(
                PlaybackSpeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TextOptionAdapter.TextOptionViewHolder holder, int position) {
        PlaybackSpeedBinding binding = holder.getBinding();
        ArrayList list = items;
        Pair pair;
        if (list != null) {
            pair = (Pair) list.get(position);
        } else {
            pair = null;
        }
        // The second value is not displayed; it is only forwarded on click.
        binding.tvSpeedRow.setText(pair != null ? (String) pair.getFirst() : null);
        TextOptionAdapter adapter = this;
        // The listener captures the pair bound now, so a recycled row rebound elsewhere gets a new
        // listener with that row's pair.
        binding.getRoot().setOnClickListener(view -> onItemClicked(pair, adapter, view));
    }

    /**
     * Holds the inflated row binding for onBindViewHolder to fill.
     */
    public final class TextOptionViewHolder extends RecyclerView.ViewHolder {
        public final PlaybackSpeedBinding binding;

        public TextOptionViewHolder(PlaybackSpeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final PlaybackSpeedBinding getBinding() {
            return binding;
        }
    }
}
