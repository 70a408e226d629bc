package banners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import app.news.NewsLayoutState;
import app.news.NewsMessage;
import callbacks.PageCallback;
import my.com.pritavik.R;

/**
 * Pages of the home banner carousel: one news image per page (thumbnail, else the media image);
 * a tap goes to pageListener.
 */
public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
    public NewsLayoutState layoutState;
    public List items = Collections.emptyList();
    public PageCallback pageListener;

    public BannerAdapter(NewsLayoutState layoutState) {
        this.layoutState = layoutState;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        NewsMessage message = (NewsMessage) items.get(position);
        String imageUrl = message.thumbnailUrl != null && !message.thumbnailUrl.isEmpty() ? message.thumbnailUrl : message.mediaUrl;
        holder.image.setContentDescription(message.title);
        Glide.with(holder.image).load(imageUrl).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            if (pageListener != null) {
                pageListener.onPageClicked(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class BannerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_banner_image);
        }
    }
}
