/*
 * Turns an Android layout resource id and an inflated root view into the generated binding class
 * for one of the app's 24 data-bound layouts. A static SparseIntArray first maps the resource id
 * to a small local code from 1 to 24. b then switches on that code, compares the view's tag with
 * the one tag string that layout carries, and constructs the binding. Unknown layout ids yield
 * null rather than an error, while a known layout whose root has a missing or mismatched tag fails
 * with an exception. collectDependencies names one further mapper from the androidx base adapters
 * library.
 */
package apps.maxx.multimedia.photovideomaker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityImageSlideShowBindingImpl;
import databinding.ActivityVideoSlideBindingImpl;
import databinding.ItemAllMyStudioBindingImpl;
import databinding.ItemColorListBindingImpl;
import databinding.ItemFontsListBindingImpl;
import databinding.ItemGsTransitionListBindingImpl;
import databinding.ItemHeaderViewDateBindingImpl;
import databinding.ItemImageListInSlideShowBindingImpl;
import databinding.ItemImagePickedBindingImpl;
import databinding.ItemImageWithTextCountBindingImpl;
import databinding.ItemLookupBindingImpl;
import databinding.ItemMediaAlbumBindingImpl;
import databinding.ItemMediaWithTextCountBindingImpl;
import databinding.ItemMusicListBindingImpl;
import databinding.ItemMyStudioInHomeBindingImpl;
import databinding.ItemRecordedBindingImpl;
import databinding.ItemSlideThemeBindingImpl;
import databinding.ItemStickerAddedBindingImpl;
import databinding.ItemStickerListBindingImpl;
import databinding.ItemTextStickerAddedBindingImpl;
import databinding.ItemThemeInHomeBindingImpl;
import databinding.ItemVideoInJoinerBindingImpl;
import databinding.ItemVideoWithTextCountBindingImpl;
import databinding.LayoutDownloadThemeDialogBindingImpl;

