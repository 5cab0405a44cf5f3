package nortaren.com.service.internal.billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nortaren.com.data.DataManager;

/**
 * The user's coin balance shared by every screen. Each change is stored through
 * DataManager.setCurrentTokenBalance, which screens read with getCurrentTokenBalance(), and is
 * handed to the registered listeners on the calling thread.
 */
public class CoinBalanceManager {

    /** Receives every new balance. */
    public interface Listener {
        void onBalanceChanged(int balance);
    }

    private static CoinBalanceManager instance;

    private final DataManager mDataManager;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private int mBalance;

    private CoinBalanceManager(DataManager dataManager) {
        mDataManager = dataManager;
        mBalance = dataManager.getCurrentTokenBalance();
    }

    /**
     * Creates the manager for this application start, starting from the stored balance. Called
     * once from MainApplication.onCreate.
     */
    public static synchronized void init(DataManager dataManager) {
        instance = new CoinBalanceManager(dataManager);
    }

    /** The manager, or null before init. */
    public static synchronized CoinBalanceManager get() {
        return instance;
    }

    public int balance() {
        return mBalance;
    }

    /** Takes the balance the server reported. */
    public void set(int balance) {
        mBalance = balance;
        mDataManager.setCurrentTokenBalance(balance);
        for (Listener listener : mListeners) {
            listener.onBalanceChanged(balance);
        }
    }

    /** Deducts a spend the server answer did not carry a balance for. */
    public void spendLocally(int amount) {
        set(mBalance - amount);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
}
