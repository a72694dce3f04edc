package co.talvelin.dvgdi.presentation.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.talvelin.app.R;
import co.talvelin.dvgdi.common.utils.AppLogger;
import co.talvelin.dvgdi.common.utils.ViewUtils2;
import co.talvelin.dvgdi.data.remote.model.Category;
import co.talvelin.dvgdi.databinding.RowCategoryBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoriesAdapter extends RecyclerView.Adapter {
    
    /**
     * The full list of categories to be displayed in the RecyclerView.
     * Each item represents a category to be bound in an individual item view.
     */
    @org.jetbrains.annotations.NotNull()
    public final List<Category> categories;
    
    /**
     * Callback invoked when a category is clicked.
     * Passes the selected category object to the listener.
     */
    @org.jetbrains.annotations.NotNull()
    public final Function1<? super Category, Unit> onCategoryClick;
    
    /**
     * Stores the index of the currently selected category.
     *
     * Default value is -1, which indicates no category is selected initially.
     * When a category is selected, this value is updated to its position in the list,
     * allowing the RecyclerView to highlight it accordingly.
     */
    public int selectedPosition = -1;
    
    /**
     * The list is stored by reference, not copied. bindCategory clears the selected flag on the
     * caller's Category objects.
     */
    public CategoriesAdapter(@org.jetbrains.annotations.NotNull()
    List<Category> categories, @org.jetbrains.annotations.NotNull()
    Function1<? super Category, Unit> onCategoryClick) {
        super();
        this.categories = categories;
        this.onCategoryClick = onCategoryClick;
    }
    
    /**
     * Called when RecyclerView needs a new [CategoryViewHolder] of the given type.
     *
     * This method inflates the XML layout for a single category item using ViewBinding
     * and wraps it inside a [CategoryViewHolder].
     */
    @Override
    @org.jetbrains.annotations.NotNull()
    public CategoryViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    ViewGroup parent, int viewType) {
        return new CategoryViewHolder(RowCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    
    /**
     * Binds the data for a specific category item to the provided [CategoryViewHolder].
     * - Populates the title text view.
     * - Loads the category image into the ImageView using Glide.
     * - Sets a click listener to notify when a category is selected.
     */
    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }
    
    public void bindCategory(CategoryViewHolder holder, int position) {
        // getItemCount returns 0 for a null or empty list, so RecyclerView never binds in that
        // case. This guard is a second check.
        if (categories != null && !categories.isEmpty()) {
            Category category = categories.get(position);
            RowCategoryBinding binding = holder.getBinding();
            binding.tvName.setText(category.getName());
            ((RequestBuilder) Glide.with(binding.getRoot()).load(category.getImage()).placeholder(android.R.color.darker_gray)).into(binding.ivImage);
            AppLogger logger = AppLogger.INSTANCE;
            logger.log("sadkgsdP", String.valueOf(category.getSelected()));
            // A preselected category takes the highlight only if nothing is selected yet, then its flag is cleared
            if (category.getSelected()) {
                // The flag is cleared so a later rebind cannot take the highlight back. Example:
                // item 2 starts selected and is bound, so selectedPosition becomes 2 and its flag
                // turns false. Clicking item 4 sets selectedPosition to 4, and the full rebind
                // leaves 2 unhighlighted.
                if (selectedPosition == -1) {
                    selectedPosition = position;
                }
                category.setSelected(false);
            }
            logger.log("sadkgsd", String.valueOf(selectedPosition));
            logger.log("sadkgsdP", String.valueOf(position));
            // Both branches use stroke width 3 and change only the colour, so moving the selection
            // does not shift card layout.
            if (selectedPosition == position) {
                MaterialCardView card = binding.rootContainer;
                card.setStrokeColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.light_blue_600));
                card.setStrokeWidth(3);
            } else {
                MaterialCardView card = binding.rootContainer;
                card.setStrokeColor(ContextCompat.getColor(binding.getRoot().getContext(),
                        R.color.black_transparent_5));
                card.setStrokeWidth(3);
            }
            CategoriesAdapter adapter = this;
            // The click captures the category and position from this bind. Every click calls
            // notifyDataSetChanged, so all rows are rebound with current values.
            ViewUtils2.setSafeClickListener(binding.getRoot(), view -> bindCategory$handleClick(adapter, category, position, view));
        }
    }
    
    /**
     * Returns the total number of categories in the list.
     * Used by RecyclerView to determine how many items to display.
     */
    @Override
    public int getItemCount() {
        List<Category> list = categories;
        // A null list counts as 0 items instead of throwing.
        return list != null ? list.size() : 0;
    }
    
    /**
     * Clicking a card:
     * - Notifies the listener of the selected item.
     * - Updates the [selectedPosition] state.
     * - Triggers [notifyDataSetChanged] to refresh the UI and highlight the selected item.
     */
    public static final void bindCategory$handleClick(CategoriesAdapter $this, Category $category, int $position, View it) {
        // The listener runs before selectedPosition changes. If it throws, the selection and
        // highlight stay as they were.
        $this.onCategoryClick.invoke($category);
        $this.selectedPosition = $position;
        // A full rebind is needed because the highlight of the previously selected row, wherever
        // it is, must be cleared too.
        $this.notifyDataSetChanged();
    }
    
    /**
     * A ViewHolder for binding a single category item in the RecyclerView.
     * Holds a reference to the [RowCategoryBinding], which provides access to the category row views.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final RowCategoryBinding binding;
        
        public CategoryViewHolder(@org.jetbrains.annotations.NotNull()
        RowCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final RowCategoryBinding getBinding() {
            return binding;
        }
    }
}
