/*
 * Geotags and uploads one gallery photo for each start request. Each onHandleIntent call adds its
 * photo to pending. Whenever the location client is connected, onConnected drains that queue: it
 * reads the last known location, writes it into each photo's EXIF GPS tags, Base64-encodes the
 * file and posts it through uploadFile, which first broadcasts a Processing status inside the app.
 * The client is built in onCreate and connect is requested on every start, so the first photos
 * wait for the connection callback while later ones are drained at once by onHandleIntent. Without
 * a location, each queued photo is handed to ImageUploadCallback as a failed answer.
 */
package com.jalnotor.secureauto;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.androidquery.AQuery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.jalnotor.secureauto.data.model.CustomGallery;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualImageUploadService extends IntentService implements
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  public static final String TAG = ManualImageUploadService.class.getSimpleName();
  /**
   * Assigned in onHandleIntent before the photo is queued, so uploadFile always finds it set for
   * any photo it drains.
   */
  AQuery apiRequester;

  NotificationManager notificationManager;
  // the photos whose intents were read and that wait for a location, one per start
  final Queue<CustomGallery> pending = new ConcurrentLinkedQueue<CustomGallery>();
  /**
   * Set to "PI" on every intent and sent as the UploadMode field.
   */
  String uploadMode;

  protected GoogleApiClient googleApiClient;

  /**
   * Last fix read at the start of onConnected; null when the provider has none cached.
   */
  protected Location location;

  public ManualImageUploadService() {
    super("Image Uploading");
  }

  /**
   * Reads the whole file into memory in 8192-byte chunks and returns it as Base64 with the DEFAULT
   * flag, which wraps lines. Returns null when the file can't be opened; a read error partway
   * through encodes only the bytes read so far.
   */
  public static String encodeFileBase64(String imagePath) {

    InputStream inputStream = null;
    try {
      inputStream = new FileInputStream(imagePath);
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
    String someBase64 = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);


    return someBase64;
  }

  /**
   * Returns the EXIF DateTime tag, null when the tag is absent, or an empty string when the file
   * can't be read as EXIF.
   */
  private String readExifDateTime(String filePath) {
    ExifInterface exif = null;
    String dateTime = "";
    try {
      exif = new ExifInterface(filePath);
      dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return dateTime;
  }


  // geotags each pending image with the last known location, then uploads it; with no location
  // known each fails, as an upload with no answer does
  @Override public void onConnected(Bundle connectionHint) {
    location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    CustomGallery gallery;
    // The location is read once, so the whole queue is drained by either this loop or the one
    // below.
    while (location != null && (gallery = pending.poll()) != null) {
      String filePath = gallery.path;
      // Keeps up to six decimals, so 12.3456789 formats as 12.345679; the resulting text is only
      // logged.
      DecimalFormat df = new DecimalFormat("###.######");
      StringBuilder sb = new StringBuilder();
      sb.append("Lat:").append(df.format(location.getLatitude()));
      sb.append("\nLong:").append(df.format(location.getLongitude()));
      String latLongStr = sb.toString();
      Log.d("latLongStr:", "latLongStr:" + latLongStr);
      it.sephiroth.android.library.exif2.ExifInterface exif =
          new it.sephiroth.android.library.exif2.ExifInterface();
      try {
        // Existing tags are loaded first, then the GPS tags are added and the file is rewritten in
        // place; on IOException the photo still goes up without the geotag.
        exif.readExif(filePath, 63);
        exif.addGpsTags(location.getLatitude(), location.getLongitude());
        exif.writeExif(filePath);
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Encoded after writeExif so the uploaded bytes carry the new GPS tags.
      String base64code = encodeFileBase64(filePath);
      uploadFile(base64code, gallery.imageType, gallery.fileName, uploadMode, gallery.fnolId,
          gallery.index, gallery);
    }
    while (location == null && (gallery = pending.poll()) != null) {
      new ImageUploadCallback(this, gallery).callback(null, null, null);
    }
  }

  @Override public void onConnectionFailed(ConnectionResult result) {

  }

  @Override public void onConnectionSuspended(int cause) {
  }

  /**
   * Broadcasts the photo's Processing status, then posts its Base64 data and metadata as JSON; the
   * request runs asynchronously and ImageUploadCallback receives the answer for this photo.
   */
  public void uploadFile(String fileStream, String docType, String fileName,
      String uploadMode, String refId, String indexId, CustomGallery gallery) {


    //updating image upload
    Intent res = new Intent("test");
    gallery.status = "Processing";
    res.putExtra("CustomGallery", gallery);
    // Restricts the status broadcast to this app's own receivers.
    res.setPackage(getPackageName());
    sendBroadcast(res);

    JSONObject input = new JSONObject();
    try {
      input.put("filestream", fileStream);
      input.put("filename", fileName);
      input.put("doctype", docType);
      input.put("UploadMode", uploadMode);
      input.put("refid", refId);
      Log.d("RE", fileName);
      Log.d("RE", docType);
      Log.d("RE", uploadMode);
      Log.d("RE", refId);
      // Read after the GPS write, from the same file.
      input.put("takenDate", readExifDateTime(gallery.path));
      Log.d("INPUT", input.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    apiRequester.post("http://203.0.113.10:81/ServiceApi.svc/UploadFiles", input,
        JSONObject.class, new ImageUploadCallback(this, gallery));
  }

  @Override public void onCreate() {
    super.onCreate();

    // The client must exist before onStart calls connect, and onCreate runs first.
    buildApiClient();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  /**
   * Runs on the service's worker thread, one intent at a time; the intent must carry a
   * CustomGallery extra.
   */
  @Override protected void onHandleIntent(Intent intent) {
    Log.d("SERVICE", "start");
    CustomGallery gallery = intent.getExtras().getParcelable("CustomGallery");
    uploadMode = "PI";

    apiRequester = new AQuery(this);

    Context context = getApplicationContext();
    String ns = Context.NOTIFICATION_SERVICE;
    notificationManager = (NotificationManager) getSystemService(ns);
    String base64File = encodeFileBase64(gallery.path);
    pending.add(gallery);
    // a client already connected reports no second onConnected
    if (googleApiClient.isConnected()) {
      onConnected(null);
    }
  }

  @Override public void onStart(Intent intent, int startid) {
    super.onStart(intent, startid);
    // GoogleApiClient.connect does nothing when the client is already connected or connecting, so
    // repeated starts don't reconnect.
    googleApiClient.connect();
  }

  protected synchronized void buildApiClient() {
    // This service receives both the connected and the failed callbacks; only the location API is
    // requested.
    googleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
        .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
        .addApi(LocationServices.API)
        .build();
  }

}
