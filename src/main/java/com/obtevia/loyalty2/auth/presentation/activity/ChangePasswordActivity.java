/*
 * Screen that sets its layout, turns the toolbar's home button into an up arrow, and hosts the
 * change-password fragment in its content container. The home button is handled as back.
 */
package com.obtevia.loyalty2.auth.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import listener.ActivityListener;

import loyalty.auth.ui.EditProfileChangePasswordFragment;

public class ChangePasswordActivity extends BaseActivity implements ActivityListener {
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(loyalty.auth.R.layout.edit_profile_password_activity);

        setupToolbar();
        // The null check keeps onCreate from failing when no action bar is installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, and replacing again would swap in a fresh instance. In that case the begun
        // transaction is simply not committed.
        if (savedState == null) {
            transaction.replace(loyalty.auth.R.id.content, new EditProfileChangePasswordFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow reports android.R.id.home. Handling it as back and returning true stops
        // further handling; other items go to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
