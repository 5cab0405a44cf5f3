/*
 * Stand-in for games.moisoni.google_iab.models.BillingResponse of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app calls.
 */
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

/** The error a billing call reports to BillingEventListener.onBillingError. */
public class BillingResponse {

    private final ErrorType errorType;
    private final String debugMessage;

    public BillingResponse(ErrorType errorType, String debugMessage) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
