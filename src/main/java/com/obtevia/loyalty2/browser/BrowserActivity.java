/*
 * Shows a web page inside the app, opened from an Intent that carries a URL, optional request
 * headers and a BrowserState. The BrowserState sets the toolbar, progress bar, JavaScript, DOM
 * storage, home-button and location behaviour. onCreate reads these extras, falls back to a
 * default state, wires the WebView to BrowserWebViewClient and BrowserChromeClient, and loads the
 * page. A location permission result is passed on to the geolocation request held in
 * pendingGeolocation.
 */
package com.obtevia.loyalty2.browser;

import errors.AuthException;

import base.BaseActivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.obtevia.loyalty2.R;

import app.browser.BrowserChromeClient;
import app.browser.BrowserState;
import app.browser.BrowserWebViewClient;
import app.ui.validation.DialogClickHandler;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import config.RemoteConfig;

import pairs.ObjectPair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BrowserActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set in onCreate from the cfg extra or a default. The home-button and permission handlers
     * read it and rely on onCreate having set it.
     */
    public BrowserState config;

    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Holds the requesting origin in first and its GeolocationPermissions.Callback in second, as
     * the casts in onRequestPermissionsResult require.
     */
    public ObjectPair pendingGeolocation;

    @Override
    public final void onBackPressed() {
        // Back first walks the page history, so the screen closes only once the WebView has
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // A launch without extras names no page, so setup stops with an exception.
            throw new AuthException("Unsupported invocation", null);
        }

        final String url = extras.getString("url");
        RemoteConfig.log("BrowserActivity", "onCreate - url: " + url);

        final HashMap headers = (HashMap) extras.getSerializable("hd");
        config = (BrowserState) extras.getParcelable("cfg");
        // A missing or whitespace-only URL closes the screen. The return stops setup before any
        // view is inflated.
        if (url == null || url.trim().isEmpty()) {
            this.finish();
            return;
        } else if (config == null) {
            // Used when no cfg extra is given: toolbar, progress bar, JavaScript and DOM storage
            // are on, and the home button closes the screen. Location is also allowed whatever the
            // permission result.
            final BrowserState t = new BrowserState();
            t.enabled = true;
            t.visible = true;
            t.loaded = true;
            t.pending = true;
            t.secure = false;
            t.locked = true;
            t.active = true;
            t.value = null;
            config = t;
        }

        // Enable debugging on WebView when debugging is enabled
        WebView.setWebContentsDebuggingEnabled(RemoteConfig.debugEnabled);

        setContentView(R.layout.activity_browser_);
        setupToolbar();

        final boolean visible = config.visible;
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(config.url);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null value keeps the default up indicator.
            if (config.value != null) {
                getSupportActionBar().setHomeAsUpIndicator(config.value);
            }
        }

        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setMax(100);
        progressBar.setVisibility(config.enabled ? View.VISIBLE : View.GONE);

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(config.loaded);
        webView.getSettings().setDomStorageEnabled(config.pending);
        // Headers are sent only when the map is non-empty; otherwise the plain loadUrl overload is
        // used.
        if (headers != null && headers.size() != 0) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When active is set, home closes the screen outright; otherwise it behaves like back
            // and walks the page history first.
            if (config.active) {
                finish();
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final List<String> items = Arrays.asList(permissions);
        switch (requestCode) {
            // Only request code 1 is handled; other codes do nothing beyond the superclass call.
            case 1:
                // The results array runs parallel to the permissions array, so this index selects
                // the fine-location grant result.
                final int index = items.indexOf("android.permission.ACCESS_FINE_LOCATION");
                if (index < 0) {
                    return;
                }

                final boolean granted = PackageManager.PERMISSION_GRANTED == grantResults[index];
                final ObjectPair request = pendingGeolocation;
                // The stored callback gets allow when the permission was granted or config.locked
                // is set, with retain false so the choice is not remembered.
                if (request != null) {
                    ((GeolocationPermissions.Callback) request.second).invoke((String) request.first,
                            config.locked || granted, false);
                }

                // Only a denial goes on to the dialog, which offers a way to the settings screen.
                if (granted) {
                    return;
                }

                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.location_setting_request_title)
                        .setMessage(R.string.location_setting_request_body)
                        .setPositiveButton(R.string.goto_settings, new DialogClickHandler(11, this))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
        }
    }
}
