/*
 * Stand-in for games.moisoni.google_iab.enums.ErrorType of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the stand-in uses.
 */
package games.moisoni.google_iab.enums;

/** Why a billing call failed. */
public enum ErrorType {
    /** A purchase was started before connect(). */
    CLIENT_NOT_READY,
    /** The product id was not given to the connector. */
    PRODUCT_NOT_EXIST,
    /** No billing service takes the payment. */
    BILLING_UNAVAILABLE
}
