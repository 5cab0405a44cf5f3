/*
 * Shows a two-tab bottom sheet for sending to a named recipient: a four-column grid of twelve
 * coin-priced gifts, and three coin packages that are either bought and sent or paid from the
 * existing balance. onCreate looks up views, fills the recipient texts, builds the grid and wires
 * listeners. It then applies the initial tab, mode and package, so every label matches the default
 * state. Selection lives in selectedGift, selectedPkg and buyAndSend, and the send handlers read
 * those indexes into the parallel static arrays before reporting through CallBack. A header pill
 * mirrors the live CoinBalanceManager balance through a listener that dismiss unregisters.
 */
package nortaren.com.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.CoinBalanceManager;

public class GiftCoinBottomSheetDialog extends BottomSheetDialog {

    // ─── Gifts ────────────────────────────────────────────────────────────
    private static final int[] GIFT_ICONS = {
            R.drawable.gift_ds_rose, R.drawable.gift_ds_heart, R.drawable.gift_ds_coffee,
            R.drawable.gift_ds_cake, R.drawable.gift_ds_kiss, R.drawable.gift_ds_star,
            R.drawable.gift_ds_fire, R.drawable.gift_ds_champagne, R.drawable.gift_ds_gift,
            R.drawable.gift_ds_ring, R.drawable.gift_ds_diamond, R.drawable.gift_ds_crown
    };
    /**
     * Indexed in parallel with GIFT_ICONS. The grid loop runs over GIFT_ICONS.length and reads
     * this array and GIFT_COSTS at the same index.
     */
    private static final int[] GIFT_NAMES = {
            R.string.gift_name_rose, R.string.gift_name_heart, R.string.gift_name_coffee,
            R.string.gift_name_cake, R.string.gift_name_kiss, R.string.gift_name_star,
            R.string.gift_name_fire, R.string.gift_name_champagne, R.string.gift_name_gift,
            R.string.gift_name_ring, R.string.gift_name_diamond, R.string.gift_name_crown
    };
    /**
     * Coin cost for each gift. It is shown on the card, in the send button label and as the cost
     * passed to onSendGift.
     */
    private static final int[] GIFT_COSTS = {50, 100, 150, 200, 250, 400, 600, 1000, 1500, 2500, 4000, 6000};

    private static final int[] GIFT_CIRCLES = {
            R.drawable.ds_bg_gift_circle_pink, R.drawable.ds_bg_gift_circle_pink,
            R.drawable.ds_bg_gift_circle_cream, R.drawable.ds_bg_gift_circle_pink,
            R.drawable.ds_bg_gift_circle_pink, R.drawable.ds_bg_gift_circle_amber,
            R.drawable.ds_bg_gift_circle_cream, R.drawable.ds_bg_gift_circle_amber,
            R.drawable.ds_bg_gift_circle_lilac, R.drawable.ds_bg_gift_circle_amber,
            R.drawable.ds_bg_gift_circle_blue, R.drawable.ds_bg_gift_circle_amber
    };

    // ─── Coin packages ────────────────────────────────────────────────────
    private static final int[] PKG_AMOUNTS = {1500, 3000, 5000};
    /**
     * Display price for each package, at the same index as PKG_AMOUNTS. It appears only in the
     * buy-mode action label.
     */
    private static final String[] PKG_PRICES = {"₺499,99", "₺749,99", "₺999,99"};
    // Product ids, same order as PKG_AMOUNTS.
    private static final String[] PKG_PRODUCT_IDS = {
            BillingHelper.InAppProducts.IN_APP_COINS_1500.getType(),
            BillingHelper.InAppProducts.IN_APP_COINS_3000.getType(),
            BillingHelper.InAppProducts.IN_APP_COINS_5000.getType(),
    };

    /**
     * Every tap handler checks for a null CallBack, so the sheet still works, and still dismisses,
     * when none is set.
     */
    public interface CallBack {
        /** A gift should be sent. */
        void onSendGift(int costInCoins, String giftName);

        /**
         * A coin package should be sent. When {@code buyAndSend} is true the
         * {@code productId} identifies the product to purchase;
         * when false, {@code productId} is {@code null} (pay from balance).
         */
        void onSendCoins(boolean buyAndSend, int amount, String productId, String message);

