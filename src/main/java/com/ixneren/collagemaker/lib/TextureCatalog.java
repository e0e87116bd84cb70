/*
 * Provides textures from two sources: built-in drawable resources registered by loadTextures, and
 * textures from the content packs. getTextures lists pack textures before built-ins, while
 * getTextureById checks the built-ins first and falls back to the packs. A static flag makes the
 * constructor load the built-ins only while no load has finished. File paths for pack textures are
 * built under the textures folder of the packs directory.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.collagemaker.TextureRegistry;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.content.packs.ContentPacks;

import java.util.ArrayList;
import java.util.List;

public class TextureCatalog extends TextureRegistry {

  private static final String tag = "ad";
  /**
   * Shared by all instances and true until loadTextures finishes, so a load that throws is retried
   * by the next constructor.
   */
  private static boolean needsReload = true;


  public TextureCatalog(Context context) {
    if (needsReload) {
      loadTextures(context);
    }
  }

  @Override
  public List<Texture> getTextures(Context context) {
    // Builds a new list on each call, sized for both sources; for example, 3 pack textures and 10
    // from the registry give 13 entries, with the pack ones at indexes 0 to 2.
    List<Texture> ixnerenTextures = super.getTextures(context);
    List<Texture> contentPackTextures =
        ContentPacks.getInstance(context).getTextures(false);

    List<Texture> all =
        new ArrayList<Texture>(ixnerenTextures.size() + contentPackTextures.size());

    all.addAll(contentPackTextures);
    all.addAll(ixnerenTextures);

    return all;
  }

  @Override
  public Texture getTextureById(Context context, String id) {
    // A registered texture wins if a pack texture shares its id; otherwise the result of the pack
    // lookup is returned.
    Texture texture = super.getTextureById(context, id);
    if (texture != null) {
      return texture;
    } else {
      return ContentPacks.getInstance(context).getTexture(id);
    }
  }

  /**
   * Clears the static registry first so that repeated calls start empty, then adds the built-in
   * textures in a fixed order; it is synchronized on the class because the registry is shared.
   */
  public static synchronized void loadTextures(Context context) {
    needsReload = true;
    clearTextures();

    // The string ids here are the keys that getTextureById resolves through the registry.
    addTexture(new Texture("denim", ResourceIds.DrawableIds.texture_denim, 0.0f));
    addTexture(new Texture("wood1", ResourceIds.DrawableIds.texture_wood1, 0.3f));
    addTexture(new Texture("wood2", ResourceIds.DrawableIds.texture_wood2, 0.45f));
    addTexture(new Texture("wood3", ResourceIds.DrawableIds.texture_wood3));
    addTexture(new Texture("bricks", ResourceIds.DrawableIds.texture_bricks, 0.3f));
    addTexture(new Texture("cloth1", ResourceIds.DrawableIds.texture_cloth1));
    addTexture(new Texture("cloth2", ResourceIds.DrawableIds.texture_cloth2, 0.0f));
    addTexture(new Texture("hearts1", ResourceIds.DrawableIds.texture_hearts1));
    addTexture(new Texture("hearts2", ResourceIds.DrawableIds.texture_hearts2));
    addTexture(new Texture("hearts3", ResourceIds.DrawableIds.texture_hearts3));
    addTexture(new Texture("metal1", ResourceIds.DrawableIds.texture_metal1));
    addTexture(new Texture("metal2", ResourceIds.DrawableIds.texture_metal2));
    addTexture(new Texture("grass1", ResourceIds.DrawableIds.texture_grass1, 0.0f));
    addTexture(new Texture("bo_play", ResourceIds.DrawableIds.texture_bo_play_pattern, 0.15f));
    addTexture(new Texture("gray_floral", ResourceIds.DrawableIds.texture_greyfloral));
    addTexture(new Texture("mooning", ResourceIds.DrawableIds.texture_mooning));
    addTexture(new Texture("car", ResourceIds.DrawableIds.texture_polonez_car, 0.35f));
    addTexture(new Texture("pool_table", ResourceIds.DrawableIds.texture_pool_table, 0.3f));
    addTexture(new Texture("anchor", ResourceIds.DrawableIds.texture_anchor));
    addTexture(new Texture("dollar", ResourceIds.DrawableIds.texture_dollar));
    addTexture(new Texture("radioactive", ResourceIds.DrawableIds.texture_radioactive));
    addTexture(new Texture("skull1", ResourceIds.DrawableIds.texture_skull1));
    addTexture(new Texture("skull2", ResourceIds.DrawableIds.texture_skull2));
    addTexture(new Texture("skull3", ResourceIds.DrawableIds.texture_skull3));
    addTexture(new Texture("spade", ResourceIds.DrawableIds.texture_spade));
    addTexture(new Texture("tree1", ResourceIds.DrawableIds.texture_tree1));
    addTexture(new Texture("tree2", ResourceIds.DrawableIds.texture_tree2));
    addTexture(new Texture("tree3", ResourceIds.DrawableIds.texture_tree3));
    addTexture(new Texture("japanese1", ResourceIds.DrawableIds.texture_japanese1));
    addTexture(new Texture("japanese2", ResourceIds.DrawableIds.texture_japanese2));
    addTexture(new Texture("japanese3", ResourceIds.DrawableIds.texture_japanese3));
    addTexture(new Texture("velvet", ResourceIds.DrawableIds.texture_velvet));
    addTexture(new Texture("psycho1", ResourceIds.DrawableIds.texture_psychodelic1, 0.33334f));
    addTexture(new Texture("psycho2", ResourceIds.DrawableIds.texture_psychodelic2));
    addTexture(new Texture("psycho3", ResourceIds.DrawableIds.texture_psychodelic3));

    addTexture(new Texture("flower1", ResourceIds.DrawableIds.texture_flower1));
    addTexture(new Texture("leaves1", ResourceIds.DrawableIds.texture_leaves1));
    addTexture(new Texture("leaves2", ResourceIds.DrawableIds.texture_leaves2));

    addTexture(new Texture("rings1", ResourceIds.DrawableIds.texture_rings1));
    addTexture(new Texture("swirl1", ResourceIds.DrawableIds.texture_swirl1));

    addTexture(new Texture("girly1", ResourceIds.DrawableIds.texture_girly1, 0.45f));
    addTexture(new Texture("girly2", ResourceIds.DrawableIds.texture_girly2, 0.35f));
    addTexture(new Texture("girly3", ResourceIds.DrawableIds.texture_girly3));
    addTexture(new Texture("girly4", ResourceIds.DrawableIds.texture_girly4, 0.333f));
    addTexture(new Texture("girly5", ResourceIds.DrawableIds.texture_girly5, 0.4f));

    // Cleared only after every texture has been added.
    needsReload = false;
  }

  private static String getTexturesDir(Context context) {
    // Returns null when the packs directory is unavailable, and getTextureFile passes that null
    // on.
    String packsDir = DocumentStore.getPacksDir(context);
    if (packsDir != null) {
      return FileUtils.joinPath(packsDir, "textures");
    } else {
      return null;
    }
  }

  /**
   * Gets an absolute path for a texture file, given its asset uri.
   */
  public static String getTextureFile(Context context, AssetUri assetUri) {
    // For example, an asset named x.png with the packs directory /p gives /p/textures/x.png; the
    // result is null when there is no packs directory.
    String texturesDir = getTexturesDir(context);
    if (texturesDir == null) {
      return null;
    }
    return FileUtils.joinPath(texturesDir, assetUri.getName());
  }

  @Override
  public String getTexturePath(Context context, String textureId) {
    AssetUri textureUri =
        ContentPacks.getInstance(context).getItem(textureId).getAssetUri();

    return getTextureFile(context, textureUri);
  }

}
