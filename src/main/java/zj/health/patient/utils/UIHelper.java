package zj.health.patient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lanrelor.jhzxyy.R;

/**
 * Confirmation dialogs: listener gets the positive button; the negative one only closes the
 * dialog.
 */
public class UIHelper {

    private UIHelper() {
    }

    /**
     * Asks whether to recover the password.
     */
    public static Dialog getPass(Activity activity, DialogInterface.OnClickListener listener) {
        return confirm(activity, R.string.dialog_get_pass, listener);
    }

    /**
     * Asks whether to cancel the booking.
     */
    public static Dialog cancel(Activity activity, DialogInterface.OnClickListener listener) {
        return confirm(activity, R.string.dialog_cancel_register, listener);
    }

    private static Dialog confirm(Activity activity, int messageId, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_tip)
                .setMessage(messageId)
                .setPositiveButton(R.string.dialog_ok, listener)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
