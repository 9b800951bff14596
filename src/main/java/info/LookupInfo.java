package info;

import lookup.LookupType;

/** A colour filter and the name shown for it. */
public final class LookupInfo {
    public final LookupType lookupType;
    public final String name;

    public LookupInfo(LookupType lookupType, String name) {
        this.lookupType = lookupType;
        this.name = name;
    }
}
