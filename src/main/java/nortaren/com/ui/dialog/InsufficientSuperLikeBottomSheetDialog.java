/*
 * Shows a bottom sheet that offers three super-like packages and reports the user's choice to a
 * caller-supplied CallBack. onCreate binds five parallel view arrays by index, wires each card to
 * select, and wires the close, not-now, buy and VIP buttons. select stores the chosen index and
 * restyles every card so only that one looks filled. The buy button maps that index through
 * PKG_IDS. Every button dismisses the sheet whether or not a CallBack was set.
 */
package nortaren.com.ui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;

public class InsufficientSuperLikeBottomSheetDialog extends BottomSheetDialog {

    /**
     * Receives the decision: onBuy gets the product for the card selected at tap time, and onVip
     * fires from the VIP button.
     */
    public interface CallBack {
        void onBuy(BillingHelper.InAppProducts product);
        void onVip();
    }

    // SuperLike paket adetleri
    private static final String[] COUNTS = {"5", "15", "50"};
    /**
     * Parallel to COUNTS and the view arrays. Index i pairs card i with COUNTS[i] for the button
     * text and with PKG_IDS[i] for the purchase, so all of them must keep the same order and a
     * length of 3.
     */
    private static final BillingHelper.InAppProducts[] PKG_IDS = {
            BillingHelper.InAppProducts.IN_APP_SUPERLIKE_5,
            BillingHelper.InAppProducts.IN_APP_SUPERLIKE_15,
            BillingHelper.InAppProducts.IN_APP_SUPERLIKE_50
    };
    /**
     * This card is preselected when the sheet opens; index 1 is the middle package, labelled 15.
     */
    private static final int POPULAR_INDEX = 1;

    private CallBack callBack;
    /**
     * Index into COUNTS, PKG_IDS and the view arrays; it is only assigned by select from a card
     * index, so it stays in 0..2.
     */
    private int selected = POPULAR_INDEX;

    /**
     * Each array is sized 3 to match the packages; onCreate fills slot i and select walks every
     * slot.
     */
    private final LinearLayout[] cards = new LinearLayout[3];
    private final LinearLayout[] starRows = new LinearLayout[3];
    private final TextView[] counts = new TextView[3];
    private final TextView[] labels = new TextView[3];
    private final TextView[] prices = new TextView[3];
    private View buyButton;
    private TextView buyButtonText;

    public InsufficientSuperLikeBottomSheetDialog(Context context) {
        super(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_insufficient_superlike);

        // Slot i is bound to the view ids ending in i. select uses every slot, so the layout must
        // supply all fifteen of these ids.
        cards[0] = findViewById(R.id.sl_card0); cards[1] = findViewById(R.id.sl_card1); cards[2] = findViewById(R.id.sl_card2);
        starRows[0] = findViewById(R.id.sl_stars0); starRows[1] = findViewById(R.id.sl_stars1); starRows[2] = findViewById(R.id.sl_stars2);
        counts[0] = findViewById(R.id.sl_count0); counts[1] = findViewById(R.id.sl_count1); counts[2] = findViewById(R.id.sl_count2);
        labels[0] = findViewById(R.id.sl_label0); labels[1] = findViewById(R.id.sl_label1); labels[2] = findViewById(R.id.sl_label2);
        prices[0] = findViewById(R.id.sl_price0); prices[1] = findViewById(R.id.sl_price1); prices[2] = findViewById(R.id.sl_price2);
        buyButton = findViewById(R.id.sl_buy);
        buyButtonText = findViewById(R.id.sl_buy_text);

        for (int i = 0; i < cards.length; i++) {
            // Copied to an effectively final local so each listener captures its own index.
            final int idx = i;
            cards[i].setOnClickListener(v -> select(idx));
        }
        // Applies the initial highlight and button text for the preselected card; without this
        // call, no card would look selected until the first tap.
        select(selected);

        findViewById(R.id.sl_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.sl_not_now).setOnClickListener(v -> dismiss());
        // Reads selected at tap time. For example, after a tap on the third card this sends
        // IN_APP_SUPERLIKE_50.
        buyButton.setOnClickListener(v -> {
            if (callBack != null) callBack.onBuy(PKG_IDS[selected]);
            dismiss();
        });
        findViewById(R.id.sl_vip).setOnClickListener(v -> {
            if (callBack != null) callBack.onVip();
            dismiss();
        });
    }

    /** Paket seçimi: seçili paket dolgulu superlike, diğerleri outline. Yazı ve yıldız renkleri buna göre ayarlanır. */
    private void select(int index) {
        // Stored first, so the buy button uses this index afterwards.
        selected = index;
        // Colors are resolved from the dialog's context on every call rather than cached.
        final int white = ContextCompat.getColor(getContext(), R.color.white);
        final int textPrimary = ContextCompat.getColor(getContext(), R.color.ds_text_primary);
        final int muted = ContextCompat.getColor(getContext(), R.color.ds_text_secondary);
        final int starBlue = ContextCompat.getColor(getContext(), R.color.ds_blue_superlike);
        for (int i = 0; i < cards.length; i++) {
            boolean active = (i == index);
            // Every card is restyled, not only the old and new ones, so no earlier highlight can
            // remain.
            cards[i].setBackgroundResource(active ? R.drawable.ds_bg_card_superlike : R.drawable.ds_bg_pkg_outline);
            counts[i].setTextColor(active ? white : textPrimary);
            // The active label uses a fixed ARGB literal instead of a color resource.
            labels[i].setTextColor(active ? 0xCCFFFFFF : muted);
            prices[i].setTextColor(active ? white : textPrimary);
            tintStars(starRows[i], active ? white : starBlue);
        }
        // Fills superlike_buy_format with the package count; for example, index 1 supplies "15".
        buyButtonText.setText(getContext().getString(R.string.superlike_buy_format, COUNTS[index]));
    }

    /**
     * Tints only ImageView children and leaves other children untouched. SRC_IN paints each image
     * in the given color while keeping its alpha shape.
     */
    private void tintStars(ViewGroup row, int color) {
        for (int i = 0; i < row.getChildCount(); i++) {
            android.view.View v = row.getChildAt(i);
            if (v instanceof ImageView) ((ImageView) v).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
