/*
 * Lets the user pick a PDF and hands its path back to the caller as the "pdf" extra with
 * RESULT_OK. onCreate builds the list and asks PermissionHelper for storage access. A grant,
 * reported either through the callback or through onRequestPermissionsResult, runs loadPdfFiles
 * via TaskDispatcher. On Android Q and above the system file chooser is opened, and
 * onActivityResult resolves the picked URI to a path. Below Q, MediaStore is queried for paths
 * ending in ".pdf" and tapping a row returns that path. A denial, a cancel or a missing URI
 * finishes the screen without calling setResult.
 */
package com.brilaria.xtrendlite.moudle.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.pick.UriPathUtils;
import com.common.lib.pick.dialog.DialogInfo;
import com.common.lib.pick.dialog.PermissionHelper;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickPdfAct extends BaseActivity {

    private static final String TAG41 = "PickPdfAct";

    private RecyclerView recyclerView;
    private PdfAdapter adapter;

    /**
     * Request code for the system chooser; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_PICK_PDF = 0x3E1;

    /**
     * Given to PermissionHelper and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x65;

    /**
     * Optional DialogInfo read from the "perEntity" extra in onCreate and forwarded to
     * requestStorage; it stays null when the caller passed none.
     */
    private DialogInfo perEntity;

    /**
     * Called through loadPdfsAfterPermission once storage access is granted. On Q and above it
     * only opens the chooser; below Q it scans MediaStore and posts the list to the UI thread with
     * runOnUiThread, because the adapter must be touched there.
     */
    private void loadPdfFiles() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openFileChooser();
        } else {
            List<String> fileList = new ArrayList<>();

            String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
            // SQL LIKE with a leading % matches any DATA path ending in ".pdf", e.g.
            // "/sdcard/Download/a.pdf"; SQLite LIKE ignores ASCII case, so ".PDF" matches too.
            String selection = MediaStore.Files.FileColumns.DATA + " LIKE ?";
            String[] selectionArgs = new String[]{"%.pdf"};

            Cursor cursor = getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            // A null or empty cursor stops the loop at once, leaving an empty list that is still
            // shown.
            while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                // Paths go through the same formatPath call as the chooser branch, so both routes
                // return paths in one format.
                String filePath = StringUtils2.formatPath(cursor.getString(0));
                fileList.add(filePath);
            }
            if (cursor != null) cursor.close();

            this.runOnUiThread(() -> {
                showPdfList(fileList);
            });
        }

    }

    /**
     * Item click handler; o is the path String returned by PdfAdapter.getItem, and paramView and
     * position are not used.
     */
    private void returnPdfResult(Object o, View paramView, int position) {
        Intent intent = new Intent();
        intent.putExtra("pdf", (String) o);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * ACTION_GET_CONTENT limited to MIME type application/pdf; the pick comes back in
     * onActivityResult under REQUEST_CODE_PICK_PDF.
     */
    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");

        // Launching the Intent
        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), REQUEST_CODE_PICK_PDF);
    }


    /**
     * The caller gets the picked path in its own onActivityResult under requestId, as the String
     * extra "pdf". CLEAR_TOP means an instance already in the task is brought forward with the
     * activities above it removed.
     */
    public static void start(Activity mContext, int requestId, DialogInfo per) {
        Intent intent = new Intent(mContext, PickPdfAct.class);
        if (per != null) {
            intent.putExtra("perEntity",per);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(intent,requestId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_PDF) {
            // When a file is picked
            if (resultCode == RESULT_OK) {
                // A result without data or a URI ends the screen with no result set.
                if (data != null && data.getData() != null) {
                    // Resolving the URI can be slow, so a loading view is shown while UriPathUtils
                    // runs on a background thread.
                    showLoadingDelayed();
                    ThreadUtil.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            String path = UriPathUtils.getPath(PickPdfAct.this, data.getData());
                            // Posting to the RecyclerView moves back to the UI thread, where the
                            // loading view can be dismissed and the activity finished.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    PickPdfAct.this.dismissLoading2();
                                    Intent intent = new Intent();
                                    intent.putExtra("pdf", StringUtils2.formatPath(path));
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    });

                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithStatusBarRes(R.layout.act_pick_pdf);
        setTitleText("PDF");

        // Only read when present, so perEntity stays null for callers that used start with a null
        // DialogInfo.
        if (getIntent().hasExtra("perEntity")) {
            perEntity  = (DialogInfo) getIntent().getSerializableExtra("perEntity");
        }

        recyclerView = findViewById(R.id.rv);

        adapter = new PdfAdapter();

        // Rows carry their path as the item object, which returnPdfResult casts back to String.
        adapter.setOnItemClickListener((o, paramView, position) -> {
            returnPdfResult(o, paramView, position);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // callApply does nothing, callFail closes the screen and callSuccess starts the load; a
        // grant may also arrive through onRequestPermissionsResult below.
        PermissionHelper.getInstance().requestStorage(this, REQUEST_CODE_PERMISSION, perEntity, new PermissionHelper.PermissionCallback() {
            @Override
            public void callApply() {

            }

            @Override
            public void callFail() {
                PickPdfAct.this.finish();
            }

            @Override
            public void callSuccess() {
                loadPdfsAfterPermission();
            }
        });


    }

    /**
     * Only grantResults[0] is checked, so the first requested permission decides. Any other
     * request code, or an empty result array, also finishes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPdfsAfterPermission();
        } else {
            finish();
        }
    }

    /**
     * Replaces the whole adapter list; it is called only on the UI thread.
     */
    private void showPdfList(List<String> fileList) {
        adapter.setPdfPaths(fileList);
    }

    /**
     * Shared entry point for both permission-grant paths; the actual work runs through
     * TaskDispatcher.execute2.
     */
    private void loadPdfsAfterPermission() {
        TaskDispatcher.getInstance().execute2(this::loadPdfFiles);
    }

    /**
     * Flat list of PDF paths. paths stays null until setPdfPaths, and getContentItemCount reports
     * 0 until then.
     */
    private static class PdfAdapter extends BaseRecyclerAdapter {

        List<String> paths;

        public void setPdfPaths(List<String> fileList) {
            // Keeps the given list reference and redraws every row.
            this.paths = fileList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            PdfViewHolder baseViewHolder = (PdfViewHolder) viewHolder;

            // Only the last path segment is shown, e.g. "/storage/emulated/0/Download/report.pdf"
            // displays as "report.pdf".
            File file = new File(paths.get(i));
            baseViewHolder.nameView.setText(file.getName());

        }


        @Override
        public int getContentItemCount() {

            if (paths == null) return 0;

            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the full path, not the displayed name, so a click returns the complete path.
            return paths.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new PdfViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_profile_pdf, parent, false));
        }


        /**
         * Holds the single TextView (id tv) from item_profile_pdf that shows the file name.
         */
        class PdfViewHolder extends BaseViewHolder {


            TextView nameView;

            public PdfViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.tv);
            }
        }
    }

}
