/*
 * Shows one numbered circle per answer status string and tints it by outcome: grey for not
 * attempted, red for incorrect and green for correct. setItems swaps the list and redraws every
 * row. A debounced tap on a row passes its position to the callback given at construction.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.databinding.RowQuestionSelectionBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AnswerStatusAdapter extends RecyclerView.Adapter<AnswerStatusAdapter.AnswerStatusViewHolder> {

 /**
  * Status strings in display order; a null list shows no rows because getItemCount reports zero.
  */
 public List items;
 public final Function1 onItemClick;

 public AnswerStatusAdapter(List items,
                            Function1 onItemClick) {
  super();
  this.items = items;
  this.onItemClick = onItemClick;
 }

 @Override
 public int getItemCount() {
  List items = this.items;
  return items != null ? items.size() : 0;
 }

 @Override
 public AnswerStatusAdapter.AnswerStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  RowQuestionSelectionBinding binding = RowQuestionSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
  return new AnswerStatusAdapter.AnswerStatusViewHolder(binding);
 }

 public final void setItems(List items) {
  this.items = items;
  this.notifyDataSetChanged();
 }

 @Override
 public void onBindViewHolder(AnswerStatusAdapter.AnswerStatusViewHolder holder, int position) {
  List items = this.items;
  holder.bindStatus(items != null ? (String) items.get(position) : null);
  // The listener is set again on every bind, so a recycled row reports the position it was last
  // bound to rather than an earlier one.
  ViewUtils2.setDebouncedClickListener(holder.itemView, new View.OnClickListener() {
   @Override
   public void onClick(View it) {
    AnswerStatusAdapter.this.onItemClick.invoke(position);
   }
  });
 }

 public final class AnswerStatusViewHolder extends RecyclerView.ViewHolder {
  public final RowQuestionSelectionBinding binding;

  public AnswerStatusViewHolder(RowQuestionSelectionBinding binding) {
   super(binding.getRoot());
   this.binding = binding;
  }

  public final void bindStatus(String status) {
   // The label comes from the adapter position plus one, so the first row reads 1 whatever its
   // status.
   this.binding.tvQuestion.setText(String.valueOf(this.getBindingAdapterPosition() + 1));
   // The dot is hidden before any status check, and this adapter has no path that shows it.
   ViewUtils2.hide(this.binding.dot);
   if (status != null) {
    // The hash selects a candidate branch and the equals check confirms the exact status. A
    // colliding string that fails equals returns without tinting, and any other status leaves the
    // circle's tint as it was.
    switch (status.hashCode()) {
     case 519640448:
      if (!status.equals("NOT_ATTEMPTED")) {
       return;
      }

      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.grey_argent));
      break;
     case 1373210501:
      if (!status.equals("INCORRECT")) {
       return;
      }

      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.sizzling_red));
      break;
     case 1673147466:
      if (status.equals("CORRECT")) {
       this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.green));
      }
    }
   }

  }
 }
}
