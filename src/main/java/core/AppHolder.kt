package core

import android.content.Context
import java.io.File

object AppHolder {

    /** Size of the app's cache folders (internal, and external when present) in MB, as "%.2f". */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        var bytes = sizeOf(context.cacheDir)
        context.externalCacheDir?.let { bytes += sizeOf(it) }
        return String.format("%.2f", bytes / (1024.0 * 1024.0))
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
