package apps.maxx.multimedia.photovideomaker.ui.pick_media;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.adapters.ImagePickedAdapter;
import app.adapters.ItemMoveCallback;
import app.editor.MultiActionClickListener;
import app.media.MediaKind;
import app.model.PickedImageItem;
import apps.maxx.multimedia.photovideomaker.R;
import editor.EditorBaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mediafolder.ItemMoveListener;
import mediafolder.MediaFolderFragment;
import mediafolder.PickMediaViewModel;
import mediafolder.PickMediaViewModelFactory;
import model.MediaItem;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;

/**
 * Picks photos or videos: the albums and an album's media (MediaFolderFragment), a tray of the
 * picks in order, and Next (MultiActionClickListener 2). The intent extras below say what to pick
 * and where Next goes.
 */
public final class PickMediaActivity extends EditorBaseActivity implements KodeinAware {
    /** A MediaKind; PHOTO when absent. */
    public static final String EXTRA_MEDIA_KIND = "mediaKind";
    /** For videos: 1 the video slideshow (default), 3 the joiner. */
    public static final String EXTRA_PICK_MODE = "pickMode";
    /** 1003 (photos) or 1005 (videos) returns the picks as the result instead of opening a screen. */
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    /** The theme the photo slideshow starts with; "" for none. */
    public static final String EXTRA_THEME_FILE_NAME = "themeFileName";

    public MediaKind mediaKind = MediaKind.PHOTO;
    public int pickMode = 1;
    public int requestCode;
    public String themeFileName = "";
    /** Cleared by a Next tap; MediaScanTask sets it again. */
    public boolean pendingSubmit = true;
    public final ImagePickedAdapter selectionAdapter = new ImagePickedAdapter(new DeleteAction());
    public PickMediaViewModelFactory viewModelFactory;
    public Kodein kodein;

    final class DeleteAction implements Function1<Integer, Unit> {
        @Override
        public Unit invoke(Integer position) {
            if (position >= 0 && position < selectionAdapter.mItemList.size()) {
                PickedImageItem removed = selectionAdapter.mItemList.remove(position.intValue());
                selectionAdapter.notifyDataChanged();
                updateSelections(removed.getPath());
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pick_media;
    }

    @Override
    public void setupViews() {
        Intent intent = getIntent();
        Object kind = intent.getSerializableExtra(EXTRA_MEDIA_KIND);
        if (kind instanceof MediaKind) {
            this.mediaKind = (MediaKind) kind;
        }
        this.pickMode = intent.getIntExtra(EXTRA_PICK_MODE, 1);
        this.requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        String theme = intent.getStringExtra(EXTRA_THEME_FILE_NAME);
        this.themeFileName = theme != null ? theme : "";
        this.viewModelFactory = new PickMediaViewModelFactory(getApplication(), this.mediaKind);
        this.kodein = PickMediaViewModelFactory.kodein(this.viewModelFactory);

        RecyclerView trayView = findViewById(R.id.pickedListView);
        trayView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trayView.setAdapter(this.selectionAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(new ItemMoveListener(this)));
        itemTouchHelper.attachToRecyclerView(trayView);
        this.selectionAdapter.itemTouchHelper = itemTouchHelper;
        findViewById(R.id.buttonNext).setOnClickListener(new MultiActionClickListener(this, 2));
        if (getSupportFragmentManager().findFragmentById(R.id.mediaFolderContainer) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mediaFolderContainer, new MediaFolderFragment()).commitNow();
        }
    }

    public PickMediaViewModel getViewModel() {
        return new ViewModelProvider(this, this.viewModelFactory).get(PickMediaViewModel.class);
    }

    /** A tap on a media cell: the media goes to the end of the tray. */
    public void addPickedItem(MediaItem item) {
        this.selectionAdapter.add(new PickedImageItem(item.getFilePath()));
        ((RecyclerView) findViewById(R.id.pickedListView)).scrollToPosition(this.selectionAdapter.getItemCount() - 1);
        updateSelections(item.getFilePath());
    }

    /** Publishes how many times each path is in the tray; changedPath is listed even at zero. */
    public void updateSelections(String changedPath) {
        HashMap<String, Integer> counts = new HashMap<>();
        counts.put(changedPath, 0);
        for (PickedImageItem picked : this.selectionAdapter.mItemList) {
            Integer count = counts.get(picked.getPath());
            counts.put(picked.getPath(), count == null ? 1 : count + 1);
        }
        getViewModel().getSelections().setValue(counts);
    }

    @Override
    public void onBackPressed() {
        PickMediaViewModel viewModel = getViewModel();
        // From an open album, Back returns to the album grid
        if (viewModel.getHomeDataPending()) {
            viewModel.setHomeDataPending(false);
            viewModel.getItems().getValue().setValue(null);
            viewModel.getHomeData().setValue(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Kodein getKodein() {
        return this.kodein;
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        return KodeinAware.DefaultImpls.getKodeinContext(this);
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }
}
