/*
 * Shows the offline download screen: it inflates its layout binding, makes it the content view
 * and, on first creation only, adds a DownloadFragment to the fragment container.
 */
package co.talvelin.dvgdi.presentation;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import co.talvelin.app.R;
import co.talvelin.dvgdi.databinding.ActivityOfflineDownloadBinding;
import co.talvelin.dvgdi.presentation.download.DownloadFragment;

public final class OfflineDownloadActivity extends Hilt_OfflineDownloadActivity {

    public ActivityOfflineDownloadBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOfflineDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);

        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // here again would stack a second DownloadFragment.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setReorderingAllowed(true);

            ft.add(R.id.fragment_container, new DownloadFragment());
            ft.commit();
        }
    }
}
