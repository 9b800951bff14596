/*
 * Wraps a LookupInfo as a filter-list row; the type and name getters read the wrapped info on
 * every call.
 */
package model;

import info.LookupInfo;
import lookup.LookupType;

/** A row of the filter list. */
public final class LookupItem {
    public final LookupInfo info;

    public LookupItem(LookupInfo info) {
        this.info = info;
    }

    public LookupType getLookupType() {
        return info.lookupType;
    }

    public String getName() {
        return info.name;
    }
}
