/*
 * Builds photoshoots from PhotoshootMediaInfo entries with chosen times and optional face areas.
 * It checks which entries MediaSelector.selectMedia keeps, when it returns null, and that it keeps
 * only the media types asked for.
 */
package com.ixneren.common.android.photoshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixneren.common.android.image.MediaInfo.MediaType;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectorTest {

  /**
   * Makes an entry at "/dcim/<name>.jpg" in the "Camera" bucket; a null face gives a null face
   * list rather than an empty one.
   */
  private static PhotoshootMediaInfo photo(String name, long time, ImageAreaOfInterest2 face) {
    List<ImageAreaOfInterest2> faces = face == null ? null : Collections.singletonList(face);
    return new PhotoshootMediaInfo("/dcim/" + name + ".jpg", faces, time, "Camera", 0, 0, 0, MediaType.IMAGE);
  }

  @Test
  public void picksPhotosAfterPausesAndSmilingFaces() {
    long t = 1500000000000L;
    List<PhotoshootMediaInfo> photos = new ArrayList<>();
    photos.add(photo("first", t, null));
    // The photos are one second apart, with a 58-second pause before after_pause. Two entries
    // carry a face area, and only the smile entry has an attribute string.
    photos.add(photo("smile", t + 1000, new ImageAreaOfInterest2(0.2f, 0.2f, 0.4f, 0.4f, "{\"lep\":1,\"rep\":1,\"sp\":1}")));
    photos.add(photo("burst", t + 2000, null));
    photos.add(photo("after_pause", t + 60000, null));
    photos.add(photo("face", t + 61000, new ImageAreaOfInterest2(0.2f, 0.2f, 0.4f, 0.4f, null)));
    photos.add(photo("burst2", t + 62000, null));
    Photoshoot shoot = new Photoshoot(photos);

    // Three entries are wanted. The expected picks, in time order, are the first photo, the photo
    // with the attributed face and the first photo after the pause. The bursts and the face
    // without attributes are passed over.
    Photoshoot selected = MediaSelector.selectMedia(shoot, 3, EnumSet.of(MediaType.IMAGE));

    List<PhotoshootMediaInfo> chosen = selected.getImageInfoList();
    assertEquals(3, chosen.size());
    assertEquals("/dcim/first.jpg", chosen.get(0).getFullMediaUri());
    assertEquals("/dcim/smile.jpg", chosen.get(1).getFullMediaUri());
    assertEquals("/dcim/after_pause.jpg", chosen.get(2).getFullMediaUri());
    // Selection builds a new Photoshoot, and the source keeps all six entries.
    assertEquals(6, shoot.size());

    // Asking for more entries than exist, or for a type the shoot lacks, returns null.
    assertNull(MediaSelector.selectMedia(shoot, 7, EnumSet.of(MediaType.IMAGE)));
    assertNull(MediaSelector.selectMedia(shoot, 3, EnumSet.of(MediaType.VIDEO)));
  }

  @Test
  public void aPhotoCollageTakesNoVideoFromTheShoot() {
    long t = 1500000000000L;
    List<PhotoshootMediaInfo> media = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      media.add(photo("p" + i, t + i * 60000, null));
    }
    // The clip's time falls between p0 and p1, inside the run of photos.
    media.add(new PhotoshootMediaInfo("/dcim/clip.mp4", null, t + 30000, "Camera", 0, 0, 0, MediaType.VIDEO));

    Photoshoot selected = MediaSelector.selectMedia(new Photoshoot(media), 5, EnumSet.of(MediaType.IMAGE));

    for (PhotoshootMediaInfo info : selected.getImageInfoList()) {
      assertEquals(MediaType.IMAGE, info.getMediaType());
    }
  }
}
