/*
 * Lets the user send coins to a named recipient, either by buying a package first or by paying
 * from their balance, and passes the choice to a CallBack. Two pieces of state drive the sheet:
 * buyAndSend for the mode, and selectedAmount with selectedProductId for the package. refreshMode
 * and selectPackage restyle the views from that state, and onCreate calls both once so the
 * defaults (buy mode, 3000 coins) show immediately. The action button reads the state at tap time
 * and always dismisses the sheet.
 */
package nortaren.com.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;

/**
 * "Jeton Gönder" sheet: two delivery modes (Satın Al & Gönder / Bakiyemden Gönder),
 * coin package cards and an optional gift note.
 */
public class JetonGonderBottomSheetDialog extends BottomSheetDialog {

    /**
     * productId arrives as null in balance mode, so implementers should only use it when buyFirst
     * is true.
     */
    public interface CallBack {
        /** @param buyFirst true for Satın Al & Gönder, false for Bakiyemden Gönder */
        void onSend(boolean buyFirst, int coinAmount, String productId, String message);
    }

    private final String recipientName;
    private CallBack callBack;

    private boolean buyAndSend = true;
    /**
     * The default amount must agree with the product id below; afterwards, only selectPackage
     * keeps the two in step.
     */
    private int selectedAmount = 3000;
    /**
     * The getType() string of the 3000-coin product, which is what onSend receives as productId.
     */
    private String selectedProductId = BillingHelper.InAppProducts.IN_APP_COINS_3000.getType();

    private TextView modeBuy, modeBalance, actionButton;
    private LinearLayout pkg1500, pkg3000, pkg5000;

    public JetonGonderBottomSheetDialog(Context context, String recipientName) {
        super(context);
        this.recipientName = recipientName;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_jeton_gonder);

        TextView subtitle = findViewById(R.id.sendCoinsSubtitle);
        // The subtitle keeps its layout text when either the view or the recipient name is
        // missing.
        if (subtitle != null && recipientName != null) {
            subtitle.setText(getContext().getString(R.string.send_coins_subtitle_format, recipientName));
        }

        modeBuy = findViewById(R.id.modeBuyAndSend);
        modeBalance = findViewById(R.id.modeFromBalance);
        actionButton = findViewById(R.id.sendCoinsActionButton);
        pkg1500 = findViewById(R.id.pkg1500);
        pkg3000 = findViewById(R.id.pkg3000);
        pkg5000 = findViewById(R.id.pkg5000);
        EditText messageEdit = findViewById(R.id.giftNote);

        // Mode taps only flip the flag and restyle the tabs; the selected package is kept across
        // modes.
        modeBuy.setOnClickListener(v -> { buyAndSend = true; refreshMode(); });
        modeBalance.setOnClickListener(v -> { buyAndSend = false; refreshMode(); });

        // Each card passes its amount and matching product id together, so the two cannot drift
        // apart.
        pkg1500.setOnClickListener(v -> selectPackage(1500, BillingHelper.InAppProducts.IN_APP_COINS_1500.getType()));
        pkg3000.setOnClickListener(v -> selectPackage(3000, BillingHelper.InAppProducts.IN_APP_COINS_3000.getType()));
        pkg5000.setOnClickListener(v -> selectPackage(5000, BillingHelper.InAppProducts.IN_APP_COINS_5000.getType()));

        actionButton.setOnClickListener(v -> {
            if (callBack != null) {
                // Yields an empty note rather than null when the view or its text is missing;
                // typed text is trimmed.
                String note = messageEdit != null && messageEdit.getText() != null
                        ? messageEdit.getText().toString().trim() : "";
                // In balance mode the product id becomes null but the amount is still sent. For
                // example, balance mode with 1500 selected gives onSend(false, 1500, null, note).
                callBack.onSend(buyAndSend, selectedAmount,
                        buyAndSend ? selectedProductId : null, note);
            }
            dismiss();
        });

        // Both calls run once so the tabs, button label and cards match the default state before
        // any tap.
        refreshMode();
        selectPackage(selectedAmount, selectedProductId);
    }

    private void refreshMode() {
        // Exactly one tab gets the selected background; the other is cleared to transparent.
        modeBuy.setBackgroundResource(buyAndSend ? R.drawable.bg_package_selected : android.R.color.transparent);
        modeBalance.setBackgroundResource(buyAndSend ? android.R.color.transparent : R.drawable.bg_package_selected);
        actionButton.setText(buyAndSend ? R.string.send_coins_action_buy : R.string.send_coins_action_send);
    }

    private void selectPackage(int amount, String productId) {
        selectedAmount = amount;
        selectedProductId = productId;
        // The highlight is chosen by comparing amounts, so only 1500, 3000 or 5000 light a card;
        // any other amount would leave all three unselected.
        pkg1500.setBackgroundResource(amount == 1500 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
        pkg3000.setBackgroundResource(amount == 3000 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
        pkg5000.setBackgroundResource(amount == 5000 ? R.drawable.bg_package_selected : R.drawable.bg_package_default);
    }
}
