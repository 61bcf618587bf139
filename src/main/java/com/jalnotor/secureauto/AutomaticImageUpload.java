/*
 * Takes photos with the system camera and hands each successful capture to ServiceImageUpload for
 * upload, while a list shows the upload status of each file as broadcasts arrive. The capture
 * button's listener receives this activity; capturePhoto reads the three spinners, builds a
 * timestamped file under the public DCIM folder and starts the camera. onActivityResult then asks
 * the media scanner to index the file and starts the service with its path and the form values.
 * The pending file and form values are saved in onSaveInstanceState and restored in onCreate,
 * because the activity can be recreated while the camera is in front. The static counters outlive
 * any single instance, and this class clears them on back press.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.adapter.ImageStatusAdapter;
import com.jalnotor.secureauto.adapter.SpinnerItemAdapter;
import com.jalnotor.secureauto.data.model.StringFlagHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AutomaticImageUpload extends Activity {
	
    private ListView uploadList;
    private Button captureButton;
    
	private Spinner modeSpinner;
    private Spinner photoTypeSpinner;
    private Spinner imageTypeSpinner;
    
    private SpinnerItemAdapter typeAdapter;
    
    /**
     * One holder per entry of photo_type_array, each starting disabled; capturePhoto sets the flag
     * on the entry whose type was just shot.
     */
    private ArrayList<StringFlagHolder> typeItems = new ArrayList<StringFlagHolder>();
    
    ImageStatusAdapter listAdapter;
    
    File photoFile;
    File photoDir;
    
    String fileName;
    String dateStamp;
    
    String imageType;
    String fnolNumber;
    String photoMode;
    
    /**
     * Static, so the count carries across instances; each successful capture increments it and its
     * value is sent as REQ_NO, so the third capture since the last reset is sent as "3".
     */
    public static int uploadCount = 0;
    public static int sessionCount = 0;
    public static int pendingCount = 0;
    private static int counter = 0;
    
    ArrayList<HashMap<String, String>> uploadItems = new ArrayList<HashMap<String, String>>();
    
    private String[] photoTypes;
    
    private AQuery apiClient;
    
    private UploadStatusReceiver statusReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.automatic_image_upload);
        
        // the capture survives the screen being made again while the camera is open
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            fileName = savedInstanceState.getString("fileName");
            imageType = savedInstanceState.getString("photoType");
            photoMode = savedInstanceState.getString("photoMode");
            fnolNumber = savedInstanceState.getString("fnolNumber");
        }
        
        photoTypeSpinner = (Spinner)findViewById(R.id.spn_photo_type);
        
        photoTypes = getResources().getStringArray(R.array.photo_type_array);
        
        // The holders are built in resource order, so a spinner position is also an index into
        // typeItems.
        for ( String type : photoTypes ){
        	
        	StringFlagHolder temp = new StringFlagHolder();
        	temp.setValue(type);
        	temp.setEnabled(false);
        	typeItems.add(temp);
        }
        
        typeAdapter = new SpinnerItemAdapter(this, typeItems);
        
        photoTypeSpinner.setAdapter(typeAdapter);
        
		IntentFilter filter = new IntentFilter();
		// The receiver only gets broadcasts whose action is "test".
		filter.addAction("test");
		statusReceiver = new UploadStatusReceiver(this);
		// other apps can neither send nor read the upload statuses
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(statusReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(statusReceiver, filter);
		}

		uploadList = (ListView)findViewById(R.id.list);
		
		// Seeds the list with one row whose FILE_NAME and STATUS are empty strings, so the adapter
		// starts with a row.
		HashMap temp = new HashMap();
		temp.put("FILE_NAME","");
        temp.put("STATUS","");
		uploadItems.add(temp);
		
		listAdapter = new ImageStatusAdapter(this, uploadItems);
		uploadList.setAdapter(listAdapter);
		uploadList.setOnItemClickListener(new FailedUploadClickListener(this));
		
		apiClient = new AQuery(this);
		
		captureButton = (Button)findViewById(R.id.btn_capture);
		
		modeSpinner = (Spinner)findViewById(R.id.spn_mode);
		imageTypeSpinner = (Spinner)findViewById(R.id.spn_img_type);
        
		captureButton.setOnClickListener(new AutomaticUploadClickListener(this));
    }
    final void capturePhoto () {
    	
    	Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   
		photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		
		// Each spinner must have an item selected, because getSelectedItem() on an empty spinner
		// returns null and toString() would then throw.
		photoMode = modeSpinner.getSelectedItem().toString();
		imageType = imageTypeSpinner.getSelectedItem().toString();
		
		int photoTypePosition = photoTypeSpinner.getSelectedItemPosition();
		
		// Indexing typeItems by spinner position works because the adapter was built from this
		// same list in the same order.
		StringFlagHolder sfh = typeItems.get(photoTypePosition);
		sfh.setEnabled(true);
		typeAdapter.notifyDataSetChanged();
		
		// Read from the launching intent on every capture; if the extra is absent this is null and
		// is passed on to the service as null.
		fnolNumber = this.getIntent().getStringExtra("FNOL");

		// With second resolution, mode M and type T give a name like M_T_<yyyyMMdd_HHmmss>.jpeg,
		// so names are distinct per second for a given mode and type.
		dateStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

		fileName = photoMode + "_" + imageType + "_" + dateStamp + ".jpeg";
		photoFile = new File(photoDir,fileName);
		
		// EXTRA_OUTPUT makes the camera write the full image to photoFile, so onActivityResult
		// uses photoFile and ignores the returned intent.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		
		startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }
    
    private void scanMediaFile () {
    	
    	// Asks the media scanner to index the new file so it shows up in media store queries, such
    	// as the one in CustomGalleryActivity.
    	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    	
    	File imageFile = new File(photoFile.getAbsolutePath());
    	
    	Uri contentUri = Uri.fromFile(imageFile);
    	
    	mediaScanIntent.setData(contentUri);
    	
    	sendBroadcast(mediaScanIntent);
    }
    
    private static final int CAMERA_REQUEST_CODE = 1;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// A cancelled or failed capture does nothing, and uploadCount stays unchanged.
    	if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
    		
    		// Incremented before the intent is built, so REQ_NO counts from 1.
    		uploadCount++;
    		
    		scanMediaFile();
    		    		
    		Intent intentPost = new Intent(this, ServiceImageUpload.class);
			
			intentPost.putExtra("IMAGE_URL", photoFile.getAbsolutePath());
			intentPost.putExtra("IMG_TYPE", imageType);
			intentPost.putExtra("MODE", photoMode);
			intentPost.putExtra("NAME", fileName);
			intentPost.putExtra("FNOL", fnolNumber);
			intentPost.putExtra("REQ_NO", String.valueOf(uploadCount));
			
			startService(intentPost);
			
    	}
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate; note that imageType is stored under
		// "photoType".
		outState.putSerializable("photoFile", photoFile);
		outState.putString("fileName", fileName);
		outState.putString("photoType", imageType);
		outState.putString("photoMode", photoMode);
		outState.putString("fnolNumber", fnolNumber);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(statusReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back press starts the next session from zero for all three shared counters.
		pendingCount = 0;
		uploadCount = 0;
		sessionCount = 0;
		this.finish();
	}
    
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
    protected void onPause() {
    	super.onPause();
    }
    

	@Override
    protected void onResume() {
    	super.onResume();
    }
}
