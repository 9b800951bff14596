package app.effect;

/**
 * The per-clip colour effects of the video slideshow editor. The preview of each one is the asset
 * effect-preview/<name>.jpg.
 */
public enum EffectType {
    NONE,
    GRAYSCALE,
    SEPIA,
    INVERT
}
