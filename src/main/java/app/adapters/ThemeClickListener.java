package app.adapters;

import android.view.View;

import app.data.Theme;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a theme of ThemeAdapter (kind 1): hands the theme to the adapter's onThemeSelected.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final Theme theme;
    public final int kind;

    public ThemeClickListener(ThemeAdapter adapter, Theme theme, int kind) {
        this.adapter = adapter;
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Function1 onThemeSelected = this.adapter.getOnThemeSelected();
        if (onThemeSelected != null) {
            onThemeSelected.invoke(this.theme);
        }
    }
}
