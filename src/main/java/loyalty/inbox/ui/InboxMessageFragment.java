package loyalty.inbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.u_2;

import androidx.fragment.app.FragmentManager;
import base.BaseFragment;

import com.bumptech.glide.n_2;

import manager.RequestManagerRetriever;

import model.FeedItem;

import util.Preconditions;

/**
 * Shows a single inbox message: its text and an optional image.
 */
public class InboxMessageFragment extends BaseFragment {

    public ImageView imageView;

    public FeedItem message;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        final Bundle args = this.mArguments;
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

        messageTextView.setText(message.text);

        final String url = message.imageUrl;
        if ((url != null) && !url.isEmpty()) {
            this.imageView.setVisibility(View.VISIBLE);

            final RequestManagerRetriever retriever = com.bumptech.glide.b_2.b(getContext());
            Preconditions.checkNotNull("You cannot start a load on a fragment before it is attached or after it is destroyed", getContext());
            final n_2 requestManager;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // off the main thread the request is bound to the application
                requestManager = retriever.get(getContext().getApplicationContext());
            } else {
                if (getActivity() != null) {
                    retriever.frameWaiter.register(getActivity());
                }
                final FragmentManager childFragmentManager = getChildFragmentManager();
                final Context context = getContext();
                final com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.a(context.getApplicationContext());
                final u_2 lifecycle = this.mLifecycleRegistry;
                final boolean visible = isAdded() && !isHidden() && mView != null
                        && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
                requestManager = retriever.lifecycleRetriever.getOrCreate(context, glide, lifecycle, childFragmentManager, visible);
            }
            requestManager.n(message.imageUrl).C(this.imageView);
        } else {
            this.imageView.setVisibility(View.GONE);
        }

        return view;
    }
}
