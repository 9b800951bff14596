package lookup;

/** The colour filters (LUTs) of the photo slideshow; each has assets lut/NAME.jpg and lut-preview/NAME.jpg. */
public enum LookupType {
    ORIGINAL, WARM, COOL, MONO, VINTAGE, VIVID
}
