package mediafolder

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.MediaKind
import info.MediaInfo
import model.AlbumItem
import model.MediaItem

/**
 * The device's photos or videos for the picker, grouped into albums. loadMedia() runs on a worker
 * thread and posts its results.
 */
class PickMediaViewModel(private val application: Application, val mediaKind: MediaKind) : ViewModel() {
    /** The media of the open album. */
    val items = lazy { MutableLiveData<ArrayList<MediaItem>>() }
    /** false returns from an open album to the album grid. */
    val homeData = MutableLiveData<Boolean>()
    /** Set while an album is open. */
    var homeDataPending = false
    val folders = MutableLiveData<ArrayList<AlbumItem>>()
    /** How many times each path is in the tray. */
    val selections = MutableLiveData<HashMap<String, Int>>()
    val progress = MutableLiveData<Boolean>()
    val errors = MutableLiveData<String>()

    fun loadMedia() {
        progress.postValue(true)
        val video = mediaKind == MediaKind.VIDEO
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION)
        val albums = LinkedHashMap<String, AlbumItem>()
        try {
            application.contentResolver.query(uri, if (video) projection else projection.copyOf(3), null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(0) ?: continue
                    val albumName = cursor.getString(2) ?: ""
                    // DATE_ADDED is in seconds
                    val info = MediaInfo(cursor.getLong(1) * 1000, path, albumName, mediaKind,
                        if (video) cursor.getLong(3) else 0L)
                    albums.getOrPut(albumName) { AlbumItem(albumName) }.mediaItemPaths.add(info)
                }
            }
        } catch (e: SecurityException) {
            errors.postValue(e.message ?: e.toString())
        }
        folders.postValue(ArrayList(albums.values))
        progress.postValue(false)
    }

    fun openAlbum(album: AlbumItem) {
        homeDataPending = true
        items.value.value = album.mediaItemPaths.mapTo(ArrayList()) { MediaItem(it) }
    }
}
