/*
 * Shows one news message in a scrolling detail view. onCreate reads the arguments, insists on a
 * NewsItemState with a source, and builds a ScreenPresenter over the repository for that source
 * and optional section tag. onViewCreated binds the views and calls loadContent, which asks the
 * presenter for a message by id or by group id and page, or shows an error. showNews stores the
 * message, which ActionClickListener reads on link clicks, fills every view and logs a telemetry
 * event. The presenter is disposed in onDestroy.
 */
package news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

import java.util.HashMap;

import config.RemoteConfig;
import dates.DateFormatter;
import app.news.NewsItemState;
import app.news.NewsMessage;
import app.news.NewsRepositoryFactory;
import app.dispatch.ScreenPresenter;
import androidx.core.text.HtmlCompat;

public class NewsContentFragment extends Fragment {

    public ScreenPresenter presenter;
    public NewsItemState contentConfig;
    public String messageId;
    /**
     * Both group fields default to -1, and loadContent uses them only when each is above zero.
     */
    public long groupMessageId = -1;
    public long contentPage = -1;

    public ScrollView scrollView;
    public ContentLoadingProgressBar progressBar;
    public NewsMessage message;
    public TextView titleView, dateView, bodyView, linkView;
    public AspectRatioImageView thumbnailView;
    public AlertView alertView;

    public NewsContentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle s = getArguments();
        if (s != null) {
            messageId = s.getString("ARGS_MESSAGE_ID");
            // getLong returns -1 when the key is missing, so an absent value matches the field
            // default.
            groupMessageId = s.getLong("ARGS_GROUP_MESSAGE_ID", -1);
            contentPage=s.getLong("ARGS_CONTENT_PAGE",-1);
            contentConfig = s.getParcelable("ARGS_NEWS_CONTENT_CONFIG");
        }

