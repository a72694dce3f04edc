/*
 * Shows a numbered circle for each question in a test, tinted by the question's status string. A
 * tap on a row is passed as its position to the callback through a debounced click. setItems
 * replaces the statuses and redraws every row. MARKED and ATTEMPTED_MARKED_AS_REVIEW share purple
 * and differ only by the dot, which is shown just for the review state.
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

public final class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.QuestionNumberViewHolder> {

 public List items;
 public final Function1 onItemClick;

 public QuestionNumberAdapter(List items, Function1 onItemClick) {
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
 public QuestionNumberAdapter.QuestionNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  RowQuestionSelectionBinding binding = RowQuestionSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
  return new QuestionNumberAdapter.QuestionNumberViewHolder(binding);
 }

 public final void setItems(List items) {
  this.items = items;
  this.notifyDataSetChanged();
 }

 @Override
 public void onBindViewHolder(QuestionNumberAdapter.QuestionNumberViewHolder holder, int position) {
  List items = this.items;
  holder.bindStatus(items != null ? (String) items.get(position) : null);
  // Set on each bind, so a recycled row reports the position it was last bound to.
  ViewUtils2.setDebouncedClickListener(holder.itemView, new View.OnClickListener() {
   @Override
   public void onClick(View it) {
    QuestionNumberAdapter.this.onItemClick.invoke(position);
   }
  });
 }

 public final class QuestionNumberViewHolder extends RecyclerView.ViewHolder {
  public final RowQuestionSelectionBinding binding;

  public QuestionNumberViewHolder(RowQuestionSelectionBinding binding) {
   super(binding.getRoot());
   this.binding = binding;
  }

  public final void bindStatus(String status) {
   // Formatted from the adapter position plus one, so the first row shows 1.
   this.binding.tvQuestion.setText(this.binding.getRoot().getContext().getString(R.string.format_number, this.getBindingAdapterPosition() + 1));
   // The guard is needed because a switch on a null String throws NullPointerException.
   if (status != null) {
    switch (status) {
     case "MARKED":
      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.purple));
      ViewUtils2.hide(this.binding.dot);
      break;
     case "ATTEMPTED":
      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.green));
      ViewUtils2.hide(this.binding.dot);
      break;
     case "NOT_ATTEMPTED":
      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.sizzling_red));
      ViewUtils2.hide(this.binding.dot);
      break;
     case "ATTEMPTED_MARKED_AS_REVIEW":
      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.purple));
      ViewUtils2.show(this.binding.dot);
      break;
     case "NOT_VISITED":
      this.binding.circle.setBackgroundTintList(AppCompatResources.getColorStateList(this.binding.getRoot().getContext(), R.color.grey_argent));
      ViewUtils2.hide(this.binding.dot);
      break;
     // Unknown statuses change neither tint nor dot, so both keep whatever the recycled view held
     // before.
     default:
      break;
    }
   }

  }
 }
}
