package saleshistory;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsMessage;
import my.com.pritavik.R;

/**
 * One page of the home banner carousel (item_home_banner): the news image, and the news item it
 * shows, which a tap (ClickHandler kind 2) hands to the carousel's listener.
 */
public final class SalesHistoryFragment extends RecyclerView.ViewHolder {
    public final ImageView image;
    public NewsMessage message;

    public SalesHistoryFragment(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.home_banner_image);
    }
}
