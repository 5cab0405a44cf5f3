/*
 * Backs the purchase list with one mutable list that addItems swaps out whole before a full
 * refresh. Each row shows a readable product name, the price text and the creation date as stored
 * in the row. productName is static and also labels the VIP card on the history screen. It tries
 * the subscription enum first, then the in-app enum, and builds a label from the digits in the id.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.ui.base.BaseViewHolder;

/**
 * The user's purchases, one row each: what was bought, its price and when. The rows come
 * decrypted.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference from the constructor, so addItems clears and refills the caller's list
     * too.
     */
    private final List<MyPurchaseHistoryResponse.Product> mItems;

    public TransactionHistoryAdapter(List<MyPurchaseHistoryResponse.Product> items) {
        mItems = items;
    }

    /**
     * Shows these purchases in place of the ones shown so far.
     */
    public void addItems(List<MyPurchaseHistoryResponse.Product> items) {
        mItems.clear();
        mItems.addAll(items);
        // notifyDataSetChanged redraws every row, as no diff is computed.
        notifyDataSetChanged();
    }

    /**
     * The name of what a Play product id buys: a VIP plan, or a number of coins, super likes or
     * boosts; an unknown id is shown as it is.
     */
    public static String productName(Context context, String productId) {
        BillingHelper.Subscription subscription = BillingHelper.Subscription.findByName(productId);
        if (subscription != null) {
            switch (subscription) {
                case ONE_WEEK:
                    return context.getString(R.string.vip_plan_one_week);
                case ONE_MONTH:
                    return context.getString(R.string.vip_plan_one_month);
                default:
                    // Any subscription other than the one-week and one-month plans gets the
                    // three-month label.
                    return context.getString(R.string.vip_plan_three_month);
            }
        }
        // A null id gives null, and an id the in-app enum does not know is returned unchanged.
        if (productId == null || BillingHelper.InAppProducts.findByName(productId) == null) {
            return productId;
        }
        // Every non-digit is stripped, so an id made of superlike_ and 15 gives the amount 15,
        // which the super-like format then receives as an int.
        String amount = productId.replaceAll("\\D", "");
        if (productId.startsWith("superlike_")) {
            // Both format strings take the amount as an int, so leading zeros in the id do not
            // show.
            return context.getString(R.string.in_app_super_like_format, Integer.parseInt(amount));
        }
        if (productId.startsWith("boost_")) {
            return context.getString(R.string.in_app_boost_format, Integer.parseInt(amount));
        }
        // Any other id known to the in-app enum is labelled as coins: the digits as text, a space,
        // then the coins word.
        return amount + " " + context.getString(R.string.coins_txt);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transaction_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends BaseViewHolder {

        private final TextView name;
        private final TextView price;
        private final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.purchaseProductName);
            price = itemView.findViewById(R.id.purchasePrice);
            date = itemView.findViewById(R.id.purchaseDate);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Reads the row from mItems at bind time, so a later addItems shows up once the list
            // is redrawn.
            MyPurchaseHistoryResponse.Product item = mItems.get(position);
            name.setText(productName(itemView.getContext(), item.getProductId()));
            price.setText(item.getPrice());
            date.setText(item.getCreationDate());
        }

        @Override
        protected void clear() {
            // Empties all three texts.
            name.setText(null);
            price.setText(null);
            date.setText(null);
        }
    }
}
