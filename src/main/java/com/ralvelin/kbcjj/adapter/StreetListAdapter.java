/*
 * Shows a list that setData replaces or addData extends, redrawing all rows either way. Because
 * setData keeps the caller's list rather than copying it, addData appends into that same list
 * object. Each bound row captures its spot, so a tap passes the spot shown at bind time to the
 * listener fixed in the constructor.
 */
package com.ralvelin.kbcjj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.List;

/** Scenic spots (street view, VR and hometown lists): cover, title and a VIP mark; a tap goes to the listener. */
public class StreetListAdapter extends RecyclerView.Adapter<StreetListAdapter.Holder> {
    public interface StreetItemClickListener {
        void onItemClick(ScenicSpot spot);
    }

    private final StreetItemClickListener listener;
    /**
     * Starts empty so addData works before any setData.
     */
    private List<ScenicSpot> data = new ArrayList<>();

    public StreetListAdapter(StreetItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the spots; null empties the list. */
    public void setData(List<ScenicSpot> spots) {
        data = spots == null ? new ArrayList<>() : spots;
        notifyDataSetChanged();
    }

    /** The adapter's own list, which callers may add to before setting it again. */
    public List<ScenicSpot> getData() {
        return data;
    }

    public void addData(List<ScenicSpot> spots) {
        // Appends to the current list object itself; passing null throws NullPointerException from
        // addAll.
        data.addAll(spots);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenic_spot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScenicSpot spot = data.get(position);
        holder.title.setText(spot.getTitle());
        // GONE rather than INVISIBLE, so a non-VIP row leaves no gap for the mark.
        holder.vip.setVisibility(spot.isVip() ? View.VISIBLE : View.GONE);
        // The same icon stands in while loading and when loading fails; Glide.with the view ties
        // the request to that view's lifecycle.
        Glide.with(holder.cover).load(spot.getCover()).placeholder(R.drawable.panorama_icon)
                .error(R.drawable.panorama_icon).into(holder.cover);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(spot));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final View vip;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivCover);
            title = itemView.findViewById(R.id.tvTitle);
            vip = itemView.findViewById(R.id.tvVip);
        }
    }
}
