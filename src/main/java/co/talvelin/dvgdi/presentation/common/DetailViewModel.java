/*
 * Holds a detail screen's state in observable holders: each setter pushes a value with setValue,
 * and each getter returns its holder typed as LiveData so observers are notified of changes. The
 * fields are public, so callers can also write them directly.
 */
package co.talvelin.dvgdi.presentation.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.talvelin.dvgdi.data.local.model.Entity;

import java.util.List;

public final class DetailViewModel extends ViewModel {

    public final MutableLiveData text = new MutableLiveData<String>("");

    /**
     * Created without an initial value, so getValue returns null until setEntity runs; the same
     * holds for both list holders.
     */
    public final MutableLiveData entity = new MutableLiveData<Entity>();

    /**
     * Written by setCachedItems but returned by no getter, so it is reachable only through the
     * public field.
     */
    public final MutableLiveData cachedItems = new MutableLiveData<List<Entity>>();

    public final MutableLiveData items = new MutableLiveData<List<Entity>>();

    public final MutableLiveData label = new MutableLiveData<String>("");

    public final MutableLiveData count = new MutableLiveData<Integer>(0);

    public final MutableLiveData hint = new MutableLiveData<String>("");

    public final LiveData getEntity() {
        return this.entity;
    }

    public final LiveData getItems() {
        return this.items;
    }

    public final LiveData getCount() {
        return this.count;
    }

    public final LiveData getLabel() {
        return this.label;
    }

    public final LiveData getHint() {
        return this.hint;
    }

    public final LiveData getText() {
        return this.text;
    }

    /**
     * LiveData.setValue must be called on the main thread, and this applies to every setter here.
     */
    public final void setEntity(Entity entity) {
        this.entity.setValue(entity);
    }

    public final void setItems(List items) {
        this.items.setValue(items);
    }

    public final void setCachedItems(List items) {
        this.cachedItems.setValue(items);
    }

    public final void setCount(int count) {
        this.count.setValue(count);
    }

    public final void setLabel(String label) {
        this.label.setValue(label);
    }

    public final void setHint(String hint) {
        this.hint.setValue(hint);
    }

    public final void setText(String text) {
        this.text.setValue(text);
    }
}
