/*
 * Shows home-banner news messages as carousel pages in a RecyclerView: each page inflates
 * item_home_banner into a SalesHistoryFragment holder, Glide loads the message image, and a tap
 * reaches pageListener through a ClickHandler of kind 2.
 */
package banners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import app.news.NewsLayoutState;
import app.news.NewsMessage;
import callbacks.PageCallback;
import inbox.ClickHandler;
import my.com.pritavik.R;
import saleshistory.SalesHistoryFragment;

/**
 * Pages of the home banner carousel: one news image per page (thumbnail, else the media image);
 * a tap goes to pageListener (ClickHandler kind 2).
 */
public final class BannerAdapter extends RecyclerView.Adapter<SalesHistoryFragment> {
    public NewsLayoutState layoutState;
    /**
     * Starts empty so counting works before data is set; each element must be a NewsMessage,
     * because binding casts it.
     */
    public List items = Collections.emptyList();
    public PageCallback pageListener;

    public BannerAdapter(NewsLayoutState layoutState) {
        this.layoutState = layoutState;
    }

    @NonNull
    @Override
    public SalesHistoryFragment onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalesHistoryFragment(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalesHistoryFragment holder, int position) {
        NewsMessage message = (NewsMessage) items.get(position);
        // A null or empty thumbnailUrl falls back to mediaUrl.
        String imageUrl = message.thumbnailUrl != null && !message.thumbnailUrl.isEmpty() ? message.thumbnailUrl : message.mediaUrl;
        holder.image.setContentDescription(message.title);
        Glide.with(holder.image).load(imageUrl).centerCrop().into(holder.image);
        holder.message = message;
        // Without a pageListener the click listener is cleared, so a recycled page does not keep
        // one from an earlier bind.
        holder.itemView.setOnClickListener(pageListener != null ? new ClickHandler(holder, 2, pageListener) : null);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
