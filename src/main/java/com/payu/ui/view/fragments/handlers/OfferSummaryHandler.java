/*
 * Shows or hides an applied-offer bar whenever the view model's applyOffer flag changes, reading
 * the chosen offers from the shared InternalConfig singleton. bindViews must run before
 * observeOffers, because the observer only updates views that are already found; any view still
 * null is skipped without error. The remove button clears the user-selected offer in
 * InternalConfig and then calls the listener, and the details link only forwards to the listener.
 * When an offer is applied, the bar's text depends on how many distinct offer keys are selected,
 * and the details link appears only for SKU offers.
 */
package com.payu.ui.view.fragments.handlers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.payu.base.models.InternalConfig;
import com.payu.base.models.OfferInfo;
import com.payu.base.models.SelectedOfferInfo;
import com.payu.ui.R;
import com.payu.ui.viewmodel.OfferViewModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.a0;

public final class OfferSummaryHandler {

	/**
	 * Callbacks the host supplies; the handler only forwards clicks to them and does no navigation
	 * itself.
	 */
	public interface OfferActionListener {
		void onOfferRemoved();
		void onDetailsClicked();
	}

	public final OfferActionListener listener;
	public TextView removeOfferButton;
	public TextView offerTitle;
	public TextView offerDescription;
	public ConstraintLayout offerToolbar;
	public TextView offerDetails;

	public OfferSummaryHandler(OfferActionListener listener) {
		this.listener = listener;
	}

	public final void bindViews(View view) {
		offerToolbar = view.findViewById(R.id.removeOfferToolbar);
		offerTitle = view.findViewById(R.id.tvOfferTitle);
		offerDetails = view.findViewById(R.id.tvOfferDetails);
		removeOfferButton = view.findViewById(R.id.tvRemoveOfferButton);
		offerDescription = view.findViewById(R.id.tvOfferDisc);

		if (removeOfferButton != null) {
			removeOfferButton.setOnClickListener(v -> {
				// The selection is cleared before the callback, so the listener already sees
				// InternalConfig without a user-selected offer.
				InternalConfig.INSTANCE.setUserSelectedOfferInfo(null);
				listener.onOfferRemoved();
			});
		}

		if (offerDetails != null) {
			offerDetails.setOnClickListener(v -> listener.onDetailsClicked());
		}
	}

	public final void observeOffers(Context context, OfferViewModel offerViewModel) {
		offerViewModel.applyOffer.observe(
			(LifecycleOwner) context,
			isApplyOffer -> {
				// A false value hides the whole bar whatever offers are stored.
				if ((Boolean) isApplyOffer) {
					if (offerToolbar != null) {
						offerToolbar.setVisibility(View.VISIBLE);
					}

					// Using a set means map entries that share an offer key count once: entries A
					// to key1, B to key1 and C to key2 give a total of 2. Entries whose key is
					// null are not counted.
					Set<String> transactionOfferList = new HashSet<>();
					SelectedOfferInfo selectedOfferInfo = InternalConfig.INSTANCE.getSelectedOfferInfo();
					if (selectedOfferInfo != null) {
						HashMap<String, OfferInfo> offerMap = selectedOfferInfo.getOfferMap();
						if (offerMap != null) {
							Collection<OfferInfo> offerInfoList = offerMap.values();
							if (offerInfoList != null) {
								for (OfferInfo offerInfo : offerInfoList) {
									String transactionOfferKey = offerInfo.getOfferKey();
									if (transactionOfferKey != null) {
										transactionOfferList.add(transactionOfferKey);
									}
								}
							}
						}
					}

					int totalTransactionOffer = transactionOfferList.size();

					// For example, 3 distinct keys set the title from the formatted string with
					// "3" and hide the description.
					if (totalTransactionOffer > 1) {
						if (offerTitle != null) {
							offerTitle.setText(context.getString(R.string.payu_offer_applied_text, String.valueOf(totalTransactionOffer)));
						}
						if (offerDescription != null) {
							offerDescription.setVisibility(View.GONE);
						}
					} else if (totalTransactionOffer == 1) {
						// Only one distinct offer key here, although the map may hold more than
						// one entry carrying it.
						validateOffer();
					} else {
						// Reached when there is no selection, the map is empty or every offer key
						// is null, so the bar stays hidden even though applyOffer is true.
						if (offerToolbar != null) {
							offerToolbar.setVisibility(View.GONE);
						}
					}

					// The SKU check runs after the count branches and does not depend on the
					// count.
					SelectedOfferInfo currentOfferInfo = InternalConfig.INSTANCE.getSelectedOfferInfo();
					if (currentOfferInfo != null && currentOfferInfo.isSkuOffer()) {
						if (offerDetails != null) {
							offerDetails.setVisibility(View.VISIBLE);
						}
					} else {
						if (offerDetails != null) {
							offerDetails.setVisibility(View.GONE);
						}
					}
				} else {
					if (offerToolbar != null) {
						offerToolbar.setVisibility(View.GONE);
					}
				}
			}
		);
	}

	// Shows the title and description of the first offer in the selected offer map
	private void validateOffer() {
		InternalConfig config = InternalConfig.INSTANCE;
		SelectedOfferInfo selectedOfferInfo = config.getSelectedOfferInfo();
		String offerKey = null;
		if (selectedOfferInfo != null) {
			HashMap<String, OfferInfo> offers = selectedOfferInfo.getOfferMap();
			if (offers != null) {
				Set<String> offerKeys = offers.keySet();
				if (offerKeys != null) {
					// This map key is used for both lookups below. If there is no selection or no
					// map, offerKey stays null, the lookups find nothing, and the title and
					// description are set to null, which leaves them empty.
					offerKey = (String) a0.f0(offerKeys);
				}
			}
		}
		if (offerTitle != null) {
			String title = null;
			SelectedOfferInfo offerInfo = config.getSelectedOfferInfo();
			if (offerInfo != null) {
				Map<String, OfferInfo> offerMap = offerInfo.getOfferMap();
				if (offerMap != null) {
					OfferInfo mOffer = offerMap.get(offerKey);
					if (mOffer != null) {
						title = mOffer.getTitle();
					}
				}
			}
			offerTitle.setText(title);
		}
		if (offerDescription != null) {
			// Made visible again because the multi-offer branch may have hidden it on an earlier
			// update.
			offerDescription.setVisibility(View.VISIBLE);
		}
		if (offerDescription != null) {
			String description = null;
			SelectedOfferInfo info = config.getSelectedOfferInfo();
			if (info != null) {
				Map<String, OfferInfo> offerMap = info.getOfferMap();
				if (offerMap != null) {
					OfferInfo mOffer = offerMap.get(offerKey);
					if (mOffer != null) {
						description = mOffer.getDescription();
					}
				}
			}
			offerDescription.setText(description);
		}
	}
}
