package com.jalnotor.secureauto;

import android.os.Looper;

class GalleryLoaderThread extends Thread {
    final CustomGalleryActivity activity;

    GalleryLoaderThread(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The task runs on the thread of activity.handler, not on this thread.
        activity.handler.post(new GalleryLoaderTask(this));
        // nothing else comes to this thread's looper, so the loop ends and the thread with it
        Looper.myLooper().quitSafely();
        Looper.loop();
    }


}
