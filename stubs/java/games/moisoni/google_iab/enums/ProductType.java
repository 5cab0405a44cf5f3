/*
 * Stand-in for games.moisoni.google_iab.enums.ProductType of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app calls.
 */
package games.moisoni.google_iab.enums;

/** The kind of product a purchase list is about. */
public enum ProductType {
    INAPP,
    SUBS
}
