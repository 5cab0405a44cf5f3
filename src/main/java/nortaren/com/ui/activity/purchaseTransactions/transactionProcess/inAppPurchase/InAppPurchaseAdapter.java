/*
 * RecyclerView adapter for the store's pack list. It keeps the list it was given and refills that
 * same list in addItems, so the caller's list changes too. Each row's ViewHolder reads mItems and
 * mDiscounted when it binds, and a tap on a row passes that row's product to the Callback set
 * through setCallback. onBind only ever makes the optional views visible; clear is the only place
 * that sets them back to GONE.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nortaren.com.R;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.ui.base.BaseViewHolder;

/**
 * The packs of a store screen, one row each; a tap on a row asks the callback to buy its product.
 */
public class InAppPurchaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Told which pack the user tapped. */
    public interface Callback {
        void onHandleBuyInApp(BillingHelper.InAppProducts productId);
    }

    /**
     * The same instance the constructor got; addItems clears and fills it in place.
     */
    private final List<InAppPurchaseModel> mItems;
    /**
     * May stay null, in which case a tap does nothing.
     */
    private Callback mCallback;
    /** Offer lists show the struck-through regular price and the discount badge. */
    private boolean mDiscounted;

    public InAppPurchaseAdapter(List<InAppPurchaseModel> items) {
        mItems = items;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Shows these packs in place of the ones shown so far.
     */
    public void addItems(List<InAppPurchaseModel> items, boolean discounted) {
        // The flag is set before the notify so the rebinding rows see it; it applies to every row
        // of the list.
        mDiscounted = discounted;
        mItems.clear();
        mItems.addAll(items);
        // Rebinds every row rather than only the changed ones.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_in_app_purchase, parent, false));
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

        private final TextView title;
        private final TextView price;
        private final TextView oldPrice;
        private final TextView bonus;
        private final TextView discountBadge;
        private final TextView popularBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.inAppItemTitle);
            price = itemView.findViewById(R.id.inAppItemPrice);
            oldPrice = itemView.findViewById(R.id.inAppItemOldPrice);
            bonus = itemView.findViewById(R.id.inAppItemBonus);
            discountBadge = itemView.findViewById(R.id.inAppItemDiscount);
            popularBadge = itemView.findViewById(R.id.inAppItemPopular);
            // Strike-through is set once when the holder is created and is not changed anywhere
            // else, so recycled rows keep it.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The item is captured by the click listener, so a tap buys the product of the item
            // bound at that moment.
            InAppPurchaseModel item = mItems.get(position);

            title.setText(item.getTitle());
            price.setText(item.getPrice());
            // Only a highlight value of 1 sets the activated state, which a state-based background
            // can use to mark the row.
            itemView.setActivated(item.isHighlighted());

            // Needs both offer mode and an old price; in a list added with discounted false, a
            // pack that has an old price still shows none.
            if (mDiscounted && item.getOldPrice() != null) {
                oldPrice.setText(item.getOldPrice());
                oldPrice.setVisibility(View.VISIBLE);
            }
            if (mDiscounted && item.getDiscountBadge() != null) {
                discountBadge.setText(item.getDiscountBadge());
                discountBadge.setVisibility(View.VISIBLE);
            }
            // Unlike the old price and the discount badge, the popular badge is shown whether or
            // not the list is an offer list.
            if (item.getPopularBadge() != null) {
                popularBadge.setText(item.getPopularBadge());
                popularBadge.setVisibility(View.VISIBLE);
            }
            // For example, 5 bonus super likes formats the string resource with 5; 0 or a negative
            // count leaves the bonus text hidden.
            if (item.getBonusSuperLikes() > 0) {
                bonus.setText(itemView.getContext().getString(R.string.in_app_bonus_super_like_format, item.getBonusSuperLikes()));
                bonus.setVisibility(View.VISIBLE);
            }

            // Each bind replaces the previous listener, so a recycled row never buys the product
            // of its former item.
            itemView.setOnClickListener(v -> {
                // The callback is checked at tap time, so one set after binding still receives
                // taps.
                if (mCallback != null) mCallback.onHandleBuyInApp(item.getProduct());
            });
        }

        @Override
        protected void clear() {
            // Puts every optional view back to GONE, so only what the next onBind shows again
            // becomes visible.
            oldPrice.setVisibility(View.GONE);
            discountBadge.setVisibility(View.GONE);
            popularBadge.setVisibility(View.GONE);
            bonus.setVisibility(View.GONE);
        }
    }
}
