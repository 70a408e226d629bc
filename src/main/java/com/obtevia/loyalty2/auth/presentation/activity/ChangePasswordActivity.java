package com.obtevia.loyalty2.auth.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import app.main.I_2;
import app.main.a_2;

import listener.ActivityListener;

import loyalty.auth.ui.EditProfileChangePasswordFragment;

/**
 * Screen hosting the password-change fragment in the content container of its layout.
 */
public class ChangePasswordActivity extends BaseActivity implements ActivityListener {
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(loyalty.auth.R.layout.edit_profile_password_activity);

        setupToolbar();
        if (A() != null) {
            A().H(true);
        }

        // A new fragment is placed into R.id.content, replacing whatever that container holds.
        I_2 fragmentManager = D();
        a_2 transaction = new a_2(fragmentManager);
        transaction.j(loyalty.auth.R.id.content, new EditProfileChangePasswordFragment(), null);
        transaction.e(false);
    }

    /**
     * The home item acts as back and returns true to consume the event. Other items go to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
