/*
 * Renders test module types as a row of buttons. The selected entry is drawn in primary colours
 * and the rest in neutral colours. Selection starts at position 0. Tapping another entry reports
 * the module and its position to the callback, then moves the selection and redraws all rows. When
 * the list holds one item or none, rows are not given a click listener, so taps cannot change the
 * selection.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.ComboDTO;
import co.talvelin.dvgdi.databinding.RowSectionBinding;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ModuleTypeAdapter extends RecyclerView.Adapter<ModuleTypeAdapter.ModuleTypeViewHolder> {

 public final List items;
 public final Function2 onModuleSelected;
 /**
  * setSelectedPosition only stores the index; a caller must refresh the adapter for the highlight
  * to move.
  */
 public int selectedPosition;

 public ModuleTypeAdapter(List items, Function2 onModuleSelected) {
  super();
  this.items = items;
  this.onModuleSelected = onModuleSelected;
  this.selectedPosition = 0;
 }

 public final int getSelectedPosition() {
  return this.selectedPosition;
 }

 public final void setSelectedPosition(int selectedPosition) {
  this.selectedPosition = selectedPosition;
 }

 @Override
 public int getItemCount() {
  List items = this.items;
  return items != null ? items.size() : 0;
 }

 @Override
 public ModuleTypeAdapter.ModuleTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  RowSectionBinding binding = RowSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
  return new ModuleTypeAdapter.ModuleTypeViewHolder(binding);
 }

 @Override
 public void onBindViewHolder(ModuleTypeAdapter.ModuleTypeViewHolder holder, int position) {
  List items = this.items;
  ComboDTO.TestModuleType moduleType = items != null ? (ComboDTO.TestModuleType) items.get(position) : null;
  String moduleName = moduleType != null ? moduleType.getValue() : null;
  holder.bindValue(moduleName);
  // The selected state is set on the item view in addition to the button colours that bindValue
  // applies.
  boolean selected = position == this.selectedPosition;
  holder.itemView.setSelected(selected);
  List currentItems = this.items;
  int itemCount = currentItems != null ? currentItems.size() : 0;
  if (itemCount > 1) {
   ViewUtils2.setDebouncedClickListener(holder.itemView, new View.OnClickListener() {
    @Override
    public void onClick(View it) {
     // Only a tap on a different item reports and moves the selection
     if (ModuleTypeAdapter.this.selectedPosition != holder.getBindingAdapterPosition()) {
      List moduleTypes = ModuleTypeAdapter.this.items;
      // The module is read at the bind-time position. For example, with three modules, 0 selected
      // and row 2 tapped, the callback gets items[2] and 2, and the selection then becomes 2.
      ModuleTypeAdapter.this.onModuleSelected.invoke(moduleTypes != null ? (ComboDTO.TestModuleType) moduleTypes.get(position) : null, position);

      // Rechecked because the callback may already have moved the selection through
      // setSelectedPosition; in that case no refresh is issued here.
      if (ModuleTypeAdapter.this.selectedPosition != holder.getBindingAdapterPosition()) {
       ModuleTypeAdapter.this.selectedPosition = holder.getBindingAdapterPosition();
       // A full refresh restyles both the previously selected row and the newly selected one.
       ModuleTypeAdapter.this.notifyDataSetChanged();
      }
     }

    }
   });
  }

 }

 public final class ModuleTypeViewHolder extends RecyclerView.ViewHolder {
  public final RowSectionBinding binding;

  public ModuleTypeViewHolder(RowSectionBinding binding) {
   super(binding.getRoot());
   this.binding = binding;
  }

  public final void bindValue(String moduleName) {
   AppCompatButton button = this.binding.button;
   button.setText(moduleName);
   // Compares the holder's adapter position rather than a bind argument to decide between the
   // highlighted and the neutral styling.
   if (this.getBindingAdapterPosition() == ModuleTypeAdapter.this.getSelectedPosition()) {
    button.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.colorPrimary));
    button.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_primary_light_radius_10_all));
   } else {
    button.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.wild_dove));
    button.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_light_house_radius_10_all));
   }

  }
 }
}
