/*
 * Shows action sheets for blocking, unblocking and reporting a user. The chosen row is turned into
 * a ReportMenu or Complaint value and sent to the one registered ReportBadCallBack. It is a
 * process-wide singleton: the first getInstance call fixes the stored context, and
 * setBottomSheetItemClickListener replaces the callback for every later sheet. The sheets take
 * their strings and colours from the Activity passed to each call. Each sheet method skips a
 * finishing or destroyed activity and ignores any exception thrown while building the sheet.
 */
package nortaren.com.utils;

import android.app.Activity;
import android.content.Context;

import com.khoiron.actionsheets.ActionSheet;

import java.util.ArrayList;

import nortaren.com.R;

public class ReportBad {

    private static ReportBad single_instance = null;

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static synchronized ReportBad getInstance(Context context) {
        if (single_instance == null) {
            single_instance = new ReportBad(context);
        }

        return single_instance;
    }

    private Context context;
    /**
     * A single shared callback, replaced for all sheets by each setter call.
     */
    private ReportBadCallBack bottomSheetItemClickListener;

    /**
     * Each entry carries an integer type, returned by getType.
     */
    public enum ReportMenu {
        USER_BLOCK(0),
        DELETE_USER_BLOCK(1),
        USER_COMPLAINT(2);

        private final int mType;

