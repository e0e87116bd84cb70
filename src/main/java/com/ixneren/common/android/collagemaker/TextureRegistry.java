/*
 * Registers textures in static storage shared by every instance: a map holding all textures by id
 * and a list holding only the visible ones. Lookups by id therefore also find hidden textures. The
 * count, the list and random picks cover visible textures only.
 */
package com.ixneren.common.android.collagemaker;

import android.content.Context;

import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains all defined textures
 */
public abstract class TextureRegistry {
  private static final String logTag = "g";
  private static Map<String, Texture> texturesById = new HashMap<String, Texture>();
  private static List<Texture> textures = new ArrayList<Texture>();

  public static void addTexture(Texture texture) {
    String id = texture.getId();
    // The first texture for each id is kept; later duplicates are logged and skipped.
    if (texturesById.containsKey(id)) {
      Logger2.logError(logTag, "Texture already defined:" + id);
      return;
    }
    
    texturesById.put(id, texture);
    
    if (!texture.isHidden()) {
      textures.add(texture);
    }
  }


  public static void clearTextures() {
    textures.clear();
    texturesById.clear();
  }

  public int getTextureCount() {
    return textures.size();
  }

  public List<Texture> getTextures(Context context) {
    return textures;
  }

  public Texture getTextureById(Context context, String textureId) {
    return texturesById.get(textureId);
  }

  public String getTexturePath(Context context, String textureId) {
    return null;
  }

  public Texture getRandomTexture() {
    // With no visible textures the index is 0 and get throws IndexOutOfBoundsException.
    int randomIndex = (int) (Math.random() * textures.size());
    return textures.get(randomIndex);
  }
}
