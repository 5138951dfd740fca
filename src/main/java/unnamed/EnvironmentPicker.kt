package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.aldenia.R

/**
 * The API environment choice of the settings' About page. [selected] follows the stored setting
 * (BackgroundTaskContinuation kind 12 hands each value over through FlowCollectorTask kind 3);
 * [show] lists the environments, and picking another one switches to it (kind 11: the account is
 * dropped, the setting written and the app restarted).
 */
class EnvironmentPicker {
    @JvmField
    var selected: ApiEnvironment? = null

    fun show(activity: AppCompatActivity) {
        val environments = ApiEnvironment.values()
        val labels = Array<CharSequence>(environments.size) { environments[it].key + "  " + environments[it].baseUrl }
        AlertDialog.Builder(activity)
            .setTitle(R.string.api_environment_title)
            .setSingleChoiceItems(labels, environments.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                val choice = environments[which]
                if (choice != selected) {
                    CoroutineUtils.launch(activity.lifecycleScope, null, null, BackgroundTaskContinuation(activity, choice, null, 11), 3)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
