package zj.health.patient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.lanrelor.jhzxyy.R;

/**
 * Dialogs shared by the screens.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A spinning "loading" dialog, not yet shown; a touch outside it does not close it.
     */
    public static Dialog loadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.dialog_loading));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
