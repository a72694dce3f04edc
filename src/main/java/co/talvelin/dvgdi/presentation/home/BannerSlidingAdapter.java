/*
 * Slider adapter that shows a list of banner images as cards and reports taps. getItemCount and
 * bindViewHolder read the shared banners list. A null list counts as zero items. Each
 * BannerViewHolder loads one banner's mobile image with Glide. A debounced click then sends the
 * banner's reference number, entity type and link URL as three strings to the onBannerClick
 * callback passed to the constructor.
 */
package co.talvelin.dvgdi.presentation.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.BannerSlidingImagesDTO;
import co.talvelin.dvgdi.databinding.RowSliderBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BannerSlidingAdapter extends com.github.islamkhsh.CardSliderAdapter {
    /**
     * Raw, possibly null list whose elements are cast to BannerSlidingImagesDTO.Data.BannerList
     * when bound.
     */
    public final List banners;
    /**
     * Receives reference number, entity type and link URL, in that order, for each tapped banner.
     */
    public final Function3<String, String, String, Unit> onBannerClick;



    @Override
    public void bindVH( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder instances.
        this.bindViewHolder((BannerViewHolder)holder, position);
    }

    public void bindViewHolder(BannerViewHolder holder, int position) {
        List banners = this.banners;
        // The null branch only matters if binding happens despite getItemCount reporting zero for
        // a null list.
        holder.bind(banners != null ? (BannerSlidingImagesDTO.Data.BannerList)banners.get(position) : null);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself.
        RowSliderBinding binding = RowSliderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        List banners  = this.banners;
        return banners != null ? banners.size() : 0;
    }

    /**
     * Inner, not static, so each holder reaches the enclosing adapter's callback through
     * BannerSlidingAdapter.this.
     */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final RowSliderBinding binding;

        public BannerViewHolder( RowSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind( final BannerSlidingImagesDTO.Data.BannerList banner) {
            // Center-crop the banner image and round its corners
            BaseRequestOptions<?> requestOption = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(32));
            BannerSlidingAdapter adapter = BannerSlidingAdapter.this;

            // A null banner loads a null URL, so only the grey placeholder shows. Transforms apply
            // in order: center-crop first, then corners rounded with radius 32.
            Glide.with(this.binding.getRoot()).load(banner != null ? banner.getMobileImageUrl() : null).placeholder(R.color.grey_light).apply(requestOption).into(this.binding.ivImage);
            // The listener is reset on every bind, so a recycled row always reports the banner it
            // currently shows.
            ViewUtils2.setDebouncedClickListener(this.binding.getRoot(), view -> onItemClick(adapter, banner, view));
        }

        public static final void onItemClick(BannerSlidingAdapter adapter,  final BannerSlidingImagesDTO.Data.BannerList banner, View view) {
            // String.valueOf turns a missing banner or field into the text "null". A null banner
            // therefore reaches the callback as "null", "null", "null" rather than as null
            // references.
            adapter.getOnBannerClick().invoke(String.valueOf(banner != null ? banner.getEntityReferenceNumber() : null), String.valueOf(banner != null ? banner.getEntityType() : null), String.valueOf(banner != null ? banner.getLinkUrl() : null));
        }
    }

    public final Function3<String, String, String, Unit> getOnBannerClick() {
        return onBannerClick;
    }

    public BannerSlidingAdapter( List banners,  Function3<String, String, String, Unit> onBannerClick) {
        this.banners = banners;
        this.onBannerClick = onBannerClick;
    }

}
