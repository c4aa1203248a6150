package env

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.ralvera.fmyj.base.BaseApplication

/**
 * The switches the manifest's meta-data sets: whether the agreement must be accepted and whether
 * the start-up service is off.
 */
object AppEnv {
    /** The manifest's application meta-data, where the app's settings stand. */
    fun meta(context: Context): Bundle? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    fun needsAgreement(context: Context): Boolean =
        meta(context)?.getBoolean("agreement_required", true) ?: true

    fun isServiceDisabled(): Boolean =
        meta(BaseApplication.getInstance())?.getBoolean("service_disabled", false) ?: false
}
