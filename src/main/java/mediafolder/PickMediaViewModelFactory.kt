/*
 * ViewModelProvider factory that builds a PickMediaViewModel for one Application and MediaKind,
 * plus a helper that puts a given factory into a Kodein container as an instance.
 */
package mediafolder

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.media.MediaKind
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance

class PickMediaViewModelFactory(private val application: Application, private val mediaKind: MediaKind) :
    ViewModelProvider.Factory {
    /**
     * create ignores modelClass: every request gets a new PickMediaViewModel, so the unchecked
     * cast holds only when that class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PickMediaViewModel(application, mediaKind) as T

    companion object {
        /** The picker screen's Kodein, which MediaFolderFragment takes its factory from. */
        @JvmStatic
        fun kodein(factory: PickMediaViewModelFactory) = Kodein {
            bind<PickMediaViewModelFactory>() with instance(factory)
        }
    }
}
