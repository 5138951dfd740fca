package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * View helpers of the home screen: the main-thread handler, dp conversion and the app picker.
 */
public abstract class ViewUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A multi-choice list of the apps' labels; at most maxSelected can be ticked. OK hands the
     * ticked package names, in list order, to onPicked. The last argument is the Kotlin
     * default-arguments mask of the original call and changes nothing here.
     */
    public static void showAppPicker(final Activity activity, List apps, final int maxSelected, final ActionFunction onPicked, int defaultsMask) {
        final List<LaunchableApp> choices = new ArrayList<>((List<LaunchableApp>) apps);
        CharSequence[] labels = new CharSequence[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices.get(i).label;
        }
        final boolean[] checked = new boolean[labels.length];
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        int count = 0;
                        for (boolean b : checked) {
                            if (b) {
                                count++;
                            }
                        }
                        if (isChecked && count > maxSelected) {
                            checked[which] = false;
                            ListView list = ((AlertDialog) dialog).getListView();
                            list.setItemChecked(which, false);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> picked = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                picked.add(choices.get(i).packageName);
                            }
                        }
                        onPicked.invoke(picked);
                    }
                })
                .show();
    }
}
