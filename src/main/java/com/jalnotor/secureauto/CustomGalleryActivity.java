/*
 * Shows the images in the device media store in a grid, highest media id first, for either single
 * or multiple selection depending on the launching intent's action. onCreate finishes at once when
 * the intent has no action; otherwise it configures the shared Universal Image Loader with a disk
 * cache and then builds the grid. initView picks the item click listener and adapter mode from the
 * action and finally starts a GalleryLoaderThread. loadGalleryImages turns every media store row
 * into a CustomGallery tagged with the caller's FNOL_ID and PHOTO_TYPE extras and status
 * "Processing", and updateEmptyView shows the no-media image when the adapter is empty.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalnotor.secureauto.adapter.GalleryAdapter;
import com.jalnotor.secureauto.data.model.CustomGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * To handle photo gallery realated stuff
 *
 */
public class CustomGalleryActivity extends Activity {
	
	ImageView 	noMediaView;
	GridView 	galleryGrid;
	
	Button 	okButton;
	
	Handler 		handler;
	GalleryAdapter 	galleryAdapter;
	private ImageLoader imageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);
		
		// Read before the action check, so it is set even when the activity then finishes.
		fnolId = this.getIntent().getStringExtra("FNOL_ID");
		
		action = getIntent().getAction();
		if (action == null) 
		{
			finish();
			return;
		}
		
		initImageLoader();
		initView();
	}

	private void initImageLoader() {
		try {
			// The cache folder sits under the external storage root and is created before
			// StorageUtils is asked for it; the mkdirs result is not checked.
			String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			new File(CACHE_DIR).mkdirs();

			
			File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), CACHE_DIR);
			
			// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving bitmap
			// memory, and EXACTLY scales decoded images to the target view size.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			
			// The disk cache never evicts, and the weak memory cache lets the garbage collector
			// reclaim bitmaps under memory pressure.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
					.defaultDisplayImageOptions(defaultOptions)
					.diskCache(new UnlimitedDiskCache(cacheDir))
					.memoryCache(new WeakMemoryCache())
					.build();
			
			// If any step in this block throws, the exception is swallowed and imageLoader stays
			// null when initView hands it to the adapter and scroll listener.
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
			
		}
	}
	
	private void initView() {
		
		handler = new Handler();
		
		galleryGrid = (GridView) findViewById(R.id.gridGallery);
		galleryGrid.setFastScrollEnabled(true);
		
		galleryAdapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		
		// Both flags pause image loading while the grid scrolls and while it flings.
		PauseOnScrollListener scrollListener = new PauseOnScrollListener(imageLoader, true, true);
		
		galleryGrid.setOnScrollListener(scrollListener);
				
		
		
		// Actions are compared ignoring case; an action matching neither string leaves the grid
		// without an item click listener and the adapter in its default mode.
		if (action.equalsIgnoreCase("customgallery.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			galleryGrid.setOnItemClickListener(multiPickListener);
			galleryAdapter.setMultiSelectMode(true);
			
		}
		
		else if (action.equalsIgnoreCase("customgallery.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			galleryGrid.setOnItemClickListener(pickListener);
			galleryAdapter.setMultiSelectMode(false);
			
		}

		// Set after the selection mode so the adapter is fully configured before it is attached.
		galleryGrid.setAdapter(galleryAdapter);
			
		
		noMediaView = (ImageView) findViewById(R.id.imgNoMedia);

		
		okButton = (Button) findViewById(R.id.btnGalleryOk);
		okButton.setOnClickListener(doneListener);
		
		// Started only after the grid, adapter, empty view and button all exist.
		new GalleryLoaderThread(this).start();

	}
	
	final void updateEmptyView() {
		if (galleryAdapter.isEmpty()) {
			noMediaView.setVisibility(View.VISIBLE);
		}
		else {
			noMediaView.setVisibility(View.GONE);
		}
	}
	
	String fnolId;
	
	/**
	 * managedQuery ties the cursor to this activity's lifecycle, and ordering by _ID ascending and
	 * then reversing yields the highest id first, e.g. ids 3, 7, 9 come back as 9, 7, 3.
	 */
	final ArrayList loadGalleryImages() {
		
		ArrayList result = new ArrayList();
		
		try {
			
			String[] projection = new String[] {
					MediaStore.Images.Media.DATA,
					MediaStore.Images.ImageColumns._ID,
			};
			
			Cursor cursor = managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					projection,
					null, 
					null, 
					MediaStore.Images.Media._ID
					);
			// A null or empty cursor skips the loop and returns an empty list.
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					
					CustomGallery customGallery = new CustomGallery();
					customGallery.path = 
							cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					// Every item gets the same photo type and FNOL id taken from the launching
					// intent.
					customGallery.imageType =  this.getIntent().getStringExtra("PHOTO_TYPE");
					customGallery.fnolId = fnolId;
					customGallery.status = "Processing";
					result.add(customGallery);
				}
			}
		} 
		catch (Exception e) {
			// Errors are only logged; whatever rows were read before the failure are still
			// returned.
			e.printStackTrace();
			
		}
		
		Collections.reverse(result);
		
		return result;
	}

	
	String action;
	
	View.OnClickListener doneListener = new GallerySelectDoneListener(this);
	
	AdapterView.OnItemClickListener multiPickListener = new GalleryItemClickListener(this);
	
	AdapterView.OnItemClickListener pickListener = new GallerySingleSelectListener(this);
	
}
