/*
 * Displays one FeedItem taken from the fragment arguments. Its body goes into a text view and,
 * when imageUrl is non-empty, Glide loads the image into the image view.
 */
package loyalty.inbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.fragment.app.FragmentManager;
import base.BaseFragment;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;

import app.inbox.model.FeedItem;

import com.bumptech.glide.util.Preconditions;

/**
 * Shows a single inbox message: its text and an optional image.
 */
public class InboxMessageFragment extends BaseFragment {

    public ImageView imageView;

    public FeedItem message;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        final Bundle args = getArguments();
        // Only missing arguments fail here. The message is read without a check, and onCreateView
        // dereferences it, so the arguments must carry ARG_INBOX_MESSAGE.
        if (args == null) {
            throw new IllegalArgumentException("fragment should be instantiated with valid nonnull " + "InboxMessage");
        }

        this.message = (FeedItem) args.getParcelable("ARG_INBOX_MESSAGE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_inbox_list_notification_message, container, false);

        this.imageView = (ImageView) view.findViewById(R.id.inbox_message_image);

        final TextView messageTextView = (TextView) view.findViewById(R.id.inbox_message_text);

        // message is read here, so onAttach must have run first; the lifecycle calls onAttach
        // before onCreateView.
        messageTextView.setText(message.body);

        final String url = message.imageUrl;
        // A null URL and an empty URL both hide the image.
        if ((url != null) && !url.isEmpty()) {
            this.imageView.setVisibility(View.VISIBLE);

            final RequestManagerRetriever retriever = com.bumptech.glide.Glide.get(getContext()).getRequestManagerRetriever();
            // Throws with this message when the fragment has no context.
            Preconditions.checkNotNull(getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
            final RequestManager requestManager;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // off the main thread the request is bound to the application
                requestManager = retriever.get(getContext().getApplicationContext());
            } else {
                // on the main thread the request follows this fragment's lifecycle
                requestManager = retriever.get(this);
            }
            // Glide loads the image in the background and sets it on the view when it arrives.
            requestManager.load(message.imageUrl).into(this.imageView);
        } else {
            // GONE, unlike INVISIBLE, also frees the image's space in the layout.
            this.imageView.setVisibility(View.GONE);
        }

        return view;
    }
}
