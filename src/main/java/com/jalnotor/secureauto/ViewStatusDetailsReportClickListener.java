package com.jalnotor.secureauto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener that opens the case report download link.
 * The URL is held in the reportLink field, which is set from the
 * response to the mobile status check request.
 */
class ViewStatusDetailsReportClickListener implements View.OnClickListener{
    final ViewStatusDetails detailsActivity;

    ViewStatusDetailsReportClickListener(ViewStatusDetails detailsActivity) {
        this.detailsActivity=detailsActivity;
    }

    @Override
    public void onClick(View v) {
        // An empty reportLink means no download link has arrived yet. ViewStatusDetailsCallback fills
        // it from DownLoadLink.
        if( detailsActivity.reportLink.equals("")){
            detailsActivity.helper.showAlertDialog(detailsActivity, "Error", "Report not prepared yet..", false);
        }else{
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // The link is opened by whichever activity handles ACTION_VIEW for this URI.
            i.setData(Uri.parse(detailsActivity.reportLink));
            detailsActivity.startActivity(i);
        }
    }
}
