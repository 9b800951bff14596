/*
 * LiveData observer that shows each error string it receives as a long toast in the fragment's
 * current context.
 */
package mediafolder;

import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Shows a loading error of the picker.
 */
public final class ErrorObserver implements Observer<String> {
    public final MediaFolderFragment fragment;

    public ErrorObserver(MediaFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String message) {
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
