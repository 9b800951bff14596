/*
 * Presents a full-size linear layout where stickers are picked from nine collections shown in a
 * four-column grid. Each collection is a hardcoded list of string keys. The constructor inflates
 * the layout, attaches an EffectAdapter whose selection handler forwards to the current Callback,
 * loads collection 1 and wires the nine collection image views to listener objects. The static
 * showStickerCollection methods swap the adapter's items for a freshly built list, and
 * findCachedView memoises view lookups by id.
 */
package app.textedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.adapters.EffectAdapter;
import app.editor.BaseToolsEditActivity;
import app.editor.ClickRouter;
import app.editor.CollectionClickListener6;
import app.editor.NavigationClickListener;
import app.editor.SwitchClickListener;
import app.editor.ToolbarClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class StickerChooserView extends LinearLayout {
    /**
     * This stays null until setCallback is called; while it is null, selections reach
     * StickerSelectHandler and are dropped.
     */
    public StickerChooserView.Callback callback;
    /**
     * The handler holds this view and reads the callback at selection time. Setting or replacing
     * the callback later therefore takes effect without rebuilding the adapter.
     */
    public final EffectAdapter adapter = new EffectAdapter(new StickerSelectHandler(this));
    /**
     * Maps an Integer id to the View found for it in findCachedView; only successful lookups are
     * stored.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Order matters: the layout must be inflated before findCachedView can find the grid and the
     * buttons. A failed lookup returns null, so the casts and calls that follow would then throw a
     * NullPointerException.
     */
    public StickerChooserView(BaseToolsEditActivity context) {
        super(context);
        // A value of -1 in both directions is MATCH_PARENT, so the chooser fills its parent.
        this.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // The inflated children are attached directly to this layout, which is why findViewById on
        // this view can find them.
        inflate(this.getContext(), R.layout.layout_choose_sticker, this);
        ((RecyclerView)this.findCachedView(R.id.stickerListView)).setAdapter(this.adapter);
        ((RecyclerView)this.findCachedView(R.id.stickerListView)).setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        // Collection 1 is shown at start. Each of the nine click listeners set after this is built
        // from this chooser and a small int argument.
        this.adapter.setItems(this.getStickerCollection1());
        ((ImageView)this.findCachedView(R.id.collectionView1)).setOnClickListener(new ToolClickListener(this, 1));
        ((ImageView)this.findCachedView(R.id.collectionView2)).setOnClickListener(new ToolbarClickListener(this, 2));
        ((ImageView)this.findCachedView(R.id.collectionView3)).setOnClickListener(new CollectionClickListener3(this, 1));
        ((ImageView)this.findCachedView(R.id.collectionView4)).setOnClickListener(new ClickRouter(this, 3));
        ((ImageView)this.findCachedView(R.id.collectionView5)).setOnClickListener(new NavigationClickListener(this, 2));
        ((ImageView)this.findCachedView(R.id.collectionView6)).setOnClickListener(new CollectionClickListener6(this, 2));
        ((ImageView)this.findCachedView(R.id.collectionView7)).setOnClickListener(new CollectionClickListener7(this, 1));
        ((ImageView)this.findCachedView(R.id.collectionView8)).setOnClickListener(new CollectionClickListener8(this, 1));
        ((ImageView)this.findCachedView(R.id.collectionView9)).setOnClickListener(new SwitchClickListener(this, 2));
    }

    /**
     * Builds a new list of 9 entries on every call, so each adapter update gets its own list
     * instance.
     */
    private final ArrayList<String> getStickerCollection1() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165528");
        itemList.add("2131165529");
        itemList.add("2131165530");
        itemList.add("2131165531");
        itemList.add("2131165532");
        itemList.add("2131165533");
        itemList.add("2131165534");
        itemList.add("2131165535");
        itemList.add("2131165536");
        return itemList;
    }

    /**
     * Holds 24 entries. As in the other collections, the entries are not in ascending order, and
     * this list order is exactly what is handed to the adapter.
     */
    private final ArrayList<String> getStickerCollection5() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165546");
        itemList.add("2131165557");
        itemList.add("2131165563");
        itemList.add("2131165564");
        itemList.add("2131165565");
        itemList.add("2131165566");
        itemList.add("2131165567");
        itemList.add("2131165568");
        itemList.add("2131165569");
        itemList.add("2131165547");
        itemList.add("2131165548");
        itemList.add("2131165549");
        itemList.add("2131165550");
        itemList.add("2131165551");
        itemList.add("2131165552");
        itemList.add("2131165553");
        itemList.add("2131165554");
        itemList.add("2131165555");
        itemList.add("2131165556");
        itemList.add("2131165558");
        itemList.add("2131165559");
        itemList.add("2131165560");
        itemList.add("2131165561");
        itemList.add("2131165562");
        return itemList;
    }

    /**
     * Holds 20 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection3() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165581");
        itemList.add("2131165592");
        itemList.add("2131165594");
        itemList.add("2131165595");
        itemList.add("2131165596");
        itemList.add("2131165597");
        itemList.add("2131165598");
        itemList.add("2131165599");
        itemList.add("2131165600");
        itemList.add("2131165582");
        itemList.add("2131165583");
        itemList.add("2131165584");
        itemList.add("2131165585");
        itemList.add("2131165586");
        itemList.add("2131165587");
        itemList.add("2131165588");
        itemList.add("2131165589");
        itemList.add("2131165590");
        itemList.add("2131165591");
        itemList.add("2131165593");
        return itemList;
    }

    /**
     * Holds 21 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection2() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165507");
        itemList.add("2131165518");
        itemList.add("2131165521");
        itemList.add("2131165522");
        itemList.add("2131165523");
        itemList.add("2131165524");
        itemList.add("2131165525");
        itemList.add("2131165526");
        itemList.add("2131165527");
        itemList.add("2131165508");
        itemList.add("2131165509");
        itemList.add("2131165510");
        itemList.add("2131165511");
        itemList.add("2131165512");
        itemList.add("2131165513");
        itemList.add("2131165514");
        itemList.add("2131165515");
        itemList.add("2131165516");
        itemList.add("2131165517");
        itemList.add("2131165519");
        itemList.add("2131165520");
        return itemList;
    }

    /**
     * Holds 9 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection4() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165608");
        itemList.add("2131165612");
        itemList.add("2131165613");
        itemList.add("2131165614");
        itemList.add("2131165615");
        itemList.add("2131165616");
        itemList.add("2131165617");
        itemList.add("2131165618");
        itemList.add("2131165619");
        return itemList;
    }

    /**
     * Holds 25 entries, the largest collection here, and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection6() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165621");
        itemList.add("2131165632");
        itemList.add("2131165639");
        itemList.add("2131165640");
        itemList.add("2131165641");
        itemList.add("2131165642");
        itemList.add("2131165643");
        itemList.add("2131165644");
        itemList.add("2131165645");
        itemList.add("2131165622");
        itemList.add("2131165623");
        itemList.add("2131165624");
        itemList.add("2131165625");
        itemList.add("2131165626");
        itemList.add("2131165627");
        itemList.add("2131165628");
        itemList.add("2131165629");
        itemList.add("2131165630");
        itemList.add("2131165631");
        itemList.add("2131165633");
        itemList.add("2131165634");
        itemList.add("2131165635");
        itemList.add("2131165636");
        itemList.add("2131165637");
        itemList.add("2131165638");
        return itemList;
    }

    /**
     * Holds 21 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection7() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165647");
        itemList.add("2131165658");
        itemList.add("2131165661");
        itemList.add("2131165662");
        itemList.add("2131165663");
        itemList.add("2131165664");
        itemList.add("2131165665");
        itemList.add("2131165666");
        itemList.add("2131165667");
        itemList.add("2131165648");
        itemList.add("2131165649");
        itemList.add("2131165650");
        itemList.add("2131165651");
        itemList.add("2131165652");
        itemList.add("2131165653");
        itemList.add("2131165654");
        itemList.add("2131165655");
        itemList.add("2131165656");
        itemList.add("2131165657");
        itemList.add("2131165659");
        itemList.add("2131165660");
        return itemList;
    }

    /**
     * Holds 14 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection8() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165683");
        itemList.add("2131165689");
        itemList.add("2131165690");
        itemList.add("2131165691");
        itemList.add("2131165692");
        itemList.add("2131165693");
        itemList.add("2131165694");
        itemList.add("2131165695");
        itemList.add("2131165696");
        itemList.add("2131165684");
        itemList.add("2131165685");
        itemList.add("2131165686");
        itemList.add("2131165687");
        itemList.add("2131165688");
        return itemList;
    }

    /**
     * Holds 16 entries and is newly allocated on each call.
     */
    private final ArrayList<String> getStickerCollection9() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("2131165713");
        itemList.add("2131165721");
        itemList.add("2131165722");
        itemList.add("2131165723");
        itemList.add("2131165724");
        itemList.add("2131165725");
        itemList.add("2131165726");
        itemList.add("2131165727");
        itemList.add("2131165728");
        itemList.add("2131165714");
        itemList.add("2131165715");
        itemList.add("2131165716");
        itemList.add("2131165717");
        itemList.add("2131165718");
        itemList.add("2131165719");
        itemList.add("2131165720");
        return itemList;
    }

    /**
     * StickerSelectHandler reads this on every selection, not once at setup.
     */
    public final StickerChooserView.Callback getCallback() {
        return this.callback;
    }

    /**
     * Passing null stops selections from being reported. Only one callback is held, so a second
     * call replaces the first.
     */
    public final void setCallback(StickerChooserView.Callback callback) {
        this.callback = callback;
    }

    /**
     * The static helpers take the chooser explicitly and throw if it is null. This one replaces
     * the grid's items with collection 4.
     */
    public static void showStickerCollection4(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection4());
    }

    /**
     * Replaces the grid's items with collection 9; a null chooser throws before anything changes.
     */
    public static void showStickerCollection9(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection9());
    }

    /**
     * Replaces the grid's items with collection 5; a null chooser throws before anything changes.
     */
    public static void showStickerCollection5(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection5());
    }

    /**
     * Replaces the grid's items with collection 7; a null chooser throws before anything changes.
     */
    public static void showStickerCollection7(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection7());
    }

    /**
     * Replaces the grid's items with collection 3; a null chooser throws before anything changes.
     */
    public static void showStickerCollection3(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection3());
    }

    /**
     * Replaces the grid's items with collection 6; a null chooser throws before anything changes.
     */
    public static void showStickerCollection6(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection6());
    }

    /**
     * Replaces the grid's items with collection 8; a null chooser throws before anything changes.
     */
    public static void showStickerCollection8(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection8());
    }

    /**
     * Restores collection 1, the same list the constructor shows at start; a null chooser throws.
     */
    public static void showStickerCollection1(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection1());
    }

    /**
     * Replaces the grid's items with collection 2; a null chooser throws before anything changes.
     */
    public static void showStickerCollection2(StickerChooserView chooser) {
        Intrinsics.checkNotNullParameter(chooser, "this$0");
        chooser.adapter.setItems(chooser.getStickerCollection2());
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById, storing a found view so
     * later calls skip the search. A view that is not found returns null and is not cached, so
     * each later call for that id searches again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Receives the string that StickerSelectHandler gets from the adapter, and is called only
     * while it is set on the chooser.
     */
    public interface Callback {
        void onStickerSelected(String sticker);
    }
}
