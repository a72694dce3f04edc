/*
 * RecyclerView adapter that shows a list of ComboDTO.EntityDetails as product rows built from
 * RowBooksListItemBinding. A null list counts as empty. Each bind hides the image card, tag and
 * both price views, fills in name and language, shows the language view, and loads the image with
 * a course placeholder.
 */
package co.talvelin.dvgdi.presentation.product.list_of_products;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.ComboDTO;
import co.talvelin.dvgdi.databinding.RowBooksListItemBinding;

import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter {
  /**
   * Read directly on each count and bind, with no copy, and null means zero rows.
   */
  public List<ComboDTO.EntityDetails> items;

  public ProductListAdapter(List<ComboDTO.EntityDetails> items) {
    super();
    this.items = items;
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RowBooksListItemBinding bind =
            RowBooksListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ProductViewHolder(bind);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ProductViewHolder) holder, position);
  }

  public void bindItem(ProductViewHolder holder, int position) {
    // RecyclerView only passes positions below getItemCount, so get(position) stays in range.
    holder.bind(items != null ? items.get(position) : null);
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final RowBooksListItemBinding binding;

    public ProductViewHolder(RowBooksListItemBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
    }

    public final void bind(ComboDTO.EntityDetails product) {
      // Hidden on every bind, and nothing here shows them, so recycled rows never keep these views
      // visible.
      ViewUtils2.hide(binding.cvImage);
      ViewUtils2.hide(binding.cvTag);
      ViewUtils2.hide(binding.tvPreferredPrice);
      ViewUtils2.hide(binding.tvEffectivePrice);

      binding.tvName.setText(product != null ? product.getEntityName() : null);
      binding.tvLanguage.setText(product != null ? product.getEntityLanguage() : null);

      ViewUtils2.show(binding.tvLanguage);

      // The placeholder is passed on each call, including when a null product gives a null URL.
      ViewUtils2.loadImage(
              binding.ivImageList, product != null ? product.getImageUrl() : null, R.drawable.placeholder_course);
    }
  }
}
