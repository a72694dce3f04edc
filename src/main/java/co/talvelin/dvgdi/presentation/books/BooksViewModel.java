package co.talvelin.dvgdi.presentation.books;

import androidx.lifecycle.x;
import androidx.lifecycle.z;

import co.talvelin.dvgdi.presentation.base.BaseViewModel;

import javax.inject.Inject;

public final class BooksViewModel extends BaseViewModel {
    @org.jetbrains.annotations.NotNull()
    public final z liveData = new z();

    @Inject
    public BooksViewModel() {
        super();
    }

    @org.jetbrains.annotations.NotNull()
    public final x getLiveData() {
        return liveData;
    }
}
