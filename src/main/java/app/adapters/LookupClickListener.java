/*
 * Row click for LookupAdapter. It reports the row's lookup type to onSelected first, and only then
 * stores the position and redraws, so the callback runs while the old outline is still shown.
 */
package app.adapters;

import android.view.View;

import model.LookupItem;

public final class LookupClickListener implements View.OnClickListener {
    public final LookupAdapter owner;
    public final LookupItem item;
    public final int position;

    public LookupClickListener(LookupAdapter owner, LookupItem item, int position) {
        super();
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        owner.onSelected.invoke(item.getLookupType());
        owner.selectedPosition = position;
        owner.notifyDataChanged();
    }
}
