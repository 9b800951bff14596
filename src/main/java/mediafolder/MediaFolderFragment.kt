/*
 * Shows media folders in a grid and keeps a list of media items in sync with a PickMediaViewModel
 * that it shares with its host activity. onActivityCreated must get Kodein from the context before
 * the injected factory is read. It then builds the grid and connects the model's live data to
 * observer objects tied to the view lifecycle. onResume removes list entries whose files are gone.
 * viewCache remembers view lookups until the view is destroyed.
 */
package mediafolder

import app.adapters.AlbumAdapter
import app.adapters.MediaListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tasks.ScreenActionRunnable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apps.maxx.multimedia.photovideomaker.R
import java.io.File
import observers.ProgressObserver
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.tasks.HomeDataObserver
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity

class MediaFolderFragment : MediaFolderPage(), KodeinAware {
    override lateinit var kodein: Kodein
    lateinit var mPickMediaViewModel: PickMediaViewModel
    private val mPickMediaViewModelFactory: PickMediaViewModelFactory by instance()
    private val viewCache = mutableMapOf<Int, View>()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_media_folder, container, false)
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        kodein = (context as KodeinAware).kodein
        // Scoping the provider to the activity makes every fragment of that activity get the same
        // model instance; activity!! throws if the fragment is detached.
        mPickMediaViewModel = ViewModelProvider(activity!!, mPickMediaViewModelFactory).get(
            PickMediaViewModel::class.java)
        setupRecyclerView()
        mediaAdapter = itemAdapter
        folderAdapter.onAlbumSelected = AlbumSelectionListener(this)
        // The observer is attached to whatever object items.value holds at this moment.
        mPickMediaViewModel.items.value.observe(
            viewLifecycleOwner,
            ItemsObserver(0, this))
        mPickMediaViewModel.homeData.observe(
            viewLifecycleOwner, HomeDataObserver(this))
        mPickMediaViewModel.folders.observe(
            viewLifecycleOwner,
            FolderObserver(0, this))
        mPickMediaViewModel.selections.observe(
            viewLifecycleOwner,
            SelectionObserver(0, this))
        mPickMediaViewModel.progress.observe(viewLifecycleOwner, ProgressObserver(this))
        mPickMediaViewModel.errors.observe(viewLifecycleOwner, ErrorObserver(this))
    }
    
    override fun onResume() {
        super.onResume()
        // drop items whose files no longer exist
        with(mutableListOf<String>()) {
            for (item in itemAdapter.mItemList) {
                if (item.filePath.isNotEmpty() && !File(item.filePath)
                        .exists()) add(item.filePath)
            }
            for (path in this) {
                with (itemAdapter) {
                    for (index in mItemList.indices) {
                        when (path) {mItemList[index].filePath -> {
                                mItemList.removeAt(index)
                                // The break matters because removing an entry shifts the later
                                // indices. It also means each collected path removes only its
                                // first matching entry.
                                break
                            }
                        }
                    }
                }
            }
        }
        itemAdapter.notifyDataChanged()
        // This runs only when the folder grid is empty and a home-data load is pending. It clears
        // the flag and posts false once.
        when (folderAdapter.itemCount) {0 -> if (mPickMediaViewModel.homeDataPending) {
            mPickMediaViewModel.homeDataPending = false
            mPickMediaViewModel.homeData.value = false
        }}
        Thread(ScreenActionRunnable(3, this)).start()
    }
    
    val folderAdapter = AlbumAdapter()
    var itemAdapter = MediaListAdapter { (activity as PickMediaActivity).addPickedItem(it) }
    
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
    
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) {
            // The early return leaves findCachedView without caching anything, so a lookup made
            // before the view exists is tried again on the next call.
            view?.findViewById<View>(id) ?: return null
        }
    
    fun setupRecyclerView() {
        // as many 150dp wide columns as fit the screen width
        val columnWidth = 150 * context!!.resources.displayMetrics.density
        val columnCount = context!!.resources.displayMetrics.widthPixels / columnWidth
        (findCachedView(R.id.mediaFolderListView)
        as RecyclerView).adapter = folderAdapter
        (findCachedView(R.id.mediaFolderListView)
        as RecyclerView).layoutManager = GridLayoutManager(context, columnCount.toInt())
    }
}
