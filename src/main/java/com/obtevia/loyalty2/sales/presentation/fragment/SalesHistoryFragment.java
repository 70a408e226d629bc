/*
 * Lists the member's sales. onCreateView attaches a MultiViewAdapter to the RecyclerView; the
 * adapter calls back into this fragment for access checks and errors. onCreateView then creates a
 * DetailPresenter and starts load. Results come back through showLoading, showItems and showError;
 * showReport does nothing here. A single message view serves as the empty-list note, the error
 * text and the retry button.
 */
package com.obtevia.loyalty2.sales.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DetailPresenter;
import app.sales.ui.SalesHistoryDetailView;
import base.BaseFragment;
import errors.SessionExpiredException;
import inbox.MultiViewAdapter;
import listeners.SalesHistoryCallback;

import com.obtevia.loyalty2.R;

import java.util.List;

import model.Report;

/**
 * The member's sales, newest first, one row each (MultiViewAdapter mode 2); a tapped row opens the
 * sale's detail. A failed load shows its message; a tap on it loads again.
 */
public class SalesHistoryFragment extends BaseFragment implements SalesHistoryCallback, SalesHistoryDetailView {
    public DetailPresenter presenter;
    public MultiViewAdapter adapter;
    public RecyclerView list;
    public ProgressBar progressBar;
    public TextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_history, container, false);
        list = view.findViewById(R.id.sales_history_list);
        progressBar = view.findViewById(R.id.sales_history_progress);
        messageText = view.findViewById(R.id.sales_history_message);
        // A tap on the message retries, whether it shows an error or the empty note.
        messageText.setOnClickListener(v -> load());
        // The adapter gets this fragment as its SalesHistoryCallback, so its rows can call
        // hasAccess and report failures through handleError.
        adapter = new MultiViewAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Must exist before the load call below, which uses it.
        presenter = new DetailPresenter(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dispose();
    }

    public void load() {
        // Without a session no request is made; the expired-session message appears instead.
        if (!hasSession()) {
            showError(new SessionExpiredException());
            return;
        }
        presenter.loadItems(getSession().getUserId());
    }

    @Override
    public boolean hasAccess() {
        return hasSession();
    }

    @Override
    public void handleError(Throwable error) {
        showError(error);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List items) {
        progressBar.setVisibility(View.GONE);
        // The adapter's list is replaced rather than appended to, so a reload shows only the
        // latest result.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        // The message is visible only for an empty result, but its text is set to the empty note
        // either way, which replaces any earlier error text.
        messageText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        messageText.setText(R.string.sales_history_empty);
    }

    @Override
    public void showReport(Report report) {
        // Only the order list is loaded here; the receipt is the detail screen's.
    }

    @Override
    public void showError(Throwable error) {
        // The list is not hidden here, so rows from an earlier load stay on screen together with
        // the error.
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(error.getMessage() + "\n" + getString(R.string.sales_table_retry));
    }
}
