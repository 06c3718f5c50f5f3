// Stand-in for the PictureSelector library's PictureSelectionModel (library not served for the support
// library): asks the system's picker for images instead of showing its own gallery.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final Activity mActivity;
    private String mType = "image/*";
    private int mMaxSelectNum = 9;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        mType = mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*";
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** The result comes to the activity's onActivityResult; read it with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mType).addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
