package app.slides;

import java.util.ArrayList;

import lookup.LookupType;

/**
 * The photo slideshow being edited: its image paths (items), the filter of each, and its timing.
 * refresh() rebuilds the slides after items changed.
 */
public final class ImageSlideDataContainer {
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<SlideData> slideDataList = new ArrayList<>();
    public int slideDuration = 3000;
    public int transitionDuration = 1000;
    public String lutName = LookupType.ORIGINAL.name();

    public synchronized void refresh() {
        slideDataList.clear();
        for (int i = 0; i < items.size(); i++) {
            slideDataList.add(new SlideData(items.get(i), items.get(i), i, lutName));
        }
    }

    /** The filter of every slide. */
    public void setLookupType(LookupType type) {
        lutName = type.name();
        for (SlideData slide : slideDataList) {
            slide.lutName = lutName;
        }
    }

    /** Each slide shows for slideDuration ms, then takes transitionDuration ms into the next (ms). */
    public int getTotalDuration() {
        return items.size() * (slideDuration + transitionDuration);
    }
}
