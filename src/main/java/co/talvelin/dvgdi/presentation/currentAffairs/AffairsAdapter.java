/*
 * Binds a list of Affair items to RowAffairBinding rows in a RecyclerView. Each row shows the
 * title, the subtitle and the image. Tapping a row passes its reference number to
 * referenceClickHandler, and tapping the download icon passes the article document URL to
 * ArticleListener. The list is stored as given, not copied, and a null list behaves as empty.
 */
package co.talvelin.dvgdi.presentation.currentAffairs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.Affair;
import co.talvelin.dvgdi.databinding.RowAffairBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AffairsAdapter extends RecyclerView.Adapter<AffairsAdapter.AffairViewHolder> {
    private final List<Affair> affairs;
    private final Context context;
    private final ArticleListener listener;
    /**
     * A Kotlin function invoked with a row's reference number; its Unit result is ignored.
     */
    private final Function1<String, Unit> referenceClickHandler;

    public interface ArticleListener {
        /**
         * The URL is nullable, so implementations must handle a missing document.
         */
        void onArticleClick(@Nullable String articleUrl);
    }

    public AffairsAdapter(
            List<Affair> affairs,
            Context context,
            ArticleListener listener,
            Function1<String, Unit> referenceClickHandler
    ) {
        this.affairs = affairs;
        this.context = context;
        this.listener = listener;
        this.referenceClickHandler = referenceClickHandler;
    }

    @NonNull
    @Override
    public AffairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // adds the view itself.
        RowAffairBinding binding =
                RowAffairBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
        return new AffairViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind calls follow.
        return affairs != null ? affairs.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AffairViewHolder holder, int position) {
        // A defensive guard that repeats the null and empty checks from getItemCount.
        if (affairs == null || affairs.isEmpty()) return;

        Affair affair = affairs.get(position);
        RowAffairBinding b = holder.getBinding();

        b.tvTitle.setText(affair.getTitle());
        b.tvDesc.setText(affair.getSubTitle()); // Using SubTitle for description

        // Image
        ViewUtils2.loadImage(b.ivImage, affair.getImageUrl());

        // Row click -> pass the reference number to the handler
        ViewUtils2.setDebouncedClickListener(b.getRoot(), v ->
                referenceClickHandler.invoke(affair.getReferenceNumber())
        );

        // Download button -> pass the article document URL to the listener
        ViewUtils2.setDebouncedClickListener(b.ivDownload, v -> {
            // With no listener, the download tap does nothing.
            if (listener != null) listener.onArticleClick(affair.getArticleDocumentUrl());
        });
    }

    /**
     * The holder is a non-static inner class, so each one keeps a reference to its adapter.
     */
    public final class AffairViewHolder extends RecyclerView.ViewHolder {
        private final RowAffairBinding binding;

        public AffairViewHolder(@NonNull RowAffairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RowAffairBinding getBinding() {
            return binding;
        }
    }
}
