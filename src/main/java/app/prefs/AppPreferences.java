package app.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

/**
 * The app's settings: "Rated" (the rating dialog is not shown again) and "TimeShowRating" (the
 * rating dialog is not shown before this time, in ms).
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VideoMakerApplication.getContext());
}
