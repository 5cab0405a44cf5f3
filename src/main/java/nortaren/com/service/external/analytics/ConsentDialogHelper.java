/*
 * Shows a non-cancelable accept/reject dialog when ConsentManager reports that a prompt is needed,
 * and passes the choice to ConsentManager.onUserDecision. A single static reference stops a second
 * dialog from opening while one is showing. The dismiss listener clears that reference, but only
 * if it still points at the same dialog. A lifecycle observer dismisses the dialog when the owning
 * activity is destroyed. The text is Turkish when the default language is "tr" and English
 * otherwise.
 */
package nortaren.com.service.external.analytics;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.splash.SplashActivity;
import nortaren.com.utils.DebugLog;

/**
 * Reklam kimligi / olcum verisi onay dialogu.
 *
 * ConsentManager promptNeeded=true yaptiginda "Gizlilik ve Reklamlar"
 * dialogunu gosterir. Tekrar acilmasin diye AlertDialog tutulur ve
 * yeniden gostermede isShowing kontrolu yapilir.
 */
public final class ConsentDialogHelper {

    private static final String TAG = "CONSENT";

    /**
     * Points at the dialog currently on screen; it is set right after show and reset to null on
     * dismiss.
     */
    private static AlertDialog dialog;

    private ConsentDialogHelper() {
    }

    /**
     * Onay gerekiyorsa ve dialog zaten acik degilse dialog goster.
     * SplashActivity'de veya bitmekte olan Activity'de gosterilmez.
     *
     * @param activity dialog'u sahiplenecek Activity
     * @param dm       kabulde FB advanced matching icin (null olabilir)
     */
    public static void showIfNeeded(Activity activity, DataManager dm) {
        // Guards run cheapest first, so a finishing activity or the splash screen returns before
        // consent state is read.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof SplashActivity) {
            return;
        }
        if (!ConsentManager.isPromptNeeded()) {
            return;
        }
        // Zaten acik.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        boolean tr = isLocaleTurkish();
        String title = tr ? "Gizlilik ve Reklamlar" : "Privacy & Ads";
        String message = tr
                ? "Sana daha iyi bir deneyim sunmak ve reklamlarımızın etkisini ölçmek "
                        + "için reklam kimliğini ve ölçüm verilerini kullanmak istiyoruz. "
                        + "Kabul etmezsen uygulamayı normal kullanmaya devam edebilirsin.\n\n"
                        + "Reklam ve ölçüm verilerini kullanmamıza izin veriyor musun?"
                : "To improve your experience and measure the performance of our ads, "
                        + "we would like to use your advertising ID and measurement data. "
                        + "You can keep using the app normally either way.\n\n"
                        + "Do you allow us to use advertising and measurement data?";
        String want = tr ? "Kabul ediyorum" : "Accept";
        String no = tr ? "Reddet" : "Reject";

        // If building or showing fails, the error is only logged; promptNeeded stays true, so a
        // later call tries again.
        try {
            AlertDialog shown = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(want, (d, w) -> {
                        // The decision is saved and applied first, so the SDK consent is granted
                        // before advanced matching sends profile data; matching runs only for a
                        // user who is not logged out.
                        ConsentManager.onUserDecision(activity, true);
                        // Kabul sonrasi, giris yapmis kullanici icin FB advanced matching uygula.
                        if (dm != null && dm.getCurrentUserLoggedInMode()
                                != DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType()) {
                            FbAdvancedMatchingHelper.apply(dm, "consent/granted");
                        }
                    })
                    .setNegativeButton(no, (d, w) ->
                            ConsentManager.onUserDecision(activity, false))
                    .show();
            // Assigned only after show succeeds, so a failed show never leaves a stale reference.
            dialog = shown;
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            shown.setOnDismissListener(d -> {
                if (dialog == shown) {
                    dialog = null;
                }
            });
            // Activities that are not LifecycleOwners get no observer, so their dialog is cleared
            // only when it is dismissed by a button.
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(
                        (LifecycleEventObserver) (src, e) -> {
                            // Dismissing clears the field through the listener above.
                            if (e == Lifecycle.Event.ON_DESTROY) {
                                // Dismissing on destroy keeps the dialog from outliving the
                                // activity window it belongs to.
                                shown.dismiss();
                            }
                        });
            }
            DebugLog.i(TAG, "consent dialog shown on " + activity.getClass().getSimpleName());
        } catch (Throwable t) {
            DebugLog.e(TAG, "consent dialog show failed: " + t.getMessage());
        }
    }

    private static boolean isLocaleTurkish() {
        // Matches the language code exactly, so any non-"tr" locale gets the English text.
        return Locale.getDefault().getLanguage().equals("tr");
    }
}
