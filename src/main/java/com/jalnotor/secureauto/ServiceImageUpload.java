/*
 * Runs as an IntentService that stamps, geotags and uploads photos. Each start connects a Google
 * Play location client. onHandleIntent, on the worker thread, queues the intent in pending and
 * drains the queue itself when the client is already connected; otherwise onConnected drains it
 * once the connection completes. For each queued photo, onConnected copies the intent extras into
 * shared fields, draws the last known latitude and longitude onto a copy of the image, writes GPS
 * EXIF tags, Base64-encodes the result and posts it through uploadFile. stampImage reads the
 * photoPath and location fields rather than only its arguments, so they must be set before it
 * runs.
 */
package com.jalnotor.secureauto;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.AQuery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import it.sephiroth.android.library.exif2.ExifInterface;

public class ServiceImageUpload extends IntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = ServiceImageUpload.class.getSimpleName();
    protected GoogleApiClient apiClient;
    protected Location location;
    /**
     * filePath holds the last file written by stampImage. reqNo, like the fields below, is
     * overwritten for each photo that onConnected takes from the queue.
     */
    String filePath, reqNo;
    AQuery uploadRequest;
    NotificationManager notificationManager;
    String photoPath, name, mode, fnol, imageType;
    // the starts read and waiting for a location, one per photo
    final Queue<Intent> pending = new ConcurrentLinkedQueue<Intent>();
    /**
     * IntentService names its worker thread with the string passed here.
     */
    public ServiceImageUpload() {

        super("Image Uploading");
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns it as Base64, or returns null
     * when the file cannot be opened. Flag 0 is Base64.DEFAULT, which wraps the output into lines.
     */
    public static String encodeFileToBase64(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(output.toByteArray(), 0);
    }

    /**
     * Returns the path of a stamped copy and leaves the file at imagePath untouched. It also sets
     * filePath, and it depends on photoPath and location having been set by onConnected.
     */
    private String stampImage(String imagePath, String latLongStr) {
        Log.d("IMAGE", imagePath + "");
        File stampedFile;
        // decodeFile gives an immutable bitmap, and a Canvas can only draw on a mutable one, so a
        // mutable ARGB_8888 copy is made.
        Bitmap bm = BitmapFactory.decodeFile(imagePath).copy(Bitmap.Config.ARGB_8888, true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = format.format(Calendar.getInstance().getTime());
        Canvas canvas = new Canvas(bm);


        // The text size comes from a dimension resource, converted to whole pixels for this
        // screen.
        int fontSizePx = getResources().getDimensionPixelSize(
                R.dimen.myFontSize);

        // Initialize paint
        Paint paint = new Paint();
        paint.setTextSize(fontSizePx);
        paint.setColor(Color.RED);
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Align.LEFT);
        Log.d("FILENAME", "Name" + bm.getHeight() + "width" + bm.getWidth());
        paint.measureText(currentDate);

        // The text baseline starts 20 pixels from the left and 35 from the top, drawn in red.
        canvas.drawText(latLongStr, 20f, 35f, paint);
        String dir = Environment.getExternalStorageDirectory().toString();

        File folder = new File(dir + "/req_images");
        folder.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999, so a draw of 42 names the file Image-42.jpg. A file
        // already holding that name is deleted and replaced.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        stampedFile = new File(folder, fname);
        Log.i("IMAGE", stampedFile + "");

        if (stampedFile.exists())
            stampedFile.delete();

        try {
            FileOutputStream out = new FileOutputStream(stampedFile);
            // Re-encodes as JPEG at quality 90 out of 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The re-encoded JPEG carries no metadata from the source, so the tags are read from the
        // photo at photoPath, the GPS position is added, and the set is written onto the stamped
        // file.
        ExifInterface exif = new ExifInterface();

        try {
            exif.readExif(photoPath, 63);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // location is non-null here only because onConnected calls stampImage inside its location
        // check.
        exif.addGpsTags(location.getLatitude(), location.getLongitude());

        filePath = stampedFile.getAbsolutePath();
        try {
            exif.writeExif(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        ContentValues values = new ContentValues();
        values.put(Images.Media.TITLE, fname);
        values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(Images.ImageColumns.DATA, stampedFile.getAbsolutePath());
        getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);

        return stampedFile.toString();
    }

    // stamps, geotags and uploads each pending photo with the last known location
    @Override
    public synchronized void onConnected(Bundle connectionHint) {
        // getLastLocation can return null when no fix is cached. One lookup serves every photo
        // drained in this call.
        location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        Intent intent;
        // poll removes each intent, so a photo is handled once even when the worker thread and the
        // connection callback both drain. synchronized keeps two drains from running at the same
        // time.
        while ((intent = pending.poll()) != null) {
            name = intent.getStringExtra("NAME");
            reqNo = intent.getStringExtra("REQ_NO");
            photoPath = intent.getStringExtra("IMAGE_URL");
            imageType = intent.getStringExtra("IMG_TYPE");
            mode = intent.getStringExtra("MODE");
            fnol = intent.getStringExtra("FNOL");
        if (location != null) {
            // Keeps up to six decimals and drops trailing zeros, so 12.3456789 prints as 12.345679
            // and 12.5 as 12.5.
            DecimalFormat df = new DecimalFormat("###.######");
            String latLongStr = new StringBuilder()
                    .append("Lat:" + df.format(location.getLatitude()) + "\n")
                    .append("Long:" + df.format(location.getLongitude()))
                    .toString();

            Log.d("latLongStr:", "latLongStr:" + latLongStr);
            String imageLoc = stampImage(photoPath, latLongStr);
            String base64Image = encodeFileToBase64(imageLoc);
            uploadFile(base64Image, imageType, name,
                    mode, fnol, reqNo);
        } else {
            // with no location known the upload fails, as one with no answer does
            new ImageUploadResponseHandler(this, reqNo, name, imageType, mode, fnol).handleUploadResult(null, null, null);
        }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is reopened at once, and onConnected runs again when it returns.
        apiClient.connect();
    }

    public void uploadFile(String base64Image, String docType, String fileName,
                           String uploadMode, String refFileID, String rNo) {
        // Broadcasts a Processing status for this request and file. setPackage limits delivery to
        // this app's own receivers.
        Intent intent = new Intent("test");
        intent.putExtra("STATUS", "Processing");
        intent.putExtra("REQ_NO", rNo);
        intent.putExtra("FILE_NAME", fileName);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        JSONObject uploadObject = new JSONObject();

        try {

            // If encoding returned null, JSONObject.put with a null value removes the key, so the
            // body is sent without filestream.
            uploadObject.put("filestream", base64Image);
            uploadObject.put("filename", fileName);
            uploadObject.put("doctype", docType);
            uploadObject.put("UploadMode", uploadMode);
            uploadObject.put("refid", refFileID);
            uploadObject.put("takenDate", "");
            Log.d("INPUT", uploadObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts with no progress dialog, since the service has no window. uploadRequest is set in
        // onHandleIntent, which must have run first. The handler gets the same request number,
        // name, type, mode and reference as the body.
        uploadRequest.post("http://203.0.113.10:81/ServiceApi.svc/UploadFiles", uploadObject, JSONObject.class,
                new ImageUploadResponseHandler(ServiceImageUpload.this, rNo,
                        fileName, docType, uploadMode, refFileID));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The client is built once per service instance and connected in onStart.
        buildApiClient();
    }

    protected synchronized void buildApiClient() {

        apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).addApi(LocationServices.API)
                .build();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a connected client is disconnected.
        if (apiClient.isConnected())
            apiClient.disconnect();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("SERVICE", "start");
        // A new AQuery is made for each handled intent and stored in the field that uploadFile
        // posts through.
        uploadRequest = new AQuery(this);
        Context c = getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(c.NOTIFICATION_SERVICE);
        // The intent is queued before the connection check, so a connection that finishes in
        // between still finds it in pending.
        pending.add(intent);
        // a client already connected reports no second onConnected
        if (apiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // super.onStart queues the intent for onHandleIntent. connect then starts the location
        // client, whose onConnected drains whatever is queued by then.
        super.onStart(intent, startId);
        apiClient.connect();
    }

}
