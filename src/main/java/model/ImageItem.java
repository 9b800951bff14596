package model;

/** A row of the slide list: an image path and whether it is the selected slide. */
public final class ImageItem {
    private final String path;
    private boolean select;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
