/*
 * Shows an order's related-product cards in a RecyclerView, one
 * OrderDetailsResponse.Data.RelatedProduct per row in an inflated LayoutProductMayLikeBinding.
 * Binding fills the title, image, price, struck-through original price and offer tag. A debounced
 * tap reports the product's entity type and reference number to the onItemClick callback supplied
 * at construction. The list is stored as given without copying, so a caller that changes it must
 * notify the adapter itself.
 */
package co.talvelin.dvgdi.presentation.purchases;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.CurrencyFormatter;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.OrderDetailsResponse;
import co.talvelin.dvgdi.databinding.LayoutProductMayLikeBinding;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.RelatedProductViewHolder> {

    public final List<OrderDetailsResponse.Data.RelatedProduct> items;
    public final Function2<? super String, ? super String, ?> onItemClick;


    public RelatedProductsAdapter(@NonNull List<OrderDetailsResponse.Data.RelatedProduct> items,
                                  @NonNull Function2<? super String, ? super String, ?> onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedProductViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public RelatedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        LayoutProductMayLikeBinding binding = LayoutProductMayLikeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new RelatedProductViewHolder(binding);
    }

    public final class RelatedProductViewHolder extends RecyclerView.ViewHolder {

        public final LayoutProductMayLikeBinding binding;

        public RelatedProductViewHolder(@NonNull LayoutProductMayLikeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Accepts a null item: the title, image and original price are then cleared or hidden, the
         * price shows the free text, and the tag is hidden.
         */
        public final void bind(@Nullable OrderDetailsResponse.Data.RelatedProduct item) {
            LayoutProductMayLikeBinding b = binding;

            // TITLE
            // SHOW EITHER "COURSE NAME" OR "COMBO NAME"
            if (item != null && item.getCourseName() != null) {
                // Course name takes precedence whenever both names are present.
                b.tvCourseName.setText(item.getCourseName());
            } else if (item != null && item.getComboName() != null) {
                b.tvCourseName.setText(item.getComboName());
            } else {
                b.tvCourseName.setText(null);
            }

            // IMAGE
            ViewUtils2.loadImage(b.ivCourseIcon, item != null ? item.getEntityDocumentUrl() : null);

            // CLICK
            ViewUtils2.setDebouncedClickListener(b.getRoot(), v -> onCardClick(RelatedProductsAdapter.this, item, v));

            // PRICE
            if (StringsKt.equals(item != null ? item.getSubscriptionType() : null, b.getRoot().getContext().getString(R.string.paid), true)) {
                // The check above compares the subscription type with the paid string resource,
                // ignoring case. A null effective price is passed to the formatter as null, and a
                // non-numeric string makes parseDouble throw NumberFormatException.
                b.tvFinalPrice.setText(CurrencyFormatter.INSTANCE.formatAmount(item != null && item.getPreferredEffectivePrice() != null ? Double.parseDouble(item.getPreferredEffectivePrice()) : null));

            } else {
                // Hidden here, but the tag check below runs later and can show it again, so the
                // tag decides final visibility.
                ViewUtils2.hide(b.tvOfferText);
                b.tvFinalPrice.setText(b.getRoot().getContext().getString(R.string.free));
            }

            // DISCOUNT LOGIC
            double discount = item != null && item.getDiscount() != null ? Double.parseDouble(item.getDiscount()) : 0;
            // item is non-null inside this branch because a null item yields 0. Example: a
            // discount of "10" parses to 10.0, so the preferred price is shown struck through
            // beside the final price.
            if (discount > 0) {
                TextView tvOgPrice = b.tvOgPrice;
                tvOgPrice.setText(CurrencyFormatter.INSTANCE.formatAmount(item.getPreferredPrice() != null ? Double.parseDouble(item.getPreferredPrice()) : null));
                // Sets the paint flags to strike-through alone, replacing any flags already on the
                // view.
                tvOgPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ViewUtils2.show(tvOgPrice);
            } else {
                ViewUtils2.hide(b.tvOgPrice);
            }

            if (item != null && item.getTag() != null) {
                ViewUtils2.show(b.tvOfferText);
                b.tvOfferText.setText(item.getTag());
            } else {
                ViewUtils2.hide(b.tvOfferText);
            }
        }

        /**
         * A null product or a null field reaches the callback as the text "null", because
         * String.valueOf turns null into that string.
         */
        public static final void onCardClick(
                @NonNull RelatedProductsAdapter adapter,
                @Nullable OrderDetailsResponse.Data.RelatedProduct product,
                @SuppressWarnings("unused") View v) {
            adapter.getOnItemClick().invoke(
                    String.valueOf(product != null ? product.getEntityType() : null),
                    String.valueOf(product != null ? product.getEntityReferenceNumber() : null)
            );
        }
    }

    @NonNull
    public final Function2<? super String, ? super String, ?> getOnItemClick() {
        return onItemClick;
    }
}
