/*
 * Abstract AppCompatActivity that screens extend: onCreate sets the subclass layout, wires the
 * optional header, then calls bindAdapterCallbacks and then setupViews. Each dialog field holds at
 * most one showing dialog: the show methods dismiss the previous one first, and the hide methods
 * null the field so repeat calls do nothing. downloadLink streams a URL into the cache directory
 * on a worker thread and reports progress and the outcome through runOnUiThread. shareFile hands a
 * file to other apps through a FileProvider content URI.
 */
package editor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.adapters.ActionClickListener;
import app.adapters.DialogClickListener;
import app.editor.ChoiceClickListener;
import app.editor.ClickActionListener;
import app.editor.ClickRouter;
import app.editor.DelayedActionTask;
import app.editor.EmptyClickListener;
import app.editor.MiscClickListener;
import app.editor.MultiActionClickListener;
import app.editor.MultiClickListener;
import app.editor.NavigationClickListener;
import app.editor.ToolbarClickListener;
import app.editor.UpdateProgressRunnable;
import app.storage.StorageConfig;

import apps.maxx.multimedia.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.functions.Function0;

/**
 * The app's base screen: sets the layout from getLayoutResId, wires the header (headerView: back,
 * title, right buttons, search box), and owns the loading and confirm dialogs.
 */
public abstract class EditorBaseActivity extends AppCompatActivity {
    public boolean drawerOpen;
    /**
     * The confirm dialog now showing, or null; openDialog sets it and dismissDialog clears it.
     */
    public Dialog dialog;
    /**
     * The loading dialog now showing, or null; showLoading sets it and hideLoading clears it.
     */
    public Dialog loadingDialog;
    public Dialog ratingDialog;

    public abstract int getLayoutResId();

