package picker;

/** An image of the device's gallery: its MediaStore id and its path. */
public final class PickedImage {
    public final long id;
    public final String path;

    public PickedImage(long id, String path) {
        this.id = id;
        this.path = path;
    }
}
