/*
 * A ViewHolder that builds its own card contents. The full constructor finds the card and takes
 * its first child, or the card itself, as the container. It then appends a full-width view for
 * each part the show flags ask for; the title is always added. bindNews fills each view that
 * exists from a NewsMessage, hides any view whose value is null or blank, and keeps the message in
 * message.
 */
package app.newsfeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevia.loyalty2.R;

import app.news.NewsMessage;
import dates.DateFormatter;

/**
 * A news card of the news list (item_news_classic, item_news_grid_v3): the picture, the title, and
 * the text, date and link as the list's layout state asks. The one-argument form is the "show
 * more" card, which binds no message. root is the card the click listener goes on.
 */
public final class SalesDetailFragment extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView dateView;
    public final TextView linkView;
    public NewsMessage message;

    public SalesDetailFragment(View itemView) {
        super(itemView);
        this.root = itemView;
        // The show-more card has no content views, so bindNews on it only sets message, because
        // every view check skips.
        this.imageView = null;
        this.titleView = null;
        this.descriptionView = null;
        this.dateView = null;
        this.linkView = null;
    }

    public SalesDetailFragment(View itemView, boolean showImage, boolean showDescription, boolean showDate, boolean showLink) {
        super(itemView);
        View card = itemView.findViewById(R.id.cardView);
        // Falls back to the item view when the layout has no cardView.
        this.root = card != null ? card : itemView;
        // Views go into the root's first child when root is a group with children, and into root
        // itself otherwise.
        ViewGroup content = (ViewGroup) (this.root instanceof ViewGroup && ((ViewGroup) this.root).getChildCount() > 0
                ? ((ViewGroup) this.root).getChildAt(0) : this.root);
        this.imageView = showImage ? add(content, new ImageView(itemView.getContext())) : null;
        if (this.imageView != null) {
            this.imageView.setAdjustViewBounds(true);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // addView appends, so the views stack as image, title, description, date, link.
        this.titleView = add(content, new TextView(itemView.getContext()));
        this.descriptionView = showDescription ? add(content, new TextView(itemView.getContext())) : null;
        this.dateView = showDate ? add(content, new TextView(itemView.getContext())) : null;
        this.linkView = showLink ? add(content, new TextView(itemView.getContext())) : null;
    }

    private static <T extends View> T add(ViewGroup parent, T view) {
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bindNews(NewsMessage news) {
        this.message = news;
        if (imageView != null) {
            // The thumbnail is preferred over the media URL. For example, with a null thumbnail
            // and mediaUrl " a.jpg", Glide loads "a.jpg" after the trim.
            String url = news.thumbnailUrl != null ? news.thumbnailUrl : news.mediaUrl;
            if (url == null || url.trim().isEmpty()) {
                // Clearing the drawable keeps a recycled holder from showing the previous item's
                // picture.
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
            } else {
                Glide.with(imageView).load(url.trim()).centerCrop().into(imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        if (titleView != null) {
            setOrHide(titleView, news.title);
        }
        if (descriptionView != null) {
            setOrHide(descriptionView, news.body);
        }
        if (dateView != null) {
            setOrHide(dateView, news.publishDate == null ? null : DateFormatter.format(news.publishDate));
        }
        if (linkView != null) {
            setOrHide(linkView, news.permalink);
        }
    }

    private static void setOrHide(TextView view, String text) {
        if (text == null || text.trim().isEmpty()) {
            // Null, empty or whitespace-only text clears the old text and hides the view, so a
            // recycled card shows no leftover value; any other text is shown trimmed.
            view.setText(null);
            view.setVisibility(View.GONE);
        } else {
            view.setText(text.trim());
            view.setVisibility(View.VISIBLE);
        }
    }
}
