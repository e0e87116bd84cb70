/*
 * Probes the device's media codecs once in the background and stores the results in
 * SharedPreferences, so later launches read them instead of creating codecs. It marks the device
 * as failing verification when the decoder created for a MIME type is on a configured block list,
 * and records whether encoders can be created for HEVC, AVC and MPEG-4 video. init creates the
 * single instance and getInstance returns it. Until the background task finishes, the getters
 * return the field defaults: verification passed, AVC and MPEG-4 supported, HEVC not.
 */
package com.ixneren.common.android.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Build;

import com.ixneren.common.Json;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoSupportVerifier {

	private static final String TAG = "aw";
	
	private static final String SUPPORTS_AVC_5_VIDEO_FORMAT = "SupportsAvc5VideoFormat";
	private static final String SUPPORTS_MPEG_64_VIDEO_FORMAT = "SupportsMpeg64VideoFormat";
	private static final String SUPPORTS_H265_VIDEO_FORMAT = "SupportsH265VideoFormat";
	private static final String PASSED_VIDEO_VERIFICATION = "PassedVideoVerification";
	
	private static VideoSupportVerifier instance = null;
	
	
	private boolean passedVerification = true;
	private boolean supportsH265 = false;
	
	private boolean supportsAvc = true;
	private boolean supportsMpeg4 = true;

	
	public static void init(final Context context) {
		Logger2.assertTrue(instance==null, "Can't call init twice");
		
		instance = new VideoSupportVerifier(context);
	}
	
	public static VideoSupportVerifier getInstance() {
		Logger2.assertTrue(instance!=null, "Must call init before getInstance");
		return instance;
	}
	
	public boolean isPassedVerification() {
		return passedVerification;
	}
	public boolean isSupportsH265() {
		return supportsH265;
	}
	
	/**
	 * AVC is preferred over MPEG-4, and null means neither encoder could be created.
	 */
	public String getPreferredMimeType() {
		return supportsAvc ? "video/avc"
				: supportsMpeg4 ? "video/mp4v-es"
				: null;
	}
	
	/**
	 * Returns the config key for blocked decoders and its default value.
	 * 
	 * The codec by mime map maps the mime type of a decoder to a list of decoder names
	 * which are blocked from video support.
	 * 
	 * The config uses a key called "blockedCodecsByMime".
	 * 
	 * Example:
	 * 
	 * video/avc:OMX.SEC.avc.dec
	 */
	public static String[] getBlockedCodecsConfig() {
		return new String[] {
				"blockedCodecsByMime",
				"video/avc:OMX.SEC.avc.dec"
		};
	}
	
	
	private VideoSupportVerifier(final Context context) {
		AlertUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				SharedPreferences shp = context.getSharedPreferences(VideoSupportVerifier.class.getSimpleName(), Context.MODE_PRIVATE);
				// Stored results are used only when all four keys exist; if any is missing, the
				// full probe runs again and rewrites them.
				if (shp.contains(PASSED_VIDEO_VERIFICATION) 
						&& shp.contains(SUPPORTS_H265_VIDEO_FORMAT)
						&& shp.contains(SUPPORTS_AVC_5_VIDEO_FORMAT)
						&& shp.contains(SUPPORTS_MPEG_64_VIDEO_FORMAT)) {
					passedVerification = shp.getBoolean(PASSED_VIDEO_VERIFICATION, true);
					supportsH265 = shp.getBoolean(SUPPORTS_H265_VIDEO_FORMAT, false);
					supportsAvc = shp.getBoolean(SUPPORTS_AVC_5_VIDEO_FORMAT, true);
					supportsMpeg4 = shp.getBoolean(SUPPORTS_MPEG_64_VIDEO_FORMAT, true);
				} else {
					try {
						verifyVideoSupport(context);
					} catch (Exception e) {
						AppLog.getLogger().logException(e);
					}
				}				
			}
		});
	}
		
	private void verifyVideoSupport(Context context) {
		SharedPreferences shp = context.getSharedPreferences(VideoSupportVerifier.class.getSimpleName(), Context.MODE_PRIVATE);
		
		String blockedCodecsByMimeConfig = PreferenceRegistry.getReader().getString("blockedCodecsByMime");
		Map<String, List<String>> codecsByMime = null;
		try {
			// If parsing throws, an empty map is used, so no decoder is checked and verification
			// passes.
			codecsByMime = Json.parseMapOfLists(blockedCodecsByMimeConfig);
		} catch (Exception e) {
			AppLog.getLogger().logException(e);
			codecsByMime = new HashMap<String, List<String>>();
		}
		for (Entry<String, List<String>> codecs : codecsByMime.entrySet()) {
			try {
				// Only the decoder's name is needed, so it is released at once; a failure for one
				// type is logged and leaves passedVerification as it was.
				MediaCodec mediaCodec = MediaCodec.createDecoderByType(codecs.getKey());
				String codecName = mediaCodec.getName();
				mediaCodec.release();

				List<String> blockedCodecs = codecs.getValue();
				if (blockedCodecs.contains(codecName)) {
					AppLog.getLogger().logException(new IllegalStateException("Blocked device from video support. Decoder " + codecName + " for type " + codecs.getKey()));
					passedVerification = false;
				}
			} catch (Throwable t) {
				AppLog.getLogger().logException(t);
			}
		}
		
		// The verification result is stored before the encoder probes, and each probe stores its
		// own key.
		shp.edit().putBoolean(PASSED_VIDEO_VERIFICATION, passedVerification).apply();
		
		supportsH265 = checkEncoderSupport(shp, "video/hevc", SUPPORTS_H265_VIDEO_FORMAT);
		
		supportsAvc = checkEncoderSupport(shp, "video/avc", SUPPORTS_AVC_5_VIDEO_FORMAT);
		supportsMpeg4 = checkEncoderSupport(shp, "video/mp4v-es", SUPPORTS_MPEG_64_VIDEO_FORMAT);
	}
	
	private boolean checkEncoderSupport(SharedPreferences shp, String mime, String key) {
		boolean supports = false;
		  try {
			  // Support means an encoder for the type could be created; it is released
			  // immediately, and any throwable counts as no support.
			  MediaCodec mediaCodec = MediaCodec.createEncoderByType(mime);
			  supports = true;
			  mediaCodec.release();
		  } catch (Throwable t) {
			  Logger2.logError(TAG, "H265 not supported - will not show it in settings!");
		  }
		  
		  shp.edit().putBoolean(key, supports).apply();
		 return supports;
	}
}
