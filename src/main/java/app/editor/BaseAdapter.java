package app.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The list adapter every screen's list extends. The view type of a row is its layout id, taken from
 * getItemLayout(position); onCreateViewHolder inflates it into a RatingViewHolder.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> mItemList = new ArrayList<>();
    public T selectedItem;

    public ArrayList<T> getItems() {
        return this.mItemList;
    }

    public int getItemLayout(int position) {
        return 0;
    }

    public void setItems(ArrayList<T> list) {
        this.mItemList.clear();
        this.mItemList.addAll(list);
        notifyDataChanged();
    }

    /**
     * The same for a collection of a narrower type, e.g. EffectAdapter's sticker id strings.
     */
    public void setItems(Collection<? extends T> list) {
        this.mItemList.clear();
        this.mItemList.addAll(list);
        notifyDataChanged();
    }

    public void add(T item) {
        this.mItemList.add(item);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayout(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RatingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.mItemList.size();
    }
}
