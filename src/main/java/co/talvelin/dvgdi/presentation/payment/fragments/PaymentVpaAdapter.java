/*
 * RecyclerView adapter that lists saved UPI VPAs as radio rows and tracks one selection through
 * each item's selected flag. The list is held by reference: setVpas adopts the caller's list, and
 * getVpas returns the live one. A tap clears every flag and sets the tapped row's flag. It then
 * tells a hosting PaymentDetailsActivity the position and redraws all rows. getSelectedVpa reads
 * the selection back.
 */
package co.talvelin.dvgdi.presentation.payment.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.data.remote.model.SaveVPADTO;
import co.talvelin.dvgdi.databinding.ItemSavedUpisBinding;
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity;

import java.util.ArrayList;

public final class PaymentVpaAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Shared with callers by reference, so changes made through getVpas appear on the next notify.
     */
    public ArrayList<SaveVPADTO.Data.Vpa> vpaList;

    public PaymentVpaAdapter(Context context, ArrayList<SaveVPADTO.Data.Vpa> vpas) {
        this.context = context;
        this.vpaList = vpas;
    }

    public final void addVpas(ArrayList<SaveVPADTO.Data.Vpa> vpas) {
        // A non-empty list has the new items appended in place; an empty list is replaced by a
        // fresh one, so an empty list a caller passed in is not changed.
        if (this.vpaList.size() != 0) {
            this.vpaList.addAll(vpas);
        } else {
            ArrayList<SaveVPADTO.Data.Vpa> arrayList = new ArrayList<>();
            this.vpaList = arrayList;
            arrayList.addAll(vpas);
        }
        notifyDataSetChanged();
    }

    public final ArrayList<SaveVPADTO.Data.Vpa> getVpas() {
        return this.vpaList;
    }

    public final String getSelectedVpa() {
        int size = this.vpaList.size();
        // Stays empty when no item is selected; with flags false, true, true the loop stops at
        // index 1 and returns that entry's VPA.
        String vpa = "";
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (this.vpaList.get(i).isSelected()) {
                vpa = this.vpaList.get(i).getVpa();
                break;
            } else {
                i++;
            }
        }
        return vpa;
    }

    public final void setVpas(ArrayList<SaveVPADTO.Data.Vpa> vpas) {
        this.vpaList = vpas;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.vpaList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VpaViewHolder) holder).bind(this.vpaList.get(position), position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemSavedUpisBinding binding = ItemSavedUpisBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new VpaViewHolder(binding);
    }

    public final class VpaViewHolder extends RecyclerView.ViewHolder {
        public final ItemSavedUpisBinding binding;

        // Selects the tapped VPA only, then notifies the hosting payment screen.
        public static final void onVpaClick(PaymentVpaAdapter paymentVpaAdapter, int position, View view) {
            int size = paymentVpaAdapter.getVpas().size();
            for (int i = 0; i < size; i++) {
                paymentVpaAdapter.getVpas().get(i).setSelected(false);
            }
            // A position outside the list leaves every item unselected, but the activity below is
            // still told that position.
            if (position >= 0 && paymentVpaAdapter.getVpas().size() > position) {
                paymentVpaAdapter.getVpas().get(position).setSelected(true);
            }
            if (PaymentVpaAdapter.contextOf(paymentVpaAdapter) instanceof PaymentDetailsActivity) {
                ((PaymentDetailsActivity) PaymentVpaAdapter.contextOf(paymentVpaAdapter)).updateUpiCollectFragment(position);
            }
            // A full refresh is needed because the previously selected row must also be redrawn
            // unchecked.
            paymentVpaAdapter.notifyDataSetChanged();
        }

        public VpaViewHolder(ItemSavedUpisBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final void bind(SaveVPADTO.Data.Vpa vpa, int position) {
            ItemSavedUpisBinding itemSavedUpisBinding = this.binding;
            PaymentVpaAdapter paymentVpaAdapter = PaymentVpaAdapter.this;
            itemSavedUpisBinding.rbSavedUpiValue.setChecked(vpa.isSelected());
            itemSavedUpisBinding.rbSavedUpiValue.setText(vpa.getVpa());
            // The listener keeps the position from bind time; setVpas, addVpas and onVpaClick all
            // call notifyDataSetChanged, which rebinds rows and refreshes that position.
            itemSavedUpisBinding.rbSavedUpiValue.setOnClickListener(view -> onVpaClick(paymentVpaAdapter, position, view));
        }
    }

    public static final Context contextOf(PaymentVpaAdapter paymentVpaAdapter) {
        return paymentVpaAdapter.context;
    }
}
