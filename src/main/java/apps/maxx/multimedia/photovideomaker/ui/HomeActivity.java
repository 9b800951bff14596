/*
 * Home screen that leads into the editors. setupViews wires two horizontal lists and the entry
 * buttons, then starts HomeTaskRunnable on a new thread, and loadProjects feeds themes from
 * Firestore into projectAdapter. Picking a theme opens the photo picker if its video is already in
 * StorageConfig.cacheDir; otherwise a download dialog opens, and its completion callback closes
 * the dialog, refreshes the list and opens the picker. Every picker start goes through openPicker,
 * which passes media kind, pick mode and theme file name as PickMediaActivity extras.
 */
package apps.maxx.multimedia.photovideomaker.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import adapters.HomeStudioAdapter;
import app.adapters.ThemeAdapter;
import app.data.Theme;
import app.editor.MultiClickListener;
import app.editor.RateAppClickListener;
import app.editor.RateLaterClickListener;
import app.editor.RemindLaterClickListener;
import app.editor.RetryDownloadClickListener;
import app.editor.ShowAdDownloadClickListener;
import app.editor.SwitchClickListener;
import app.media.MediaKind;
import app.prefs.AppPreferences;
import app.storage.StorageConfig;
import app.tasks.HomeDataObserver;
import app.tasks.HomeTaskRunnable;
import app.tasks.ListRefreshRunnable;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import editor.EditorBaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import query.Firestore;

/**
 * The launcher: the entries (photo slideshow, video slideshow, joiner, My Studio), the themes from
 * Firestore with their download card, the app's latest videos, and the rating dialog on leaving.
 */
public final class HomeActivity extends EditorBaseActivity {
    /** The My Studio button takes a tap; a tap clears it and HomeCountdownTimer sets it 1 s later. */
    public boolean clickEnabled = true;
    /**
     * Holds the theme cards; its selection callback is bound in setupViews.
     */
    public final ThemeAdapter projectAdapter = new ThemeAdapter();
    public final HomeStudioAdapter studioAdapter = new HomeStudioAdapter();
    /**
     * The open download dialog, or null; showDownloadDialog closes the previous one first, so only
     * one is kept.
     */
    public Dialog downloadDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void setupViews() {
        RecyclerView themeListView = (RecyclerView) findCachedView(R.id.themeListView);
        themeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeListView.setAdapter(projectAdapter);
        // The adapter takes a Kotlin function, so the lambda must return Unit.INSTANCE.
        projectAdapter.setOnThemeSelected(theme -> {
            onThemeSelected(theme);
            return Unit.INSTANCE;
        });
        RecyclerView studioListView = (RecyclerView) findCachedView(R.id.studioListView);
        studioListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        studioListView.setAdapter(studioAdapter);
        findCachedView(R.id.buttonMyStudio).setOnClickListener(new MultiClickListener(3, this));
        findCachedView(R.id.buttonMore).setOnClickListener(new MultiClickListener(3, this));
        findCachedView(R.id.buttonSlideshow).setOnClickListener(new SwitchClickListener(this, 3));
        // The video slideshow and the joiner open the same video picker and differ only in pick
        // mode, 1 or 3; neither carries a theme.
        findCachedView(R.id.buttonVideoSlideshow).setOnClickListener(v -> openPicker(MediaKind.VIDEO, 1, ""));
        findCachedView(R.id.buttonJoiner).setOnClickListener(v -> openPicker(MediaKind.VIDEO, 3, ""));
        // The home loading runs off the main thread.
        new Thread(new HomeTaskRunnable(0, this)).start();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen from another activity starts a refresh on a new thread.
        new Thread(new ListRefreshRunnable(1, this)).start();
    }

    // The theme documents; HomeDataObserver adds each to projectAdapter.
    public void loadProjects() {
        Firestore.getInstance().get("themes", Theme.class, new HomeDataObserver(this));
    }

    // The folder downloaded themes are kept in.
    public void loadResources() {
        // mkdirs also creates missing parent folders and leaves an existing folder as it is.
        new File(StorageConfig.cacheDir).mkdirs();
    }

    public void openPicker(MediaKind mediaKind) {
        // Shorthand with pick mode 1 and no theme.
        openPicker(mediaKind, 1, "");
    }

    public void openPicker(MediaKind mediaKind, int pickMode, String themeFileName) {
        Intent intent = new Intent(this, PickMediaActivity.class);
        intent.putExtra(PickMediaActivity.EXTRA_MEDIA_KIND, mediaKind);
        intent.putExtra(PickMediaActivity.EXTRA_PICK_MODE, pickMode);
        intent.putExtra(PickMediaActivity.EXTRA_THEME_FILE_NAME, themeFileName);
        startActivity(intent);
    }

    // A downloaded theme starts a photo slideshow with it; another opens its download card.
    public void onThemeSelected(Theme theme) {
        // A theme counts as downloaded when cacheDir/<fileName>.mp4 exists; for example, file name
        // "love" needs cacheDir/love.mp4.
        if (new File(StorageConfig.cacheDir + "/" + theme.getFileName() + ".mp4").exists()) {
            openPicker(MediaKind.PHOTO, 1, theme.getFileName());
        } else {
            showDownloadDialog(theme);
        }
    }

    public void showDownloadDialog(Theme theme) {
        dismissDownloadDialog();
        View view = getLayoutInflater().inflate(R.layout.layout_download_theme_dialog, null);
        ((TextView) view.findViewById(R.id.downloadThemeName)).setText(theme.getName());
        // Shared by the watch-video and try-again buttons, so either path ends the same way;
        // notifyDataSetChanged rebinds the theme cards once the file is on disk.
        Function0<Unit> onDownloadComplete = () -> {
            dismissDownloadDialog();
            projectAdapter.notifyDataSetChanged();
            openPicker(MediaKind.PHOTO, 1, theme.getFileName());
            return Unit.INSTANCE;
        };
        view.findViewById(R.id.watchVideoButton).setOnClickListener(new ShowAdDownloadClickListener(view, this, theme, onDownloadComplete));
        view.findViewById(R.id.tryAgainButton).setOnClickListener(new RetryDownloadClickListener(view, this, theme, onDownloadComplete));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        this.downloadDialog = dialog;
        dialog.show();
    }

    public void dismissDownloadDialog() {
        if (this.downloadDialog != null) {
            this.downloadDialog.dismiss();
            // Cleared so a second call does nothing.
            this.downloadDialog = null;
        }
    }

    // Leaving asks for a rating unless the app is rated or the prompt was put off until later.
    @Override
    public void onBackPressed() {
        // The preferences singleton is created on first use.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        android.content.SharedPreferences prefs = AppPreferences.instance.sharedPreferences;
        // TimeShowRating is compared with the current time in ms; with its default of 0, every
        // back press shows the prompt until Rated is set or a later time is stored.
        if (!prefs.getBoolean("Rated", false) && System.currentTimeMillis() >= prefs.getLong("TimeShowRating", 0L)) {
            showRatingDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showRatingDialog() {
        dismissRatingDialog();
        View view = getLayoutInflater().inflate(R.layout.layout_rating_dialog, null);
        view.findViewById(R.id.buttonRate).setOnClickListener(new RateAppClickListener(this, true));
        view.findViewById(R.id.buttonNoThanks).setOnClickListener(new RateLaterClickListener(this, true));
        view.findViewById(R.id.buttonRemindLater).setOnClickListener(new RemindLaterClickListener(this, true));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        this.ratingDialog = dialog;
        dialog.show();
    }
}
