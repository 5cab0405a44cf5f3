package nortaren.com.ui.fragment.lovegame.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import nortaren.com.data.network.model.LoveGameResponse;

/**
 * Compares two lists of love-game cards, so that only the changed cards of the stack are redrawn.
 * A card is the same card when its (encrypted) id is the same text.
 */
public class SpotDiffCallback extends DiffUtil.Callback {

    private final List<LoveGameResponse.Data> oldList;
    private final List<LoveGameResponse.Data> newList;

    public SpotDiffCallback(List<LoveGameResponse.Data> oldList, List<LoveGameResponse.Data> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = oldList.get(oldItemPosition).getId();
        return oldId != null && oldId.equals(newList.get(newItemPosition).getId());
    }

    /**
     * The same card object shows the same contents.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }
}
