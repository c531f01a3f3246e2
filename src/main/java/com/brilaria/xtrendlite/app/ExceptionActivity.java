/*
 * Shows a Throwable's stack trace on a plain scrolling screen: launchWithError renders the trace
 * to text and passes it as the "error" extra, and onCreate reads that extra back into a TextView.
 */
package com.brilaria.xtrendlite.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExceptionActivity extends AppCompatActivity {

    public static void launchWithError(Context content, Throwable error)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The trace is written into memory and decoded with the platform default charset, so the
        // whole multi-line trace travels to the activity as one String.
        error.printStackTrace(new PrintStream(baos));
        String exceptionStr = new String(baos.toByteArray());

        Intent intent = new Intent(content, ExceptionActivity.class);
        intent.putExtra("error", exceptionStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView t = new TextView(this);
        t.setText(getIntent().getStringExtra("error"));
        ScrollView sv = new ScrollView(this);
        sv.addView(t);
        setContentView(sv);
    }
}