        // Failing here stops the fragment from being created at all, since the presenter below
        // cannot be built without a source.
        if (contentConfig == null) {
            throw new IllegalArgumentException("News Content Fragment should be instantiated with messageContentConfiguration");
        } else if (contentConfig.source == null) {
            throw new IllegalArgumentException("News Content Fragment should be instantiated with news type");
        } else {
            // The section is optional; a missing section passes a null tag to the repository
            // factory.
            presenter = new ScreenPresenter(this, NewsRepositoryFactory.forSource(contentConfig.source, (contentConfig.section == null) ? null : contentConfig.section.tag));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.obtevia.loyalty2.R.layout.news_content_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        alertView = view.findViewById(com.obtevia.loyalty2.R.id.alertView);
        progressBar = view.findViewById(com.obtevia.loyalty2.R.id.progress);
        scrollView = view.findViewById(com.obtevia.loyalty2.R.id.contentContainer);
        thumbnailView = view.findViewById(com.obtevia.loyalty2.R.id.newsThumbnail);
        titleView = view.findViewById(com.obtevia.loyalty2.R.id.newsTitle);
        dateView = view.findViewById(com.obtevia.loyalty2.R.id.newsDate);
        bodyView = view.findViewById(com.obtevia.loyalty2.R.id.newsBody);
        linkView = view.findViewById(com.obtevia.loyalty2.R.id.newsLink);

        // Action code 0 makes a link click open the message link instead of reloading.
        linkView.setOnClickListener(new ActionClickListener(this, 0));

        loadContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    /**
     * A message id takes precedence even when group values are also set. For example, messageId
     * null, groupMessageId 12 and contentPage 0 fails the check because the page is not above
     * zero, so showError runs.
     */
    public void loadContent() {
        if (messageId != null) {
            presenter.loadMessage(messageId);
        } else if (groupMessageId>0 && contentPage>0) {
            presenter.loadGroupMessage(groupMessageId,contentPage);
        } else {
            showError();
        }
    }

    /**
     * Keeps the message in a field so a later link click can read its link value.
     */
    public void showNews(final NewsMessage message) {
        this.message = message;
        NewsItemState config = contentConfig;

        // Send actualTelemetryEvent
        HashMap<String, Object> props=new HashMap<>();
        props.put("loyalty:message:messageAttribute:newsMessage",message);
        // The tag is null when the config has no section.
        props.put("loyalty:message:messageAttribute:newsTag",(config.section==null)?null:config.section.tag);
        RemoteConfig.logEvent("loyalty:message:newsDetail:screen-viewed",props);

        progressBar.hide();
        alertView.hide();
        scrollView.setVisibility(View.VISIBLE);

        int position = config.position;
        // The fixed aspect ratio applies only when position is 0 or 1 and scrollRatio is positive,
        // and position is passed on as the dominant measurement. For example, position 2 or a
        // ratio of 0 disables the aspect ratio and stretches the image with FIT_XY.
        if ((position == 0 || position == 1) && config.scrollRatio > 0) {
            thumbnailView.setDominantMeasurement(position);
            thumbnailView.setAspectRatio(config.scrollRatio);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) thumbnailView.getLayoutParams();
            // Margins are cleared only in aspect-ratio mode.
            marginParams.setMargins(0, 0, 0, 0);
            thumbnailView.setLayoutParams(marginParams);
            thumbnailView.setAspectRatioEnabled(true);

        } else {
            thumbnailView.setAspectRatioEnabled(false);
            thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if(message.permalink != null && !message.permalink.trim().isEmpty()) {
            FragmentActivity hostAct=requireActivity();
            // Setting VISIBLE here undoes a GONE left by an earlier call that had no image.
            Glide.with(hostAct).load(message.permalink.trim()).placeholder((Drawable) RemoteConfig.get(":loyalty:message:newsThumbnailPlaceholder-drawable",null)).into(thumbnailView);
            thumbnailView.setVisibility(View.VISIBLE);
        }else{
            // Without a permalink the view falls back to a configured default drawable; only when
            // none is configured is the image cleared and the view hidden.
            Drawable drawable= (Drawable) RemoteConfig.get(":loyalty:message:newsThumbnailDefault-drawable",null);
            if(drawable!=null) {
                thumbnailView.setImageDrawable(drawable);
            }else{
                thumbnailView.setImageBitmap(null);
                thumbnailView.setVisibility(View.GONE);
            }
        }

        if (message.title != null && !message.title.trim().isEmpty()) {
            titleView.setText(message.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(null);
            titleView.setVisibility(View.GONE);
        }
        // A missing date hides the date view; otherwise DateFormatter produces the shown text.
        if (message.publishDate == null) {
            dateView.setText(null);
            dateView.setVisibility(View.GONE);
        } else {
            dateView.setText(DateFormatter.format(message.publishDate));
        }

        Spanned spanned = null;
        if (message.body != null && !message.body.trim().isEmpty()) {
            // HTML collapses plain newlines, so each one becomes a <br/> inside a justified
            // paragraph. For example, body "a\nb" becomes a paragraph holding "a<br/>b". Flag 0 is
            // the legacy HtmlCompat mode.
            String htmlText = "<p style= \"text-align: justify;\">" + message.body.replace("\n", "<br/>") + "</p>";
            spanned = HtmlCompat.fromHtml(htmlText, 0);
        }
        // spanned stays null for a null or blank body, which hides the body view.
        if (spanned == null) {
            bodyView.setText(null);
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setText(spanned);
            bodyView.setVisibility(View.VISIBLE);
        }

        // The link label uses the same non-blank check as the click handler, so the link is
        // visible only when a click can open something. The label comes from a string resource
        // formatted with the message tag and parsed as HTML.
        if (message.author != null && !message.author.trim().isEmpty()) {
            linkView.setText(Html.fromHtml(getString(R.string.Message_News_readmore,message.tag)));
            linkView.setVisibility(View.VISIBLE);
        } else {
            linkView.setText(null);
            linkView.setVisibility(View.GONE);
        }
    }

    /**
     * Used when loadContent has neither a message id nor valid group values; it replaces the
     * content with a not-found description.
     */
    public void showError() {
        progressBar.hide();
        scrollView.setVisibility(View.GONE);
        alertView.showDescription(getString(R.string.Error_ContentNotFound));
    }
}
