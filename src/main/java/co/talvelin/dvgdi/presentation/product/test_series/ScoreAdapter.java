/*
 * RecyclerView adapter listing test attempts as buttons; it highlights one selected attempt and
 * reports clicks through onScoreClick. Attempts are numbered from the end of the list, so the
 * first row shows the highest number. selectedPosition is shared by all rows: clicking an
 * unselected row moves it there and passes that row's score reference number to the callback.
 * Every click then rebinds the whole list so the old and new highlight both update.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.ScoreListDto;
import co.talvelin.dvgdi.databinding.RowAttemptBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScoreAdapter extends RecyclerView.Adapter {
  public final List<ScoreListDto.Data.Score> scores;
  /**
   * Invoked with the clicked score's reference number, or null when that score is null.
   */
  public final Function1 onScoreClick;
  // Adapter position of the selected attempt; the first item starts selected.
  public int selectedPosition;

  public ScoreAdapter(
      List<ScoreListDto.Data.Score> scores, Function1 onScoreClick) {
    super();
    this.scores = scores;
    this.onScoreClick = onScoreClick;
  }

  @Override
  public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RowAttemptBinding bind =
        RowAttemptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ScoreViewHolder(bind);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ScoreViewHolder) holder, position);
  }

  public void bindItem(ScoreViewHolder holder, int position) {
    // Positions from RecyclerView stay below getItemCount, so get(position) is in range.
    holder.bind(scores != null ? scores.get(position) : null);
  }

  @Override
  public int getItemCount() {
    return scores != null ? scores.size() : 0;
  }

  public final class ScoreViewHolder extends RecyclerView.ViewHolder {
    public final RowAttemptBinding binding;

    public ScoreViewHolder(RowAttemptBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
    }

    public final void bind(ScoreListDto.Data.Score score) {

      AppCompatButton attemptButton = binding.attemptButton;

      // The selected row gets colorPrimary text and the others get wild_dove; both branches set a
      // color, so recycled rows never keep a stale one.
      if (selectedPosition == getBindingAdapterPosition()) {
        attemptButton.setTextColor(
            ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary));
      } else {
        attemptButton.setTextColor(
            ContextCompat.getColor(binding.getRoot().getContext(), R.color.wild_dove));
      }

      // Example: with 3 scores, position 0 shows attempt 3 and position 2 shows attempt 1.
      attemptButton.setText(
          binding
              .getRoot()
              .getContext()
              .getString(R.string.format_attempt_x, scores != null ? scores.size() - getBindingAdapterPosition() : 1));

      attemptButton.setOnClickListener(
          view -> {
            // The position is read when the click happens, not at bind time; clicking the row that
            // is already selected does not call onScoreClick again.
            if (selectedPosition != getBindingAdapterPosition()) {
              selectedPosition = getBindingAdapterPosition();
              onScoreClick.invoke(score != null ? score.getScoreReferenceNumber() : null);
            }

            // Runs on every click, including one on the selected row, and rebinds every row so the
            // color and selector of both the old and new selection change.
            notifyDataSetChanged();
          });


      // The selector follows the same comparison as the text color, so exactly the selected row
      // shows it.
      if(getBindingAdapterPosition() == selectedPosition){
        ViewUtils2.show(binding.selector);
      }
      else{
        ViewUtils2.hide(binding.selector);
      }
    }
  }
}
