/*
 * RecyclerView adapter that lists VideoResolution entries as checkable rows and keeps one selected
 * index. A click goes through toggleSelection, which reports the chosen resolution, or null when
 * the checked row is clicked again, to the callback, and the listener then refreshes every row so
 * only the row at the selected index is checked. The static access$ helpers are the path the inner
 * view holder uses to read the items and selection and to toggle.
 */
package co.talvelin.dvgdi.presentation.product.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.common.utils.AppLogger;
import co.talvelin.dvgdi.data.remote.model.VideoResolution;
import co.talvelin.dvgdi.databinding.RowQualityBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ResolutionViewHolder> {
    public final List<VideoResolution> items;
    public final Context context;
    public final Function1<? super VideoResolution, Unit> onResolutionSelected;
    /**
     * Null, or an index with no row such as the -1 stored on deselect, means no row is checked.
     */
    public Integer selectedPosition;

    public ResolutionAdapter(List<VideoResolution> items, Context context, Integer selectedPosition,
            Function1<? super VideoResolution, Unit> onResolutionSelected) {
        this.items = items;
        this.context = context;
        this.onResolutionSelected = onResolutionSelected;
        this.selectedPosition = selectedPosition;
    }

    public static final List access$getItems$p(ResolutionAdapter adapter) {
        return adapter.items;
    }

    public static final Integer access$getSelectedPosition$p(ResolutionAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static final void access$toggleSelection(ResolutionAdapter adapter, int pos, VideoResolution resolution) {
        adapter.toggleSelection(pos, resolution);
    }

    // Selecting the checked row again clears the selection.
    public final void toggleSelection(int pos, VideoResolution resolution) {
        Integer current = this.selectedPosition;
        Integer newPosition;
        // With row 2 selected, clicking row 2 sends null and stores -1; clicking row 4 sends that
        // row's resolution and stores 4. The adapter is not refreshed here; the click listener
        // does that.
        if (current == null || current.intValue() != pos) {
            onResolutionSelected.invoke(resolution);
            newPosition = pos;
        } else {
            onResolutionSelected.invoke(null);
            newPosition = -1;
        }
        this.selectedPosition = newPosition;
    }

    @Override
    public int getItemCount() {
        List<VideoResolution> list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public ResolutionAdapter.ResolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResolutionAdapter.ResolutionViewHolder(
                RowQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ResolutionAdapter.ResolutionViewHolder holder, int pos) {
        List<VideoResolution> list = items;
        // Passes the entry at this position; bind re-reads the list through the accessor for its
        // own checks.
        holder.bind(list != null ? list.get(pos) : null);
    }

    public final class ResolutionViewHolder extends RecyclerView.ViewHolder {
        public final RowQualityBinding binding;

        public ResolutionViewHolder(RowQualityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(VideoResolution resolution) {
            List list = ResolutionAdapter.access$getItems$p(ResolutionAdapter.this);
            // Rows are left unbound when the list is empty; otherwise the full list is logged on
            // every bind.
            if (list != null && !list.isEmpty()) {
                AppLogger.INSTANCE.log("sjkdhsjhd111", ResolutionAdapter.access$getItems$p(ResolutionAdapter.this).toString());
                ResolutionAdapter adapter = ResolutionAdapter.this;
                binding.quality.setText(resolution != null ? resolution.getResolution() : null);
                CompoundButton button = binding.quality;
                int bindingAdapterPosition = getBindingAdapterPosition();
                Integer selected = ResolutionAdapter.access$getSelectedPosition$p(adapter);
                // A row is checked only when its current adapter position equals the selected
                // index, so null or -1 checks none.
                button.setChecked(selected != null && bindingAdapterPosition == selected.intValue());
                ResolutionViewHolder holder = this;
                binding.quality.setOnClickListener(view -> {
                    // Position is read at click time, not at bind time, so the toggle targets
                    // where the row sits now.
                    ResolutionAdapter.access$toggleSelection(adapter, holder.getBindingAdapterPosition(), resolution);
                    // Refreshes every row because toggling can uncheck a previous row as well as
                    // check this one.
                    adapter.notifyDataSetChanged();
                });
            }
        }
    }
}
