/*
 * Binds a list of VideoItem entries into full-page holders, each showing a cover on a white
 * placeholder and a title. Binding starts a ProxyCacheManager preload keyed by the item's URL and
 * position. Each holder records its bound position, and detaching uses that position to find the
 * item and cancel its preload by URL.
 */
package com.garrilix.show.video.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.XVideoView;

import java.util.List;

import unnamed.ProxyCacheManager;
import unnamed.VideoItem;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.ViewHolder> {
    private List<VideoItem> items;

    public VideoPlayAdapter(List<VideoItem> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public XVideoView videoView;
        public TextView titleView;
        public ImageView thumbView;
        /**
         * Written at bind time and read back on detach to find the item to cancel.
         */
        public int position;
        public FrameLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.tiktok_View);
            // Title and cover are both looked up inside the video view, not the item view.
            titleView = videoView.findViewById(R.id.tv_title);
            thumbView = videoView.findViewById(R.id.iv_thumb);
            container = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Looks the item up by the recorded position, so the list must still hold an entry at that
        // index when the holder detaches.
        final VideoItem item = items.get(holder.position);
        ProxyCacheManager.getInstance(holder.itemView.getContext())
                .cancel(item.url);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Context context = holder.itemView.getContext();
        final VideoItem item = items.get(position);
        // The same URL is later passed to cancel when the holder detaches.
        ProxyCacheManager.getInstance(context)
                .preload(item.url, position);
        Glide.with(context)
                .load(item.coverUrl)
                .placeholder(android.R.color.white)
                .into(holder.thumbView);
        holder.titleView.setText(item.title);
        // Recorded at each bind, so a recycled holder always points at its current item.
        holder.position = position;
    }
}
