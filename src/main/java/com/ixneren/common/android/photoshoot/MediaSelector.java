/*
 * Picks n items from a photoshoot and returns them on a copy of that shoot, or null when fewer
 * than n items of the requested types exist. Videos get about a fifth of the picks, and more only
 * when photos run short. The longest videos are kept. Photos are ranked by a score built from face
 * count, face expression extras and the time gap to the previous photo. The picks are merged,
 * sorted newest first and set on a clone, whose setImageInfoList reorders them oldest first.
 */
package com.ixneren.common.android.photoshoot;

import android.support.v7.util.SortedList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixneren.common.Profiler;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.image.MediaInfo.MediaType;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;
import com.ixneren.common.android.video.VideoMetadataCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaSelector {

  private static final String logTag = "a";

  public static Photoshoot selectMedia(Photoshoot photoshoot, int n, EnumSet<MediaType> mediaTypes) {
    Profiler profiler = new Profiler("selectMedia");
    List<PhotoshootMediaInfo> allMedia = photoshoot.getImageInfoList();

    profiler.mark("selection");
    // A type missing from mediaTypes yields an empty list, so it adds no candidates.
    List<PhotoshootMediaInfo> videos = mediaTypes.contains(MediaType.VIDEO)
        ? filterByType(allMedia, MediaType.VIDEO) : new ArrayList<PhotoshootMediaInfo>();
    List<PhotoshootMediaInfo> photos = mediaTypes.contains(MediaType.IMAGE)
        ? filterByType(allMedia, MediaType.IMAGE) : new ArrayList<PhotoshootMediaInfo>();

    int availableMedia = (mediaTypes.contains(MediaType.IMAGE) ? photos.size() : 0)
        + (mediaTypes.contains(MediaType.VIDEO) ? videos.size() : 0);

    if (availableMedia < n) {
      Logger2.logWarningMessage(logTag, String.format("Not enough media: needs: %d got: %d", n, allMedia.size()));
      return null;
    }

    // Up to 20% of the selection may be videos; photos fill the rest
    int videoPercent = 20;
    // Example: n 10 with 5 videos and 20 photos gives round(2.0) = 2, so 8 photos and 2 videos.
    // With only 6 photos, photos = min(8, 6) = 6 and videos = 4. Because availableMedia >= n,
    // numberOfVideos never exceeds videos.size() and numberOfPhotos never exceeds photos.size(),
    // so neither select method throws here.
    int numberOfPhotos = Math.min(n - Math.min(Math.round((float) n * videoPercent / 100), videos.size()), photos.size());
    int numberOfVideos = n - numberOfPhotos;

    Logger2.logError(logTag, String.format("Choosing %d videos [have: %d] and %d photos [have: %d]", numberOfVideos, videos.size(), numberOfPhotos, photos.size()));

    profiler.mark("selectVideos");
    List<PhotoshootMediaInfo> selectedVideos = selectVideos(videos, numberOfVideos);
    profiler.mark("selectPhotos");
    List<PhotoshootMediaInfo> selectedPhotos = selectPhotos(photos, numberOfPhotos);

    profiler.mark("merge");
    List<PhotoshootMediaInfo> finalList = new ArrayList<>(photoshoot.size());
    finalList.addAll(selectedPhotos);
    finalList.addAll(selectedVideos);
    // Newest first: a larger dateTaken sorts earlier, and equal dates compare as equal.
    Collections.sort(finalList, new Comparator<PhotoshootMediaInfo>() {
      @Override
      public int compare(PhotoshootMediaInfo lhs, PhotoshootMediaInfo rhs) {
        long lhsTime = lhs.getDateTaken();
        long rhsTime = rhs.getDateTaken();
        if (rhsTime < lhsTime) {
          return -1;
        } else if (rhsTime == lhsTime) {
          return 0;
        } else {
          return 1;
        }
      }
    });

    try {
      if (false) {
        // clone() declares no checked exception; this keeps the catch below legal
        throw new CloneNotSupportedException();
      }
      // clone copies the list and title but shares the items. setImageInfoList then copies
      // finalList into a fresh list sorted oldest first. finalList holds exactly n items, since
      // numberOfPhotos + numberOfVideos = n.
      Photoshoot newShoot = (Photoshoot) photoshoot.clone();
      newShoot.setImageInfoList(finalList.subList(0, n));
      return newShoot;
    } catch (CloneNotSupportedException e) {
      Logger2.failAssertion("will never happen.");
      return null;
    } finally {
      // Runs on every exit path, including the null return from the catch.
      Logger2.logError(logTag, "took: " + profiler.markEnd().toString());
    }
  }

  /**
   * Returns the n longest videos, or throws IllegalStateException when fewer than n videos exist.
   */
  private static List<PhotoshootMediaInfo> selectVideos(List<PhotoshootMediaInfo> allMedia, int n) {
    List<PhotoshootMediaInfo> videos = filterByType(allMedia, MediaType.VIDEO);
    if (videos.size() < n) {
      throw new IllegalStateException(String.format("Not enough videos exist. found: %d, need: %d", videos.size(), n));
    }
    if (n == 0) {
      return new ArrayList<>();
    }
    // When every video is needed, no ranking is done and the input list is returned as is.
    if (videos.size() == n) {
      return allMedia;
    }

    // Longest first. A video whose duration can't be read counts as 0 and sorts last. Durations
    // are looked up through VideoMetadataCache on every comparison.
    Collections.sort(videos, new Comparator<PhotoshootMediaInfo>() {
      @Override
      public int compare(PhotoshootMediaInfo lhs, PhotoshootMediaInfo rhs) {
        long lhsDuration = 0;
        long rhsDuration = 0;
        try {
          lhsDuration = VideoMetadataCache.getInstance().getDuration(lhs.getFullMediaUri());
        } catch (IOException e) {
          Logger2.logWarning(logTag, "Error getting duration: " + lhs.getFullMediaUri());
        }
        try {
          rhsDuration = VideoMetadataCache.getInstance().getDuration(rhs.getFullMediaUri());
        } catch (IOException e) {
          Logger2.logWarning(logTag, "Error getting duration: " + rhs.getFullMediaUri());
        }
        if (rhsDuration < lhsDuration) {
          return -1;
        } else if (lhsDuration == rhsDuration) {
          return 0;
        } else {
          return 1;
        }
      }
    });

    return videos.subList(0, n);
  }

  /**
   * Returns the n highest-scoring photos, or throws IllegalStateException when fewer than n exist.
   */
  private static List<PhotoshootMediaInfo> selectPhotos(List<PhotoshootMediaInfo> allMedia, int n) {
    Logger2.markTrace();

    List<PhotoshootMediaInfo> photos = filterByType(allMedia, MediaType.IMAGE);
    if (photos.size() < n) {
      throw new IllegalStateException(String.format("Not enough photos exist. found: %d, need: %d", photos.size(), n));
    }
    if (n == 0) {
      return new ArrayList<>();
    }
    if (photos.size() == n) {
      return allMedia;
    }

    Gson gson = new Gson();

    Map<PhotoshootMediaInfo, Double> photoScoreMap = new HashMap<>();
    // Starting at 0 makes the first photo's gap its whole dateTaken, which reaches the cap of 4
    // for any date of 12000 or more.
    long prevDate = 0;
    for (PhotoshootMediaInfo info : allMedia) {
      double faceScore = 1.0d;

      List<ImageAreaOfInterest2> faceRects = info.getFaceRects();
      if (faceRects != null && faceRects.size() > 0) {
        // Fewer faces score higher: one face gives 2.0, two give 1.5 and four give 1.25. A photo
        // without faces keeps 1.0.
        faceScore = 1.0d * (1.0d + 1.0d / faceRects.size());
        float maxExpressionFactor = 1;
        for (ImageAreaOfInterest2 faceRect : faceRects) {
          Map<String, Float> extras = parseExtras(gson, faceRect.getExtras());
          // Only extras with exactly three entries count; any other face leaves maxExpressionFactor unchanged.
          if (extras == null || extras.size() != 3) {
            continue;
          }

          // Negative values count as 0, so expressionFactor is at least 1. With lep 0.6, rep 0.9 and sp -0.3, expressionFactor
          // = 1 + 1.5 / 3 = 1.5.
          float expressionFactor = 1 + (Math.max(0, extras.get("lep")) + Math.max(0, extras.get("rep")) + Math.max(0, extras.get("sp"))) / 3;
          if (expressionFactor > maxExpressionFactor) {
            maxExpressionFactor = expressionFactor;
          }
        }

        // Example: two faces and a best expressionFactor of 1.5 give 1.5 * 1.5 = 2.25.
        faceScore *= maxExpressionFactor;
      }

      // The gap to the previous photo in list order is divided by 3000 and held between 1 and 4. A
      // gap of 6000 gives 2, 30000 gives 4 and 1000 gives 1. With the face example above and a
      // 6000 gap, the score is 2.25 * 2 = 4.5.
      double diffXFactor = Math.max(Math.abs(Math.min(4, ((double) info.getDateTaken() - (double) prevDate) / 3000)), 1);

      double score = faceScore * diffXFactor;
      prevDate = info.getDateTaken();

      photoScoreMap.put(info, score);
    }

    // Adding the photos to a SortedList driven by ScoreCallback orders them highest score first,
    // so the first n are the picks.
    SortedList<PhotoshootMediaInfo> sortedByScore = new SortedList<>(PhotoshootMediaInfo.class,
        new ScoreCallback(photoScoreMap)
    );
    sortedByScore.addAll(allMedia);

    List<PhotoshootMediaInfo> finalList = new ArrayList<>(n);
    for (int i = 0; i < n; ++i) {
      finalList.add(sortedByScore.get(i));
    }
    return finalList;
  }

  /**
   * Reads a face's extras JSON as a map from name to float. Gson returns null for null input, and
   * the caller skips that face.
   */
  private static Map<String, Float> parseExtras(Gson gson, String extras) {
    return gson.fromJson(extras, new TypeToken<Map<String, Float>>() {
    }.getType());
  }

  /**
   * Builds a new list holding the items of the given type, in input order.
   */
  private static List<PhotoshootMediaInfo> filterByType(List<PhotoshootMediaInfo> allMedia, MediaType type) {
    List<PhotoshootMediaInfo> filtered = new ArrayList<>(allMedia.size());
    for (PhotoshootMediaInfo info : allMedia) {
      if (info.getMediaType() == type) {
        filtered.add(info);
      }
    }
    return filtered;
  }

  /**
   * SortedList callback that ranks items by the score map. Every item added must have an entry in
   * the map, or compare fails unboxing a null score.
   */
  static class ScoreCallback extends SortedList.Callback<PhotoshootMediaInfo> {

    private final Map<PhotoshootMediaInfo, Double> scores;

    public ScoreCallback(Map<PhotoshootMediaInfo, Double> scores) {
      this.scores = scores;
    }

    /**
     * Comparing rhs to lhs gives descending order.
     */
    @Override
    public int compare(PhotoshootMediaInfo lhs, PhotoshootMediaInfo rhs) {
      return scores.get(rhs).compareTo(scores.get(lhs));
    }

    /**
     * The change notifications do nothing, because no view or adapter observes this list.
     */
    @Override
    public void onInserted(int position, int count) {

    }

    @Override
    public void onRemoved(int position, int count) {

    }

    @Override
    public void onChanged(int position, int count) {

    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {

    }

    /**
     * Both sameness checks rest on PhotoshootMediaInfo.equals.
     */
    @Override
    public boolean areContentsTheSame(PhotoshootMediaInfo oldItem, PhotoshootMediaInfo newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(PhotoshootMediaInfo item1, PhotoshootMediaInfo item2) {
      return item1.equals(item2);
    }
  }
}
