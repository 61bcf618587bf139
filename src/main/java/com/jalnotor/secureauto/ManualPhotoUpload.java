/*
 * Lets the user pick gallery photos, shows them in a grid and starts ManualImageUploadService once
 * for each picked photo. onCreate fills the photo type spinner, registers the receiver for the
 * service's "test" status broadcasts, sets up the shared image loader and wires the browse button
 * and grid listeners. The picker's result arrives in onActivityResult. It replaces the grid's
 * list, then tags each photo with its index and a generated file name before sending it to the
 * service.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnotor.secureauto.adapter.SelectedPhotoAdapter;
import com.jalnotor.secureauto.adapter.SpinnerItemAdapter;
import com.jalnotor.secureauto.data.model.CustomGallery;
import com.jalnotor.secureauto.data.model.StringFlagHolder;

import java.util.ArrayList;
import java.util.Random;

public class ManualPhotoUpload extends Activity  {
  Button browseButton;
  GridView galleryGrid;
  SelectedPhotoAdapter galleryAdapter;
  Spinner photoTypeSpinner;
  Spinner imageTypeSpinner;
  /**
   * Replaced wholesale by each picker result; the grid adapter is given this same list.
   */
  ArrayList selectedGalleries = new ArrayList();
  Handler handler;
  ImageLoader imageLoader;
  private static int counter = 0;
  private String[] photoTypes;
  ArrayList photoTypeItems = new ArrayList();
  SpinnerItemAdapter photoTypeAdapter;
  /**
   * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
   */
  private GalleryResultReceiver resultReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.manual_photo_upload);
    photoTypeSpinner  = (Spinner) findViewById(R.id.spn_photo_type);

    photoTypes = getResources().getStringArray(R.array.photo_type_array);
    for (String type: photoTypes) {
      StringFlagHolder item = new StringFlagHolder();
      item.setValue(type);
      // Every photo type entry starts with its flag off.
      item.setEnabled(false);
      photoTypeItems.add(item);
    }
    photoTypeAdapter = new SpinnerItemAdapter(this, photoTypeItems);
    photoTypeSpinner.setAdapter(photoTypeAdapter);


    browseButton = (Button) findViewById(R.id.btn_browse);

    IntentFilter intentFilter = new IntentFilter();
    // Must match the action under which the upload service broadcasts its status.
    intentFilter.addAction("test");
    resultReceiver = new GalleryResultReceiver(this);
    // other apps can neither send nor read the upload statuses
    if (Build.VERSION.SDK_INT >= 33) {
      // RECEIVER_NOT_EXPORTED exists from API 33; older versions use the two-argument overload.
      registerReceiver(resultReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(resultReceiver, intentFilter);
    }

    imageTypeSpinner = (Spinner) findViewById(R.id.spn_img_type);

    initImageLoader();
    initViews();

  }

  private void initImageLoader() {
    // RGB_565 stores two bytes per pixel instead of four, and the weak memory cache lets the
    // garbage collector reclaim cached bitmaps.
    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions)
        .memoryCache(new WeakMemoryCache())
        .build();

    imageLoader = ImageLoader.getInstance();
    // The loader is a process-wide singleton, configured here.
    imageLoader.init(config);

  }

  private void initViews() {
    handler = new Handler();

    galleryGrid = (GridView) findViewById(R.id.gridGallery);
    galleryGrid.setFastScrollEnabled(true);
    galleryGrid.setOnItemClickListener(new ManualPhotoItemClickListener((this)));

    browseButton.setOnClickListener(new MultiPickClickListener(this));

  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ArrayList selectedItems;
    // Only a successful result for request code 200 is handled; its "list" extra holds the picked
    // CustomGallery items.
    if (requestCode == 200 && resultCode == RESULT_OK) {

      selectedItems =
          data.getParcelableArrayListExtra("list");
      this.selectedGalleries = selectedItems;
      galleryAdapter =
          new SelectedPhotoAdapter(getApplicationContext(), imageLoader, selectedGalleries);
      galleryAdapter.setMultiSelectMode(false);
      galleryGrid.setAdapter(galleryAdapter);
      for (int i = 0; i < selectedItems.size(); i++) {
        // A new name for each photo, in the range image_0.jpeg to image_9999.jpeg.
        String file_name = "image_" + new Random().nextInt(10000) + ".jpeg";
        CustomGallery gallery = (CustomGallery) selectedItems.get(i);
        // Set before the photo is put into the intent, so the parcel carries both values; for the
        // third photo, index is "2".
        gallery.index = Integer.toString(i);
        gallery.fileName = file_name;
        Intent uploadIntent = new Intent(this, ManualImageUploadService.class);
        uploadIntent.putExtra("CustomGallery", gallery);
        // The service handles these intents one at a time, in the order they are sent.
        startService(uploadIntent);
      }
    }


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(resultReceiver);
  }
}