        /** The header "+" balance button was tapped; open the coin store. */
        void onBuyCoins();
    }

    /**
     * May be null. onCreate substitutes an empty string wherever the name is formatted into text.
     */
    private final String recipientName;
    /**
     * Fallback balance, used only when CoinBalanceManager.get() returns null.
     */
    private final int coinBalance;

    private TextView tabGift, tabCoin, giftSubtitle, giftSendButton, giftHeaderTitle;
    private LinearLayout giftTabContent, coinTabContent;
    /**
     * Index into the GIFT_ arrays, starting at the first gift.
     */
    private int selectedGift = 0;
    /**
     * Filled by buildGiftGrid. selectGift skips null slots.
     */
    private final View[] giftViews = new View[GIFT_ICONS.length];
    private CallBack callBack;

    // Coin tab state
    private TextView modeBuy, modeBalance, sendCoinsAction;
    private LinearLayout pkg1500, pkg3000, pkg5000;
    private EditText noteField;
    /**
     * True sends by purchasing a package; false sends from the existing balance.
     */
    private boolean buyAndSend = true;
    /**
     * Index into the PKG_ arrays. The value 1 selects the 3000-coin package.
     */
    private int selectedPkg = 1; // 3000 by default

    // Live coin balance (header pill).
    private CoinBalanceManager.Listener balanceListener;

