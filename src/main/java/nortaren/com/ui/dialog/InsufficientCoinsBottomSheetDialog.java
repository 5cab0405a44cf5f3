/*
 * Shows the user's balance and the required amount, and offers three coin packages as inflated
 * rows. The middle row is pre-selected and badged. A single index, selected, drives the row
 * highlight, the check mark and the buy button label. The buy and see-all buttons report through
 * CallBack and then dismiss, while the close button only dismisses. setSubtitle is read in
 * onCreate, so it must be called before the sheet is first shown.
 */
package nortaren.com.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;

public class InsufficientCoinsBottomSheetDialog extends BottomSheetDialog {

    /**
     * Preformatted display strings. Their length, 3, sets the row count, and the other PKG_ arrays
     * are read at the same index.
     */
    private static final String[] PKG_AMOUNTS = {"1.500", "3.000", "5.000"};
    /**
     * Bonus super-like count per package, shown as "+N" followed by the super-like text.
     */
    private static final int[] PKG_SL = {3, 5, 10};
    private static final String[] PKG_PRICES = {"₺499,99", "₺749,99", "₺999,99"};
    /**
     * The product reported to onBuy for the selected row.
     */
    private static final BillingHelper.InAppProducts[] PKG_IDS = {
            BillingHelper.InAppProducts.IN_APP_COINS_1500,
            BillingHelper.InAppProducts.IN_APP_COINS_3000,
            BillingHelper.InAppProducts.IN_APP_COINS_5000,
    };
    /**
     * This row starts selected and is the only one that shows the badge.
     */
    private static final int POPULAR_INDEX = 1;

    public interface CallBack {
        void onBuy(BillingHelper.InAppProducts coinType);
        void onSeeAll();
    }

    private final int balance;
    private final int required;
    /**
     * 0 keeps the subtitle defined in the layout.
     */
    private int subtitleRes = 0;
    private int selected = POPULAR_INDEX;

    private TextView buyButton;
    private final View[] rows = new View[PKG_AMOUNTS.length];
    private CallBack callBack;

    public InsufficientCoinsBottomSheetDialog(Context context, int balance, int required) {
        super(context);
        this.balance = balance;
        this.required = required;
    }

    public void setSubtitle(int subtitleRes) {
        this.subtitleRes = subtitleRes;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_insufficient_coins);

        // A negative balance is unknown; show a dash instead.
        TextView balanceView = findViewById(R.id.insuf_balance);
        balanceView.setText(balance >= 0 ? String.valueOf(balance) : "–");

        // "[X]" placeholder when the required amount is not known.
        TextView requiredView = findViewById(R.id.insuf_required);
        // A negative required amount is treated as unknown.
        requiredView.setText(required >= 0 ? String.valueOf(required) : "[X]");

        if (subtitleRes != 0) {
            ((TextView) findViewById(R.id.insuf_subtitle)).setText(subtitleRes);
        }

        // buyButton must be assigned before select runs, because select writes the button label.
        buyButton = findViewById(R.id.insuf_buy);
        LinearLayout packages = findViewById(R.id.insuf_packages);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        String coins = getContext().getString(R.string.coins_txt);

        for (int i = 0; i < PKG_AMOUNTS.length; i++) {
            View row = inflater.inflate(R.layout.item_insuf_package, packages, false);
            ((TextView) row.findViewById(R.id.insuf_amount)).setText(PKG_AMOUNTS[i] + " " + coins);
            ((TextView) row.findViewById(R.id.insuf_sl)).setText("+" + PKG_SL[i] + " " + getContext().getString(R.string.super_like_txt));
            ((TextView) row.findViewById(R.id.insuf_price)).setText(PKG_PRICES[i]);
            // The badge is visible only on POPULAR_INDEX.
            row.findViewById(R.id.insuf_badge).setVisibility(i == POPULAR_INDEX ? View.VISIBLE : View.GONE);

            final int idx = i;
            row.findViewById(R.id.insuf_pkg_root).setOnClickListener(v -> select(idx));
            rows[i] = row;
            packages.addView(row);
        }
        // Applies the initial selection after every row exists, so the loop in select finds no
        // null slots.
        select(selected);

        findViewById(R.id.insuf_close).setOnClickListener(v -> dismiss());
        buyButton.setOnClickListener(v -> {
            // Reports the product at the current index, then closes the sheet.
            if (callBack != null) callBack.onBuy(PKG_IDS[selected]);
            dismiss();
        });
        findViewById(R.id.insuf_see_all).setOnClickListener(v -> {
            if (callBack != null) callBack.onSeeAll();
            dismiss();
        });
    }

    /**
     * Gives the chosen row the orange background and a visible check, and resets the other rows.
     * For example, index 2 styles the third row and sets the button label from "5.000" and its
     * price.
     */
    private void select(int index) {
        selected = index;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == null) continue;
            rows[i].findViewById(R.id.insuf_pkg_root)
                    .setBackgroundResource(i == index ? R.drawable.ds_bg_pkg_sel_orange : R.drawable.ds_bg_pkg_plain);
            rows[i].findViewById(R.id.insuf_check).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        buyButton.setText(getContext().getString(R.string.coin_buy_format,
                PKG_AMOUNTS[index], PKG_PRICES[index]));
    }
}
