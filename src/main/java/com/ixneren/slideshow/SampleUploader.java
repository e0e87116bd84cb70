/*
 * Compresses a bitmap to JPEG in memory and uploads it to Firebase Storage under the "stats/"
 * folder of the given bucket, with any key/value pairs attached as custom metadata. The upload
 * runs asynchronously, so uploadSample returns at once and the listeners only log the outcome.
 */
package com.ixneren.slideshow;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.ixneren.common.Pair;
import com.ixneren.common.android.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SampleUploader {
	private static final String TAG = SampleUploader.class.getSimpleName();
	
	/**
	 * The caller gets no handle to the upload task, so it cannot react to a failed upload. A null
	 * metadata list uploads the image with only the content type set.
	 */
	static void uploadSample(String bucket, Bitmap sampleImage, String docName, List<Pair<String,String>> metadata) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 65 out of 100 gives a smaller upload at the cost of detail. The whole encoded
		// image is held in memory as a byte array before it is sent.
		sampleImage.compress(Bitmap.CompressFormat.JPEG, 65, baos);
		byte[] imageBytes = baos.toByteArray();
		
		FirebaseStorage storage = FirebaseStorage.getInstance(bucket);
		
		StorageReference sr = storage.getReference();
		// docName is used directly as the object name, so a docName containing slashes creates
		// nested folders under stats/.
		sr = sr.child("stats/" + docName);

		
		StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder();
		metadataBuilder.setContentType("image/jpg");

		if (metadata != null) {
			for (Pair<String, String> p : metadata) {
				metadataBuilder.setCustomMetadata(p.getFirst(), p.getSecond());
			}
		}
		UploadTask uploadTask = sr.putBytes(imageBytes, metadataBuilder.build());

		uploadTask.addOnFailureListener(new OnFailureListener(){

			@Override
			public void onFailure(Exception e) {
				Logger2.logError(TAG, "Failed to upload sample to: " + docName, e);
			}
			
		}).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>(){
			@Override
			public void onSuccess(UploadTask.TaskSnapshot storageMetadata) {
				Logger2.logError(TAG, "Uploaded sample to: " + docName);

			}

		});
	}
}
