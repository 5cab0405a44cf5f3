/*
 * Shows a list of strings as text pages, one per position. Each holder is a TextView built in code
 * rather than inflated from a layout. onBind sets the string at the holder's position. The list is
 * kept as given, so changes made to it show only after a notify call.
 */
package nortaren.com.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nortaren.com.ui.base.BaseViewHolder;

/**
 * The pages of the paywall's slider of premium advantages, one text each.
 */
public class PremiumSliderAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<String> mPages;

    public PremiumSliderAdapter(List<String> pages) {
        mPages = pages;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built in code with match-parent width and height, so each page fills its parent.
        TextView page = new TextView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(page);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }

    public class ViewHolder extends BaseViewHolder {

        private final TextView page;

        public ViewHolder(TextView itemView) {
            super(itemView);
            page = itemView;
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            page.setText(mPages.get(position));
        }

        @Override
        protected void clear() {
            // Setting null empties the text before the holder is reused.
            page.setText(null);
        }
    }
}
