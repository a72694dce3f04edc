/*
 * Shows a list of strings in a RecyclerView, one ContactListItemsBinding row each.
 * onCreateViewHolder inflates a row into a ContactUsViewHolder, and onBindViewHolder passes it the
 * string and position. bind puts the text in the primary view and adds a click listener. A click
 * calls onItemClick with the position and the string held at that position in items when the click
 * happens.
 */
package co.talvelin.dvgdi.presentation.contact_us;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.dvgdi.databinding.ContactListItemsBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactUsAdapter extends RecyclerView.Adapter {
    @org.jetbrains.annotations.NotNull()
    public final List<String> items;
    @org.jetbrains.annotations.NotNull()
    public final Function2<? super String, ? super Integer, Unit> onItemClick;
    
    public ContactUsAdapter(@org.jetbrains.annotations.NotNull()
    List<String> items, @org.jetbrains.annotations.NotNull()
    Function2<? super String, ? super Integer, Unit> onItemClick) {
        super();
        this.items = items;
        this.onItemClick = onItemClick;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final List<String> getItems() {
        return items;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Function2<? super String, ? super Integer, Unit> getOnItemClick() {
        return onItemClick;
    }
    
    @Override
    public int getItemCount() {
        // The row count follows items directly, so changes to that list show only after the
        // adapter is notified.
        return items.size();
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    ViewGroup parent, int viewType) {
        ContactListItemsBinding binding = ContactListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactUsViewHolder(binding);
    }
    
    /**
     * The cast holds because onCreateViewHolder only returns ContactUsViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        ((ContactUsViewHolder) holder).bind(items.get(position), position);
    }
    
    public final class ContactUsViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final ContactListItemsBinding binding;
        
        public ContactUsViewHolder(@org.jetbrains.annotations.NotNull()
        ContactListItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        /**
         * Looks up the string at click time using the position captured in bind; for items
         * ["Phone", "Email"], a click on row 1 invokes onItemClick("Email", 1).
         */
        public static final void onItemClicked(ContactUsAdapter adapter, int position, View view) {
            adapter.getOnItemClick().invoke(adapter.getItems().get(position), position);
        }
        
        public final void bind(@org.jetbrains.annotations.NotNull()
        String text, int position) {
            binding.primary.setText(text);
            // The listener is attached to the primary view, not the row root.
            View contactView = binding.primary;
            ContactUsAdapter adapter = ContactUsAdapter.this;
            // Replaced on every bind, so a recycled row reports its newest position, not an
            // earlier one.
            contactView.setOnClickListener(view -> onItemClicked(adapter, position, view));
        }
    }
}
