/*
 * Keeps one LiveData of Resource values, created empty, and hands it out as read-only LiveData
 * through getLiveData.
 */
package co.talvelin.dvgdi.presentation.books;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.talvelin.dvgdi.common.helpers.Resource;

import co.talvelin.dvgdi.presentation.base.BaseViewModel;

import javax.inject.Inject;

public final class BooksViewModel extends BaseViewModel {
    /**
     * Public and mutable so callers can set values; getLiveData returns this same object.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<Resource<?>> liveData = new MutableLiveData<>();

    @Inject
    public BooksViewModel() {
        super();
    }

    @org.jetbrains.annotations.NotNull()
    public final LiveData<Resource<?>> getLiveData() {
        return liveData;
    }
}
