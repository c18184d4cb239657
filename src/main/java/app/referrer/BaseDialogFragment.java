/*
 * Gives fragments shared helpers that show message dialogs through DialogHelper. A dialog can be
 * plain, acknowledge-only, or blocking, where OK or cancel finishes the host activity. Each show
 * method returns early when the host activity is already finishing. The server-error helpers only
 * run while the fragment is added, because getResources throws on a detached fragment.
 */
package app.referrer;

import app.dialogs.DialogHelper;
import de.belvevel.lib.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public abstract class BaseDialogFragment extends Fragment {

    private void onDialogOkClick(DialogInterface dialogInterface, int whichButton) {
        finishActivity();
    }

    private void onDialogCancelled(DialogInterface dialog) {
        finishActivity();
    }

    private static void ignoreDialogClick(DialogInterface i, int j) {
        // NOP
    }

    /**
     * Does nothing once the fragment is detached, since getActivity then returns null.
     */
    protected void finishActivity() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shows a non-cancelable dialog that finishes the hosting activity when confirmed or cancelled.
     */
    public void showErrorDialog(String title, String message) {
        // A null activity does not stop the dialog; only a host that is already finishing skips
        // it.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        final BaseDialogFragment dialogFragment = this;
        Dialog dialog = DialogHelper.showMessageDialogWithDismissListener(
                getContext(),
                title,
                message,
                dialogFragment::onDialogOkClick,
                dialogFragment::onDialogCancelled
        );
        // Not cancelable, so back press or an outside touch does not close it, leaving the OK
        // callback to finish the activity.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showServerErrorAndFinish() {
        if (isAdded()) {
            showErrorDialog(
                    getResources().getString(R.string.dialog_server_error_headline),
                    getResources().getString(R.string.dialog_server_error_text)
            );
        }
    }

    public void showServerErrorDialog() {
        if (isAdded()) {
            showInfoDialog(
                    getResources().getString(R.string.dialog_server_error_headline),
                    getResources().getString(R.string.dialog_server_error_text)
            );
        }
    }

    public void showMessageDialog(String title, String message) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        DialogHelper.showSimpleMessageDialog(getContext(), title, message).show();
    }

    public void showInfoDialog(String title, String message) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        DialogInterface.OnClickListener dialogClickListener;
        // The listener does nothing, so clicking leaves the activity running, unlike
        // showErrorDialog.
        dialogClickListener = BaseDialogFragment::ignoreDialogClick;
        Dialog dialog = DialogHelper.showMessageDialogWithListener(getContext(), title, message, dialogClickListener);
        dialog.show();
    }


}