        ReportMenu(int mType) {
            this.mType = mType;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * ANOTHER_THING has type 0. The other reasons have types 1 to 7, in the order the complaint
     * sheet lists them.
     */
    public enum Complaint {
        ANOTHER_THING(0),
        SPAM(1),
        NUDITY_AND_SEXUALITY(2),
        FRAUD(3),
        INCORRECT_INFORMATION(4),
        BULLYING_OR_HARASSMENT(5),
        VIOLENT_OR_DANGEROUS_ORGANIZATIONS(6),
        INTELLECTUAL_PROPERTY_VIOLATION(7);
        
        private final int mType;

        Complaint(int mType) {
            this.mType = mType;
        }

        public int getType() {
            return mType;
        }
    }

    private ReportBad(Context context) {
        this.context = context;
    }

    public void setBottomSheetItemClickListener(ReportBadCallBack bottomSheetItemClickListener) {
        this.bottomSheetItemClickListener = bottomSheetItemClickListener;
    }

    public void sendComplaintMainBottomSheet(Activity activity, String name, boolean isBlockedUser) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final ArrayList<String> menuList = new ArrayList<>();

        // The first row changes with the block state: a blocked user gets the unblock entry,
        // anyone else gets the block entry. The report entry is always second.
        if (isBlockedUser) {
            menuList.add(activity.getResources().getString(R.string.delete_blocking_text));
        } else {
            menuList.add(activity.getResources().getString(R.string.block_user_text));
        }

        menuList.add(activity.getResources().getString(R.string.report_user_text));

        // Any exception from the ActionSheet calls is swallowed, so no sheet appears.
        try {
            ActionSheet actionSheet = new ActionSheet(activity, menuList);
            actionSheet.setTitle(name)
                    .setCancelTitle(activity.getResources().getString(R.string.cancel_text))
                    .setColorTitle(activity.getResources().getColor(R.color.textSecondary))
                    .setColorTitleCancel(activity.getResources().getColor(R.color.textPrimary))
                    .setColorData(activity.getResources().getColor(R.color.red))
                    .setSizeTextTitle(13.0f)
                    .setSizeTextCancel(13.0f)
                    .setSizeTextData(13.0f)
                    .create((title, position) -> {
                        // Taps do nothing while no callback is registered.
                        if (bottomSheetItemClickListener != null) {
                            // Position 1 is always the report row, so it maps to USER_COMPLAINT by
                            // index alone.
                            if (position == 1) {
                                bottomSheetItemClickListener.addOnBottomSheetMenuItemClickListener(ReportMenu.USER_COMPLAINT);
                            }

                            // The first row is identified by comparing its title with the current
                            // resource strings, giving DELETE_USER_BLOCK or USER_BLOCK.
                            if (title != null && title.equals(activity.getResources().getString(R.string.delete_blocking_text))) {
                                bottomSheetItemClickListener.addOnBottomSheetMenuItemClickListener(ReportMenu.DELETE_USER_BLOCK);
                            } else if (title != null && title.equals(activity.getResources().getString(R.string.block_user_text))) {
                                bottomSheetItemClickListener.addOnBottomSheetMenuItemClickListener(ReportMenu.USER_BLOCK);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    public void sendComplaintBottomSheet(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final ArrayList<String> menuList = new ArrayList<>();

        menuList.add(activity.getResources().getString(R.string.complaint_spam));
        menuList.add(activity.getResources().getString(R.string.complaint_nudity_and_sexuality));
        menuList.add(activity.getResources().getString(R.string.complaint_fraud));
        menuList.add(activity.getResources().getString(R.string.complaint_incorrect_information));
        menuList.add(activity.getResources().getString(R.string.complaint_bullying_or_harassment));
        menuList.add(activity.getResources().getString(R.string.complaint_violent_or_dangerous_organizations));
        menuList.add(activity.getResources().getString(R.string.complaint_intellectual_property_violation));

        try {
            ActionSheet actionSheet = new ActionSheet(activity, menuList);
            actionSheet.setTitle(activity.getResources().getString(R.string.what_is_the_reason_for_your_complaint_about_this_member))
                    .setCancelTitle(activity.getResources().getString(R.string.cancel_text))
                    .setColorTitle(activity.getResources().getColor(R.color.textSecondary))
                    .setColorTitleCancel(activity.getResources().getColor(R.color.textPrimary))
                    .setColorData(activity.getResources().getColor(R.color.textPrimary))
                    .setSizeTextTitle(13.0f)
                    .setSizeTextCancel(13.0f)
                    .setSizeTextData(13.0f)
                    .create((title, position) -> {
                        // A row maps to the Complaint whose type is its position plus one.
                        // Position 0 gives SPAM (type 1) and position 6 gives
                        // INTELLECTUAL_PROPERTY_VIOLATION (type 7). Any other position gives
                        // ANOTHER_THING.
                        switch (position) {
                            case 0:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.SPAM);
                                break;
                            case 1:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.NUDITY_AND_SEXUALITY);
                                break;
                            case 2:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.FRAUD);
                                break;
                            case 3:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.INCORRECT_INFORMATION);
                                break;
                            case 4:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.BULLYING_OR_HARASSMENT);
                                break;
                            case 5:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.VIOLENT_OR_DANGEROUS_ORGANIZATIONS);
                                break;
                            case 6:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.INTELLECTUAL_PROPERTY_VIOLATION);
                                break;
                            default:
                                bottomSheetItemClickListener.addOnBottomSheetComplaintItemClickListener(Complaint.ANOTHER_THING);
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    public void sendComplaintSuccessBottomSheet(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final ArrayList<String> menuList = new ArrayList<>();

        // The sheet's only row offers blocking, so position 0 maps to USER_BLOCK. The cancel
        // button uses the okay text.
        menuList.add(activity.getResources().getString(R.string.block_user_text));

        try {
            ActionSheet actionSheet = new ActionSheet(activity, menuList);
            actionSheet.setTitle(activity.getResources().getString(R.string.thank_you_for_reporting_this_to_us))
                    .setCancelTitle(activity.getResources().getString(R.string.okay_text))
                    .setColorTitle(activity.getResources().getColor(R.color.textSecondary))
                    .setColorTitleCancel(activity.getResources().getColor(R.color.textPrimary))
                    .setColorData(activity.getResources().getColor(R.color.red))
                    .setSizeTextTitle(13.0f)
                    .setSizeTextCancel(13.0f)
                    .setSizeTextData(13.0f)
                    .create((title, position) -> {
                        if (bottomSheetItemClickListener != null) {
                            if (position == 0) {
                                bottomSheetItemClickListener.addOnBottomSheetMenuItemClickListener(ReportMenu.USER_BLOCK);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Menu choices arrive through the first method and complaint reasons through the second.
     */
    public interface ReportBadCallBack {
        void addOnBottomSheetMenuItemClickListener(ReportMenu reportMenu);

        void addOnBottomSheetComplaintItemClickListener(Complaint complaint);
    }

}
