/*
 * Stand-in for games.moisoni.google_iab.models.SubscriptionOfferDetails of google-inapp-billing
 * (moisoni97; com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app
 * calls.
 */
package games.moisoni.google_iab.models;

import java.util.List;

/** One offer of a subscription, made of its pricing phases. */
public class SubscriptionOfferDetails {

    private final List<PricingPhases> pricingPhases;

    public SubscriptionOfferDetails(List<PricingPhases> pricingPhases) {
        this.pricingPhases = pricingPhases;
    }

    public List<PricingPhases> getPricingPhases() {
        return pricingPhases;
    }

    /** One phase of an offer (e.g. a trial, then the regular price). */
    public static class PricingPhases {

        private final String formattedPrice;

        public PricingPhases(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
