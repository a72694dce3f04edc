/*
 * Shows a list of strings in a RecyclerView, one inflated order-history card per entry, with the
 * string set into its tvCourseName view. The constructor copies the given list into items.
 * replaceItems later swaps that working copy's contents and calls notifyDataSetChanged;
 * sourceItems keeps the list first passed in. getItemCount and bindItem both read items, so the
 * row count and the bound text come from the same list.
 */
package co.talvelin.dvgdi.presentation.orderHistory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.databinding.OrderHistoryCardBinding;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {

    public ArrayList sourceItems;
    public ArrayList items;

    /**
     * Entries are added to a new list, so clearing items in replaceItems leaves the caller's list
     * untouched.
     */
    public OrderHistoryAdapter(ArrayList<String> sourceItems) {
        this.sourceItems = sourceItems;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        arrayList.addAll(this.sourceItems);
    }

    public void bindItem(ItemViewHolder holder, int position){
        ArrayList items = this.items;
        // The cast assumes every entry is a String, which holds because the constructor and
        // replaceItems only take String lists.
        holder.getBinding().tvCourseName.setText(items !=null ? (String) items.get(position) : null);
    }

    public final void replaceItems(List<String> items){
        ArrayList arrayList = this.items;
        if(arrayList != null){
            arrayList.clear();
        }
        ArrayList arrayList1 = this.items;
        if(arrayList1 != null){
            arrayList1.addAll(items);
        }
        // Every row rebinds here, since no finer-grained change notification is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        if(arrayList != null){
            return arrayList.size();
        }else{
            throw new NullPointerException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ItemViewHolder) holder,position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderHistoryCardBinding binding = OrderHistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ItemViewHolder(binding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final OrderHistoryCardBinding binding;


        public final OrderHistoryCardBinding getBinding() {
            return this.binding;
        }

        public ItemViewHolder(OrderHistoryCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }

}
