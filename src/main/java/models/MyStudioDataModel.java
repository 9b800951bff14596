package models;

/**
 * One video of the app's output folder as My Studio lists it; checked marks it for deletion.
 */
public final class MyStudioDataModel {
    private final String filePath;
    private boolean checked;

    public MyStudioDataModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
