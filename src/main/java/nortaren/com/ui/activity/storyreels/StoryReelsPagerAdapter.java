package nortaren.com.ui.activity.storyreels;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The pages of the story reels: one UserStoryPageFragment per card, kept apart by the cards'
 * stable ids, so that pages survive cards being put in front of them.
 */
public class StoryReelsPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<StoryReelUser> users;

    /**
     * users is kept, not copied: the host changes it and then notifies this adapter.
     */
    public StoryReelsPagerAdapter(@NonNull Fragment host, ArrayList<StoryReelUser> users) {
        super(host);
        this.users = users;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return UserStoryPageFragment.newInstance(users.get(position), position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return users.get(position).getStableId();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (StoryReelUser user : users) {
            if (user.getStableId() == itemId) {
                return true;
            }
        }
        return false;
    }
}
