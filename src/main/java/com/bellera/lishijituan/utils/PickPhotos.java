/*
 * Keeps an ordered list of bitmaps behind a photo grid that always ends with the add-photo
 * placeholder, so picked photos sit before it. Tapping the last cell opens a ReceiveDialog, and
 * the page then routes the dialog's gallery and camera clicks into onClick, which starts the
 * matching activity for a result. The page must also pass its onActivityResult here. That method
 * decodes the returned image, inserts it at the front of the list and refreshes the adapter. The
 * grid's cap is handed to UpLoadPicAdapter.
 */
package com.bellera.lishijituan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.adapter.UpLoadPicAdapter;
import com.bellera.lishijituan.view.ReceiveDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 申请页的照片格子：点添加格子选择相册或拍照，选中的照片排在添加格子前面，最多max张。
 * 页面把onClick和onActivityResult转给它。
 */
public class PickPhotos {
    /**
     * Request codes that onActivityResult matches to tell which activity produced the image.
     */
    private static final int OPEN_ALBUM_FLAG = 1023;
    private static final int OPEN_CAMERA_FLAG = 1024;

    private final Activity mActivity;
    private final ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    private final UpLoadPicAdapter mAdapter;
    private ReceiveDialog mDialog;
    /**
     * Target file of the last camera launch, read back when its result arrives.
     */
    private File mCameraFile;

    public PickPhotos(final Activity activity, GridView grid, int max) {
        mActivity = activity;
        // The placeholder goes in first and stays the last element, because photos are always
        // inserted at index 0.
        mBitmaps.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.upload));
        mAdapter = new UpLoadPicAdapter(activity, mBitmaps, max);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the placeholder, opens the dialog: with two photos the list
                // has size 3, and position 2 matches.
                if (position + 1 == mBitmaps.size()) {
                    mDialog = new ReceiveDialog(activity, R.style.protocol_dialog);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.show();
                }
            }
        });
    }

    /** 选中的照片（不含添加格子） */
    public Bitmap[] picked() {
        // Drops the trailing placeholder, so a list holding only the placeholder yields an empty
        // array.
        return mBitmaps.subList(0, mBitmaps.size() - 1).toArray(new Bitmap[0]);
    }

    /** 相册、拍照：打开对应的应用 */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_gallery) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            mActivity.startActivityForResult(pick, OPEN_ALBUM_FLAG);
            mDialog.dismiss();
        } else if (v.getId() == R.id.tv_photo) {
            // A time-stamped name in the app's external cache gives each capture its own file.
            mCameraFile = new File(mActivity.getExternalCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            mActivity.startActivityForResult(camera, OPEN_CAMERA_FLAG);
            mDialog.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap picked = null;
        if (requestCode == OPEN_ALBUM_FLAG) {
            try {
                picked = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == OPEN_CAMERA_FLAG) {
            picked = BitmapFactory.decodeFile(mCameraFile.getPath());
        }
        // A non-OK result returned early, and a failed decode leaves picked null, so neither case
        // adds a cell.
        if (picked != null) {
            mBitmaps.add(0, picked);
            mAdapter.UpDataView(mBitmaps);
        }
    }
}
