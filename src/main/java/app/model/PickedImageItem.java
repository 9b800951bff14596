package app.model;

/**
 * An entry of the picker's tray; the same file may be picked more than once.
 */
public final class PickedImageItem {
    private final String path;

    public PickedImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