/**
 * Adding a data-bound layout takes three matching edits here: a new code constant, a put in the
 * static block, and a case in b. Without the put, b returns null for that layout. Without the
 * case, b runs the tag check, finds no case in the switch, and also returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and b treats 0 as
     * "not one of these layouts"; a layout given code 0 could never be reached.
     */
    private static final int LAYOUT_ACTIVITYIMAGESLIDESHOW = 1;
    private static final int LAYOUT_ACTIVITYVIDEOSLIDE = 2;
    private static final int LAYOUT_ITEMALLMYSTUDIO = 3;
    private static final int LAYOUT_ITEMCOLORLIST = 4;
    private static final int LAYOUT_ITEMFONTSLIST = 5;
    private static final int LAYOUT_ITEMGSTRANSITIONLIST = 6;
    private static final int LAYOUT_ITEMHEADERVIEWDATE = 7;
    private static final int LAYOUT_ITEMIMAGELISTINSLIDESHOW = 8;
    private static final int LAYOUT_ITEMIMAGEPICKED = 9;
    private static final int LAYOUT_ITEMIMAGEWITHTEXTCOUNT = 10;
    private static final int LAYOUT_ITEMLOOKUP = 11;
    private static final int LAYOUT_ITEMMEDIAALBUM = 12;
    private static final int LAYOUT_ITEMMEDIAWITHTEXTCOUNT = 13;
    private static final int LAYOUT_ITEMMUSICLIST = 14;
    private static final int LAYOUT_ITEMMYSTUDIOINHOME = 15;
    private static final int LAYOUT_ITEMRECORDED = 16;
    private static final int LAYOUT_ITEMSLIDETHEME = 17;
    private static final int LAYOUT_ITEMSTICKERADDED = 18;
    private static final int LAYOUT_ITEMSTICKERLIST = 19;
    private static final int LAYOUT_ITEMTEXTSTICKERADDED = 20;
    private static final int LAYOUT_ITEMTHEMEINHOME = 21;
    private static final int LAYOUT_ITEMVIDEOINJOINER = 22;
    private static final int LAYOUT_ITEMVIDEOWITHTEXTCOUNT = 23;
    /**
     * Each code must stay unique, because two layouts sharing a code would both be routed to the
     * single case that owns it.
     */
    private static final int LAYOUT_LAYOUTDOWNLOADTHEMEDIALOG = 24;
    /**
     * Keys are R.layout resource ids and values are the codes above. 24 is only the initial
     * capacity, since a SparseIntArray grows when more entries are put. It is filled once by the
     * static initializer when the class loads, before b can run.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);
    static {
        // For example, R.layout.activity_image_slide_show maps to code 1, so b called with that id
        // enters the first case of the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_slide_show, LAYOUT_ACTIVITYIMAGESLIDESHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_slide, LAYOUT_ACTIVITYVIDEOSLIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_my_studio, LAYOUT_ITEMALLMYSTUDIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_list, LAYOUT_ITEMCOLORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fonts_list, LAYOUT_ITEMFONTSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gs_transition_list, LAYOUT_ITEMGSTRANSITIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_view_date, LAYOUT_ITEMHEADERVIEWDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_list_in_slide_show, LAYOUT_ITEMIMAGELISTINSLIDESHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_picked, LAYOUT_ITEMIMAGEPICKED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_with_text_count, LAYOUT_ITEMIMAGEWITHTEXTCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lookup, LAYOUT_ITEMLOOKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_album, LAYOUT_ITEMMEDIAALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_with_text_count, LAYOUT_ITEMMEDIAWITHTEXTCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_list, LAYOUT_ITEMMUSICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_studio_in_home, LAYOUT_ITEMMYSTUDIOINHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recorded, LAYOUT_ITEMRECORDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slide_theme, LAYOUT_ITEMSLIDETHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_added, LAYOUT_ITEMSTICKERADDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_list, LAYOUT_ITEMSTICKERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_sticker_added, LAYOUT_ITEMTEXTSTICKERADDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_in_home, LAYOUT_ITEMTHEMEINHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_in_joiner, LAYOUT_ITEMVIDEOINJOINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_with_text_count, LAYOUT_ITEMVIDEOWITHTEXTCOUNT);
        // Each layout id is put once; a second put with the same key would overwrite the earlier
        // code instead of adding an entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_theme_dialog, LAYOUT_LAYOUTDOWNLOADTHEMEDIALOG);
    }

    /**
     * Builds a new one-element list on every call, holding a freshly constructed base adapters
     * mapper; the list capacity of 1 matches that single entry.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The result depends on two checks in order: the layout id must be a key of
     * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must equal the expected "layout/<name>_0"
     * string. Trace: layoutId = R.layout.item_lookup gives code 11, and a tag of
     * "layout/item_lookup_0" returns an ItemLookupBindingImpl. Any other non-null tag throws an
     * IllegalArgumentException naming item_lookup and the tag received.
     */
    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // Any id that the static block never put reads back as 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For code 0 the method goes straight to return null, so unknown layouts pass quietly
        // instead of throwing.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so a view from an unlisted layout is never
            // checked for a tag at all.
            final Object tag = view.getTag();
            // A null tag is rejected before the switch, so it raises this RuntimeException rather
            // than the per-layout IllegalArgumentException below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. Each code from 1 to 24 has a case, and each case either
            // returns or throws, so no case falls through into the next.
            switch(localizedLayoutId) {
                // Code 1. The only accepted tag is the layout name with the _0 suffix.
                case  LAYOUT_ACTIVITYIMAGESLIDESHOW: {
                    // equals is called on the string literal, so a tag of any other type simply
                    // fails the match and reaches the throw instead of causing a
                    // ClassCastException.
                    if ("layout/activity_image_slide_show_0".equals(tag)) {
                        return new ActivityImageSlideShowBindingImpl(view);
                    }
                    // The received tag is joined into the message, so the value that failed shows
                    // in the exception text.
                    throw new IllegalArgumentException("The tag for activity_image_slide_show is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOSLIDE: {
                    if ("layout/activity_video_slide_0".equals(tag)) {
                        return new ActivityVideoSlideBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_slide is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALLMYSTUDIO: {
                    if ("layout/item_all_my_studio_0".equals(tag)) {
                        return new ItemAllMyStudioBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_all_my_studio is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOLORLIST: {
                    if ("layout/item_color_list_0".equals(tag)) {
                        return new ItemColorListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_color_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFONTSLIST: {
                    if ("layout/item_fonts_list_0".equals(tag)) {
                        return new ItemFontsListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_fonts_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGSTRANSITIONLIST: {
                    if ("layout/item_gs_transition_list_0".equals(tag)) {
                        return new ItemGsTransitionListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_gs_transition_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEADERVIEWDATE: {
                    if ("layout/item_header_view_date_0".equals(tag)) {
                        return new ItemHeaderViewDateBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_header_view_date is invalid. Received: " + tag);
                }
                // Code 8 follows the same check as the cases above; only this layout's name
                // changes in the expected tag, the binding class and the error message.
                case  LAYOUT_ITEMIMAGELISTINSLIDESHOW: {
                    if ("layout/item_image_list_in_slide_show_0".equals(tag)) {
                        return new ItemImageListInSlideShowBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_list_in_slide_show is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGEPICKED: {
                    if ("layout/item_image_picked_0".equals(tag)) {
                        return new ItemImagePickedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_picked is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGEWITHTEXTCOUNT: {
                    if ("layout/item_image_with_text_count_0".equals(tag)) {
                        return new ItemImageWithTextCountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_with_text_count is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOOKUP: {
                    if ("layout/item_lookup_0".equals(tag)) {
                        return new ItemLookupBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_lookup is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEDIAALBUM: {
                    if ("layout/item_media_album_0".equals(tag)) {
                        return new ItemMediaAlbumBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_media_album is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEDIAWITHTEXTCOUNT: {
                    if ("layout/item_media_with_text_count_0".equals(tag)) {
                        return new ItemMediaWithTextCountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_media_with_text_count is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMUSICLIST: {
                    if ("layout/item_music_list_0".equals(tag)) {
                        return new ItemMusicListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_music_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYSTUDIOINHOME: {
                    if ("layout/item_my_studio_in_home_0".equals(tag)) {
                        return new ItemMyStudioInHomeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_studio_in_home is invalid. Received: " + tag);
                }
                // Code 16. A view whose tag names a different layout, such as
                // "layout/item_music_list_0", still throws here, because the code comes from
                // layoutId and not from the tag.
                case  LAYOUT_ITEMRECORDED: {
                    if ("layout/item_recorded_0".equals(tag)) {
                        return new ItemRecordedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_recorded is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSLIDETHEME: {
                    if ("layout/item_slide_theme_0".equals(tag)) {
                        return new ItemSlideThemeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_slide_theme is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTICKERADDED: {
                    if ("layout/item_sticker_added_0".equals(tag)) {
                        return new ItemStickerAddedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker_added is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTICKERLIST: {
                    if ("layout/item_sticker_list_0".equals(tag)) {
                        return new ItemStickerListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTEXTSTICKERADDED: {
                    if ("layout/item_text_sticker_added_0".equals(tag)) {
                        return new ItemTextStickerAddedBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_text_sticker_added is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTHEMEINHOME: {
                    if ("layout/item_theme_in_home_0".equals(tag)) {
                        return new ItemThemeInHomeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_theme_in_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIDEOINJOINER: {
                    if ("layout/item_video_in_joiner_0".equals(tag)) {
                        return new ItemVideoInJoinerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_video_in_joiner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIDEOWITHTEXTCOUNT: {
                    if ("layout/item_video_with_text_count_0".equals(tag)) {
                        return new ItemVideoWithTextCountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_video_with_text_count is invalid. Received: " + tag);
                }
                // Code 24 is the last case. Extending the switch means adding a case after it that
                // follows the same tag-then-construct pattern.
                case  LAYOUT_LAYOUTDOWNLOADTHEMEDIALOG: {
                    if ("layout/layout_download_theme_dialog_0".equals(tag)) {
                        return new LayoutDownloadThemeDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_download_theme_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the lookup gave 0, or when a code has no matching case, so callers must
        // handle a null binding for layouts this mapper does not list.
        return null;
    }
}
