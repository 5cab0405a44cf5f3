package nortaren.com.ui.fragment.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by MainActivity and the chat list (both take it from the activity's ViewModelProvider):
 * the chat list posts what happened, MainActivity updates the chat tab's badge from it.
 */
public class BottomNavMessageBadgeViewModel extends ViewModel {

    /**
     * Increase shows the chat tab's dot; refresh asks MainActivity to load the counts again.
     */
    public enum Operation {
        Increase,
        refresh
    }

    private final MutableLiveData<Operation> mOperation = new MutableLiveData<>();

    /**
     * The operations posted by the chat list, observed by MainActivity.
     */
    public LiveData<Operation> getOperation() {
        return mOperation;
    }

    /**
     * Posts an operation; call it on the main thread.
     */
    public void postOperation(Operation operation) {
        mOperation.setValue(operation);
    }
}
