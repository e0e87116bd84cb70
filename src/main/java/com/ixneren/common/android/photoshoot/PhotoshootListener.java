/*
 * Callback given detected shoots plus first-scan and historic flags; its ScanResult becomes the
 * scan methods' return value.
 */
package com.ixneren.common.android.photoshoot;

import com.ixneren.common.android.e.ScanResult;

import java.util.List;

public interface PhotoshootListener {

  ScanResult onPhotoshootsDetected(List<Photoshoot> photoshoots, boolean isFirstTimeScan, boolean isHistorical);

}
