/*
 * Resolves the download directory File: the directory name is a String fetched under the
 * getCacheDirName qualifier, then passed with the Android context to createDownloadDirectory.
 */
package app.di2

import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal object DownloadDirectoryDefinition : (Scope, ParametersHolder) -> File {
    override fun invoke(scope: Scope, parameters: ParametersHolder): File {
        val context = scope.androidContext()
        val nameKey = VideoPlayerModules.getCacheDirName()
        val dirName = scope.get<String>(qualifier = nameKey)
        return createDownloadDirectory(context, dirName)
    }
}
