/*
 * Calls capturePhoto on the AutomaticImageUpload given to the constructor each time the attached
 * view is clicked.
 */
package com.jalnotor.secureauto;

import android.view.View;

class AutomaticUploadClickListener implements android.view.View.OnClickListener {
    final AutomaticImageUpload upload;

    AutomaticUploadClickListener(AutomaticImageUpload automaticimageupload) {
        upload = automaticimageupload;
    }

    public void onClick(View view) {
        upload.capturePhoto();

    }

}