    /**
     * Hook with an empty default, called in onCreate after the header listeners and before
     * setupViews.
     */
    public void bindAdapterCallbacks() {
    }

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view lookup below, or findViewById finds nothing.
        setContentView(getLayoutResId());
        View headerView = findCachedView(R.id.headerView);
        // A layout without headerView skips the header wiring; when it is present, its four
        // children must exist, or setOnClickListener is called on null and throws.
        if (headerView != null) {
            headerView.findViewById(R.id.backButton).setOnClickListener(new ClickRouter(this, 0));
            headerView.findViewById(R.id.toolbarTitle).setOnClickListener(new ToolbarClickListener(this, 0));
            headerView.findViewById(R.id.clearSearchButton).setOnClickListener(new MultiActionClickListener(this, 0));
            headerView.findViewById(R.id.cancelSearchButton).setOnClickListener(new NavigationClickListener(this, 0));
        }
        bindAdapterCallbacks();
        setupViews();
    }

    /**
     * Looks the id up with findViewById on every call; nothing is stored, and an id absent from
     * the layout gives null.
     */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    /**
     * Unlike onCreate, this assumes headerView is in the layout and throws NullPointerException if
     * it is not.
     */
    public void setToolbarTitle(String title) {
        ((TextView) findCachedView(R.id.headerView).findViewById(R.id.toolbarTitle)).setText(title);
    }

    /**
     * There is a single rightButton, so a second call replaces the icon and listener set by the
     * first.
     */
    public void addRightAction(int iconRes, Function0 action) {
        ImageView button = (ImageView) findCachedView(R.id.headerView).findViewById(R.id.rightButton);
        button.setImageResource(iconRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new MiscClickListener(0, action));
    }

    // The header's back arrow
    public void handleBackAction() {
        onBackPressed();
    }

    // The header's title, which reads as part of the back arrow
    public void onBackClicked() {
        onBackPressed();
    }

    // The header's search row (inputSearchEditText, its clear and Cancel buttons), which a screen
    // shows in place of the title: Cancel empties it and puts the title back
    public void onCancelClicked() {
        View headerView = findCachedView(R.id.headerView);
        TextView input = (TextView) headerView.findViewById(R.id.inputSearchEditText);
        input.setText("");
        input.setVisibility(View.GONE);
        headerView.findViewById(R.id.clearSearchButton).setVisibility(View.GONE);
        headerView.findViewById(R.id.cancelSearchButton).setVisibility(View.GONE);
        headerView.findViewById(R.id.toolbarTitle).setVisibility(View.VISIBLE);
    }

    public void closeDrawer() {
        this.drawerOpen = false;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Closing any earlier loading dialog first keeps at most one on screen and keeps the field
        // pointing at the one shown.
        hideLoading();
        Dialog loading = new Dialog(this);
        loading.setContentView(new ProgressBar(this));
        // Back and outside taps cannot close it; hideLoading, directly or through
        // showDownloadProgress, must.
        loading.setCancelable(false);
        this.loadingDialog = loading;
        loading.show();
    }

    public void hideLoading() {
        Dialog loading = this.loadingDialog;
        if (loading != null) {
            loading.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * Shows the message with Yes and No: Yes closes the dialog and runs onClickYes, No and the close
     * icon only close it, and a tap outside the card closes it too.
     */
    public void showConfirmDialog(String message, Function0 onClickYes) {
        View view = openDialog(message);
        view.findViewById(R.id.buttonYes).setOnClickListener(new ChoiceClickListener(0, this, onClickYes));
        view.findViewById(R.id.buttonNo).setOnClickListener(new ChoiceClickListener(1, this, null));
        view.findViewById(R.id.buttonClose).setOnClickListener(new MultiClickListener(1, this));
    }

    /**
     * As above, with a callback for No as well.
     */
    public void showConfirmDialog(String message, Function0 onClickYes, Function0 onClickNo) {
        View view = openDialog(message);
        view.findViewById(R.id.buttonYes).setOnClickListener(new ActionClickListener(2, this, onClickYes));
        view.findViewById(R.id.buttonNo).setOnClickListener(new DialogClickListener(1, this, onClickNo));
        view.findViewById(R.id.buttonClose).setOnClickListener(new ClickActionListener(this, 0));
    }

    private View openDialog(String message) {
        // An open confirm dialog is dismissed before the new one takes its place in the field.
        dismissDialog();
        View view = getLayoutInflater().inflate(R.layout.layout_confirm_dialog, null);
        ((TextView) view.findViewById(R.id.dialogMessage)).setText(message);
        // The root fills the whole window, so a tap anywhere outside the card lands here.
        view.setOnClickListener(new ClickActionListener(this, 0));
        // Setting a listener makes the card clickable, so taps on it are consumed instead of
        // reaching the root's listener.
        view.findViewById(R.id.dialogCard).setOnClickListener(new EmptyClickListener());
        Dialog confirm = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Inflated with a null parent, the root has no layout params of its own, so MATCH_PARENT
        // is given here to make it cover the window.
        confirm.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.dialog = confirm;
        confirm.show();
        return view;
    }

    public void dismissDialog() {
        Dialog confirm = this.dialog;
        if (confirm != null) {
            confirm.dismiss();
            this.dialog = null;
        }
    }

    // A dialog's leave button: closes the dialog and the screen
    public static void handleDialogAction(EditorBaseActivity activity) {
        // Dismissing before finish keeps the dialog window from outliving the finishing activity.
        activity.dismissDialog();
        activity.finish();
    }

    /**
     * Downloads link into fileName, showing progress in view, and runs onComplete when done.
     */
    public void downloadLink(String link, String fileName, Function0 onComplete, View view) {
        // Network and file work runs on a new thread because Android forbids network calls on the
        // main thread; every UI effect goes back through runOnUiThread.
        new Thread(() -> {
            File file = new File(StorageConfig.cacheDir, fileName + ".mp4");
            // Bytes go to a .part file and are renamed to the .mp4 name only after the whole body
            // is read, so the final name never holds a half-written file.
            File part = new File(StorageConfig.cacheDir, fileName + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                // getContentLengthLong gives -1 when the server sends no length; then no progress
                // is posted at all.
                long total = connection.getContentLengthLong();
                try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        done += count;
                        if (total > 0) {
                            // Progress is posted after every read as a fraction of total: 4096 of
                            // 16384 bytes gives 0.25.
                            runOnUiThread(new UpdateProgressRunnable(view, (float) done / total));
                        }
                    }
                } finally {
                    // The connection is released whether the copy ends normally or by an
                    // exception, after try-with-resources has closed both streams.
                    connection.disconnect();
                }
                // renameTo reports failure by returning false, so it is turned into an IOException
                // to take the same cleanup path.
                if (!part.renameTo(file)) {
                    throw new IOException("Cannot save " + file);
                }
                runOnUiThread(() -> onComplete.invoke());
            } catch (IOException e) {
                part.delete();
                runOnUiThread(new DelayedActionTask(view, 0));
            }
        }).start();
    }

    // The download card shows its own progress once the download starts.
    public void showDownloadProgress() {
        hideLoading();
    }

    public void dismissRatingDialog() {
        Dialog rating = this.ratingDialog;
        if (rating != null) {
            rating.dismiss();
            this.ratingDialog = null;
        }
    }

    public void shareFile(String path) {
        // The authority must match this package's FileProvider with the .provider suffix, and the
        // path must lie under its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
    }
}
