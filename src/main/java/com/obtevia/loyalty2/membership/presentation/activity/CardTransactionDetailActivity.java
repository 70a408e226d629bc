/*
 * Shows the details of one card transaction handed over in the intent: it binds the text views and
 * status chip, copies the transaction's status, title, reference, type and remark into them, and
 * rewrites its date from a UTC timestamp into a local day-month-year form. The toolbar's Up button
 * acts as Back.
 */
package com.obtevia.loyalty2.membership.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.obtevia.loyalty2.R;

import androidx.appcompat.app.AppCompatActivity;
import membership.MemberCardTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CardTransactionDetailActivity extends AppCompatActivity {

    /** Read by the history list before it opens this screen, which loads this class first. */
    public static final int DEFAULT_VALUE = 0;

    public Chip statusChip;

    public TextView titleView;

    public TextView dateView;

    public TextView referenceView;

    public TextView typeView;

    public TextView remarkView;

    public MemberCardTransaction transaction;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_transaction_detail);

        if(getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Details");
        }

        titleView = findViewById(R.id.txt_title);

        statusChip = findViewById(R.id.chipStatus);

        dateView = findViewById(R.id.txt_date);

        referenceView = findViewById(R.id.txt_reference);

        typeView = findViewById(R.id.txt_type);

        remarkView = findViewById(R.id.txt_remark);

        // The caller must put the transaction under this key; every field shown below is read from
        // it.
        transaction = getIntent().getParcelableExtra("extra.membercardtransaction");

        // The trailing Z is matched as literal text, not read as a zone, so the parser's time
        // zone is set to UTC explicitly. Milliseconds are required.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Output is day-month-year, two spaces, then a 12-hour time with an AM/PM marker; with no
        // zone set it formats in the device's default zone, so the UTC instant is shown as local
        // time.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy  hh:mm aaa");

        Date fmtDate = null;

        try {

            // A parse failure is only logged, so fmtDate stays null and the other fields are still
            // filled in below.
            fmtDate = df.parse(transaction.date);

        } catch (ParseException e) {

            e.printStackTrace();
        }

        statusChip.setText(transaction.status);
        titleView.setText(transaction.title);
        referenceView.setText(transaction.reference);
        typeView.setText(transaction.type);
        remarkView.setText(transaction.remark);

        // An unparseable date leaves the date view empty
        if(fmtDate != null) {

            dateView.setText(""+formatter.format(fmtDate));
        }
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case android.R.id.home:

                this.onBackPressed();

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }
}