    public GiftCoinBottomSheetDialog(Context context, String recipientName, int coinBalance) {
        super(context);
        this.recipientName = recipientName;
        this.coinBalance = coinBalance;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // Paints the header pill; negative values are shown as 0.
    private void renderBalance(int value) {
        // The view is looked up on each call rather than cached, and a missing view turns the
        // update into a no-op. For example, a value of -20 is displayed as "0".
        TextView balText = findViewById(R.id.giftBalanceText);
        if (balText != null) {
            balText.setText(String.valueOf(Math.max(0, value)));
        }
    }

    @Override
    public void dismiss() {
        // Unregisters the balance listener so the manager stops calling renderBalance on this
        // sheet. Clearing the field means a second dismiss does not try to remove it again.
        CoinBalanceManager mgr = CoinBalanceManager.get();
        if (mgr != null && balanceListener != null) {
            mgr.removeListener(balanceListener);
            balanceListener = null;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_gift_coin);

        // Material's bottom-sheet container is made transparent so only the inflated layout's
        // background is visible.
        View bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        giftHeaderTitle = findViewById(R.id.giftHeaderTitle);
        giftSubtitle = findViewById(R.id.giftSubtitle);
        giftSendButton = findViewById(R.id.giftSendButton);
        tabGift = findViewById(R.id.tabGift);
        tabCoin = findViewById(R.id.tabCoin);
        giftTabContent = findViewById(R.id.giftTabContent);
        coinTabContent = findViewById(R.id.coinTabContent);

        modeBuy = findViewById(R.id.modeBuyAndSend);
        modeBalance = findViewById(R.id.modeFromBalance);
        sendCoinsAction = findViewById(R.id.sendCoinsActionButton);
        pkg1500 = findViewById(R.id.pkg1500);
        pkg3000 = findViewById(R.id.pkg3000);
        pkg5000 = findViewById(R.id.pkg5000);
        noteField = findViewById(R.id.giftNote);

        // A null recipient becomes "" before it is formatted into the subtitle and package texts.
        String who = recipientName == null ? "" : recipientName;
        giftSubtitle.setText(getContext().getString(R.string.send_coins_subtitle_format, who));

        // Header balance pill, live from CoinBalanceManager. If the balance is
        // unknown (negative), hide the pill.
        View balancePill = findViewById(R.id.giftBalancePill);
        CoinBalanceManager mgr = CoinBalanceManager.get();
        // Prefers the manager's live balance over the constructor value. A negative result hides
        // the pill and registers no listener, so the pill stays hidden for the life of this sheet
        // even if the balance becomes known later.
        int shown = mgr != null ? mgr.balance() : coinBalance;
        if (shown < 0) {
            balancePill.setVisibility(View.GONE);
        } else {
            renderBalance(shown);
            if (mgr != null) {
                // The listener is kept in a field so dismiss can remove exactly this instance.
                balanceListener = GiftCoinBottomSheetDialog.this::renderBalance;
                mgr.addListener(balanceListener);
            }
        }

        // Inline the recipient name into the texts that reference it.
        ((TextView) findViewById(R.id.pkg1500Sub)).setText(
                getContext().getString(R.string.send_coins_added_format, who));
        ((TextView) findViewById(R.id.pkg3000Sub)).setText(
                getContext().getString(R.string.send_coins_added_format, who));
        ((TextView) findViewById(R.id.pkg5000Sub)).setText(
                getContext().getString(R.string.send_coins_added_format, who));
        ((TextView) findViewById(R.id.coinFooter)).setText(
                getContext().getString(R.string.send_coins_footer_format, who));

        // Gift grid.
        buildGiftGrid();
        // Runs after the grid is built so the card views exist to highlight and the send button
        // gets its first label.
        selectGift(0);

        tabGift.setOnClickListener(v -> switchTab(true));
        tabCoin.setOnClickListener(v -> switchTab(false));

        // Both mode toggles set the flag and then repaint the toggles and the action label.
        modeBuy.setOnClickListener(v -> {
            buyAndSend = true;
            refreshMode();
        });
        modeBalance.setOnClickListener(v -> {
            buyAndSend = false;
            refreshMode();
        });

        // The indexes 0, 1 and 2 must match the order of PKG_AMOUNTS and PKG_PRODUCT_IDS.
        pkg1500.setOnClickListener(v -> selectPackage(0));
        pkg3000.setOnClickListener(v -> selectPackage(1));
        pkg5000.setOnClickListener(v -> selectPackage(2));

        // "+" on the balance pill -> close and open the coin store.
        findViewById(R.id.giftBalancePlus).setOnClickListener(v -> {
            // Reports the store request first, then closes the sheet.
            if (callBack != null) callBack.onBuyCoins();
            dismiss();
        });

        // Sends the selected gift.
        giftSendButton.setOnClickListener(v -> {
            if (callBack != null) {
                // Sends the cost and the localized name of the current selection. For example,
                // index 2 passes 150 and the coffee name.
                callBack.onSendGift(GIFT_COSTS[selectedGift], getContext().getString(GIFT_NAMES[selectedGift]));
            }
            dismiss();
        });

        // The note is trimmed and falls back to "" when the field or its text is null. For
        // example, in buy mode with selectedPkg 1 and the note "  hi ", this calls
        // onSendCoins(true, 3000, the IN_APP_COINS_3000 type, "hi").
        sendCoinsAction.setOnClickListener(v -> {
            if (callBack != null) {
                String note = noteField != null && noteField.getText() != null
                        ? noteField.getText().toString().trim() : "";
                // Buy mode passes the product id to purchase; balance mode sends
                // from the existing balance (productId = null).
                callBack.onSendCoins(buyAndSend, PKG_AMOUNTS[selectedPkg],
                        buyAndSend ? PKG_PRODUCT_IDS[selectedPkg] : null, note);
            }
            // Only close for a balance send; a purchase keeps the sheet open.
            if (!buyAndSend) {
                dismiss();
            }
        });

        // Applies the initial state after all listeners exist: the gift tab is shown and the coin
        // action label matches the default mode and package.
        switchTab(true);
        refreshMode();
        selectPackage(selectedPkg);
    }

    /**
     * Converts dp to pixels using the screen density, rounded to the nearest integer. For example,
     * at density 2.75, dp(4) is 11.
     */
    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Inflates one card per gift, draws the artwork as the circle background and places each card
     * by index into four equal-weight columns. For example, i = 5 goes to column 1, row 1. Each
     * card is stored in giftViews so selectGift can restyle it.
     */
    private void buildGiftGrid() {
        GridLayout grid = findViewById(R.id.giftGrid);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int m = dp(4);
        for (int i = 0; i < GIFT_ICONS.length; i++) {
            View item = inflater.inflate(R.layout.item_gift, grid, false);

            View circle = item.findViewById(R.id.gift_item_circle);
            circle.setBackgroundResource(GIFT_ICONS[i]);

            View icon = item.findViewById(R.id.gift_item_icon);
            icon.setVisibility(View.GONE); // the artwork is drawn as the circle background

            ((TextView) item.findViewById(R.id.gift_item_name)).setText(GIFT_NAMES[i]);
            ((TextView) item.findViewById(R.id.gift_item_cost)).setText(String.valueOf(GIFT_COSTS[i]));

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Zero width together with the column weight of 1f makes the four columns share the
            // grid width equally.
            lp.width = 0;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.columnSpec = GridLayout.spec(i % 4, 1f);
            lp.rowSpec = GridLayout.spec(i / 4);
            lp.setMargins(m, m, m, m);
            item.setLayoutParams(lp);

            final int idx = i;
            // A final copy of i is captured so each card selects its own index.
            item.setOnClickListener(v -> selectGift(idx));

            giftViews[i] = item;
            grid.addView(item);
        }
    }

    /**
     * Highlights only the chosen card and rewrites the send button label with that gift's
     * localized name and cost. Other cards get the plain background.
     */
    private void selectGift(int index) {
        selectedGift = index;
        for (int i = 0; i < giftViews.length; i++) {
            View v = giftViews[i];
            if (v == null) continue;
            v.setBackgroundResource(i == index ? R.drawable.ds_bg_gift_item_selected : R.drawable.ds_bg_gift_item);
        }
        giftSendButton.setText(getContext().getString(R.string.gift_send_format,
                getContext().getString(GIFT_NAMES[index]), GIFT_COSTS[index]));
    }

    /**
     * Shows exactly one tab's content, swaps the header title and moves the selected background
     * and primary text color to the active tab.
     */
    private void switchTab(boolean isGiftTab) {
        giftTabContent.setVisibility(isGiftTab ? View.VISIBLE : View.GONE);
        coinTabContent.setVisibility(isGiftTab ? View.GONE : View.VISIBLE);
        giftHeaderTitle.setText(isGiftTab ? R.string.gift_title : R.string.send_coins_title);

        tabGift.setBackgroundResource(isGiftTab ? R.drawable.ds_bg_tab_selected : android.R.color.transparent);
        tabCoin.setBackgroundResource(isGiftTab ? android.R.color.transparent : R.drawable.ds_bg_tab_selected);
        tabGift.setTextColor(getContext().getResources().getColor(
                isGiftTab ? R.color.ds_text_primary : R.color.ds_text_secondary));
        tabCoin.setTextColor(getContext().getResources().getColor(
                isGiftTab ? R.color.ds_text_secondary : R.color.ds_text_primary));
    }

    /**
     * Moves the selected background to the active mode toggle. The action label is refreshed
     * because its text depends on the mode.
     */
    private void refreshMode() {
        modeBuy.setBackgroundResource(buyAndSend ? R.drawable.ds_bg_tab_selected : android.R.color.transparent);
        modeBalance.setBackgroundResource(buyAndSend ? android.R.color.transparent : R.drawable.ds_bg_tab_selected);
        updateCoinActionText();
    }

    /**
     * Highlights one of the three package views and refreshes the action label.
     */
    private void selectPackage(int index) {
        selectedPkg = index;
        pkg1500.setBackgroundResource(index == 0 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
        pkg3000.setBackgroundResource(index == 1 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
        pkg5000.setBackgroundResource(index == 2 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
        updateCoinActionText();
    }

    /**
     * Buy mode appends the package price and balance mode appends the coin amount. For example,
     * selectedPkg 1 in balance mode gives the send text followed by " · 3000".
     */
    private void updateCoinActionText() {
        if (buyAndSend) {
            sendCoinsAction.setText(getContext().getString(R.string.send_coins_action_buy)
                    + " · " + PKG_PRICES[selectedPkg]);
        } else {
            sendCoinsAction.setText(getContext().getString(R.string.send_coins_action_send)
                    + " · " + PKG_AMOUNTS[selectedPkg]);
        }
    }
}
