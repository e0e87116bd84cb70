/*
 * Shows a grid of images listed in a remote descriptor for one bucket URL and image id, which
 * newInstance stores in the fragment arguments. When the view is created and the grid holds no
 * images, an AsyncTask loads and parses the descriptor off the UI thread. The task turns each
 * listed file into a PhotoItem with full-size and thumbnail URLs and passes them to the grid in
 * batches of ten. If storage, download or parsing fails, the error view is shown instead.
 */
package com.ixneren.photopicker;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AndroidFileUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.photopicker.res.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * A fragment showing a grid of custom images listed in a descriptor file.
 */
public class GalleryFragment extends PhotoGridFragment {
    private static final String TAG = "a";
    private View errorView;

    public static GalleryFragment newInstance(String bucketUrl, String imageId) {
        GalleryFragment fragment = new GalleryFragment();

        Bundle args = new Bundle(3);
        args.putString("ciid", imageId);          // customImageId
        args.putString("cibu", bucketUrl);        // customImagesBucketUrl

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photopicker_fragment_gallery, container, false);
        errorView = v.findViewById(R.id.error);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These keys must match the ones newInstance writes, so the fragment needs arguments set
        // by newInstance.
        String bucketUrl = getArguments().getString("cibu");
        String imageId = getArguments().getString("ciid");

        super.onViewCreated(view, savedInstanceState);
        // If the grid already holds images they are only redrawn, and no load starts.
        if (hasImages()) {
            updateImageGrid();
        } else {
            String appDataDir = AndroidFileUtils.getStorageRoot(getActivity().getApplicationContext());
            // Without a storage root the descriptor has nowhere to be saved, so the error shows at
            // once.
            if (appDataDir != null){
                new ImagesLoadTask(appDataDir, bucketUrl, imageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from the background task, so the change is posted to the UI thread. When the fragment
     * has no activity, the error is dropped.
     */
    private void showError() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    class ImagesLoadTask extends AsyncTask<Void, List<PhotoItem>, Void> {
        private String imageId;
        private String bucketUrl;
        private String appDataDir;
        private Context context;

        ImagesLoadTask(String appDataDir, String bucketUrl, String imageId){
            this.imageId = imageId;
            this.bucketUrl = bucketUrl;
            this.appDataDir = appDataDir;
            // Taken on the UI thread at construction, because getActivity can return null once the
            // fragment detaches while the task runs.
            context = getActivity();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground and empties the grid, so a new load does
            // not add to old items.
            clearImages();
            updateImageGrid();
        }

        @Override
        protected Void doInBackground(Void... params){
            Thread.currentThread().setName("CustomImagesLoadTask");

           // Blocks this pool thread on disk reads and, when no local copy exists, on the
           // download. A null result means the descriptor could not be fetched or read.
           String descriptorJson = CustomImages.loadDescriptor(context, bucketUrl,
                    appDataDir, imageId);

            if (descriptorJson == null){
                showError();
                return null;
            }

            CustomImagesDescriptor descriptor = null;
            try {
                descriptor = CustomImagesDescriptor.parse(descriptorJson);
            } catch (JSONException e) {
                AppLog.getLogger().logException(e);
                showError();
                return null;
            }

            List<PhotoItem> items = new ArrayList<>(10);

            String customImagesDir = CustomImages.getImagesDirUrl(bucketUrl, imageId );
            PhotoItem item;
            // A thumbnail path puts "_th" before the extension: if removeExtension gives "a/b" and
            // getExtension gives "jpg", the thumbnail is "a/b_th.jpg". Both URLs are joined under
            // the set's directory.
            for (String relativeFilePath : descriptor.getFiles()) {

                String thumbRelativePath = FileUtils.removeExtension(relativeFilePath) + "_th." +
                        FileUtils.getExtension(relativeFilePath);

                item = new PhotoItem(PhotoSource.IXNEREN,
                        FileUtils.joinPath(customImagesDir, relativeFilePath),
                        FileUtils.joinPath(customImagesDir, thumbRelativePath));

                items.add(item);
                // After each tenth item the batch is published and a fresh list is started, so a
                // list already handed to the UI thread is never added to again.
                if(items.size() % 10 == 0){
                    publishProgress(items);
                    items = new ArrayList<>(10);
                }
            }

            // Publishes the remainder, which is an empty list when the file count is a multiple of
            // ten: 20 files give two batches of ten and then an empty one.
            publishProgress(items);
            return null;
        }

        @Override
        protected void onProgressUpdate(List<PhotoItem>... data) {
            // update the found images every batch of 10:

            List<PhotoItem> items = data[0];

            // Runs on the UI thread, and only the first list of each publishProgress call is used.
            addImages(items);
            updateImageGrid();
        }
    }
}
