package com.ixneren.content.packs;

import android.content.Context;

import com.ixneren.common.MultiTypeMap;
import com.ixneren.common.Stopwatch;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Texture;
import com.ixneren.common.android.media.model.AnimatedSticker;
import com.ixneren.common.android.media.model.AssetUri;
import com.ixneren.common.android.media.model.FacePartSticker;
import com.ixneren.common.android.media.model.Frame;
import com.ixneren.common.android.media.model.Sound;
import com.ixneren.common.android.media.model.Sticker;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentItem;
import com.ixneren.content.catalog.ContentItem.ItemType;
import com.ixneren.content.catalog.ContentPack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Manage the list of content items that are available.
 * Singleton.
 * Calling loadXXX() methods will load packs into this instance.
 */
public class ContentPacks {
  private final static String TAG = "e";
  private final static List<ContentItem> EMPTY_LIST = new LinkedList<ContentItem>();

  private static ContentPacks instance;
  private Map<String, ContentItem> itemsById = new HashMap<String, ContentItem>();
  private Map<ContentItem.ItemType, List<ContentItem>> itemsByType = new HashMap<ContentItem.ItemType, List<ContentItem>>();
  private Map<ContentItem.ItemType, Map<String, List<ContentItem>>> itemsByTypeAndPack = new HashMap<ContentItem.ItemType, Map<String, List<ContentItem>>>();
  private Set<String> recentlyInstalledItemIds = new HashSet<String>();
  private Map<String, Set<ContentItem.ItemType>> packItemTypes = new HashMap<String, Set<ContentItem.ItemType>>();
  private int revision = 0;

  /**
   * The "no frame" choice is built with no position info and is never stored in itemsById.
   * getFrame matches its id directly, and getFrames always puts it first.
   */
  private final Frame noFrame = toFrame(new ContentItem("no_frame", ContentItem.ItemType.FRAME, null, AssetUri.fromDrawable("ic_remove"), null, buildPosInfo((float[])null)));

  public static synchronized ContentPacks getInstance(Context context) {
    // Lazily created under the class lock, so the catalog is loaded only once per process.
    if (instance == null) {
      instance = new ContentPacks();
      instance.loadCatalog(context);
    }

    return instance;
  }
  
  public synchronized boolean packHasItemType(String packId, ContentItem.ItemType itemType) {
    Set<ContentItem.ItemType> types = packItemTypes.get(packId);
    if (types != null) {
      return types.contains(itemType);
    } else {
      return false;
    }
  }

  public synchronized ContentItem getItem(String id) {
    return itemsById.get(id);
  }

  public synchronized List<ContentItem> getItemsOfType(ContentItem.ItemType itemType) {
    List<ContentItem> items = itemsByType.get(itemType);
    if (items == null) {
      // Shared empty list for every missing type. For known types the live internal list is
      // returned, not a copy, so later loads and removals change what callers hold.
      return EMPTY_LIST;
    } else {
      return items;
    }
  }
  
  /**
   * Whether an item belongs to a pack installed within the last day that was neither
   * installed automatically nor pre-installed.
   */
  public synchronized boolean isRecentlyInstalled(String itemid) {
    return recentlyInstalledItemIds.contains(itemid);
  }

  /**
   * Load a pack that was never loaded before.
   * If pack doesn't exist, will add a warning
   */
  public void loadPack(Context context, String packId) {
    ContentPack pack = CatalogProvider.getInstance(context).getCatalog().getPackById(packId);
    if (pack != null) {
      // Only the indexing is done under the lock; the catalog lookup runs outside it. Unlike
      // installPack, this does not mark the pack installed or persist it.
      synchronized (this) {
        addPackItems(pack);
      }
    } else {
      String msg = "[" + packId + "] asked to be loaded but it is not in the catalog";
      Logger2.logWarningMessage(TAG, msg);
      AppLog.getLogger().logException(new IllegalArgumentException(msg));
    }

  }

  private void addPackItems(ContentPack pack) {
    List<ContentItem> items = pack.getItems();
    if (items != null) {
      for (ContentItem item : pack.getItems()) {
        addItem(item, pack);
      }
      // Revision goes up once per pack that has an item list, even if every item was a duplicate.
      // Readers compare revisions to notice that the content changed.
      revision++;
    }
  }

  private synchronized void loadCatalog(Context context) {
    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
    List<ContentPack> catalogContentPacks = CatalogProvider.getInstance(context).getCatalog().getAllContentPacks();
    Collection<ContentPack> localContentPacks = ContentPackPreferences.getInstance(context).getAllPacks();

    // Catalog packs come before locally stored packs, so when ids clash, the catalog item is the
    // one kept.
    ArrayList<ContentPack> allContentPacks = new ArrayList<ContentPack>(catalogContentPacks.size() + localContentPacks.size());
    allContentPacks.addAll(catalogContentPacks);
    allContentPacks.addAll(localContentPacks);

    Stopwatch stopwatch = Stopwatch.start("loadCatalog");
    long start = 0;
    for (ContentPack pack : allContentPacks) {
      if (pack.isPreInstalled()) {
        // Pre-installed packs get install times 0, 1, 2… in list order on every catalog load.
        // These are far below the current time, so they can never fall inside the one-day
        // recently-installed window.
        installer.markInstalled(context, pack.getId(), start++);
      }

      // Item types are recorded for every pack, installed or not, so packHasItemType also answers
      // for packs whose items are not loaded.
      Set<ContentItem.ItemType> types = new HashSet<ContentItem.ItemType>();
      List<ContentItem> items = pack.getItems();
      if (items != null) {
        for (ContentItem item : items) {
          types.add(item.getType());
          // A pack's items are indexed only when the installer reports the pack as installed. Its
          // types were still recorded above.
          if (installer.isInstalled(pack.getId())) {
            addItem(item, pack);
          }
        }
      }
      packItemTypes.put(pack.getId(), types);
    }
    stopwatch.stop();

    Logger2.logError(TAG, String.format(Locale.US, "Loaded %d content items from catalog. %s", itemsById.size(), stopwatch.toString()));
  }

  public synchronized int getRevision() {
    return revision;
  }

  /**
   * Install and load a content pack.
   */
  private synchronized void installPack(Context context, ContentPack pack) {
    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
    // Stamping the current time makes the pack's items count as recently installed for the next
    // day, unless the pack is automatic or pre-installed.
    installer.markInstalled(context, pack.getId(), System.currentTimeMillis());
    addPackItems(pack);
    ContentPackPreferences cpp = ContentPackPreferences.getInstance(context);
    cpp.putPack(pack);
    cpp.save(context);
  }

  public void removeLocalPack(Context context, String packId) {
    ContentPackPreferences pp =  ContentPackPreferences.getInstance(context);
    ContentPack pack = pp.removePack(packId);
    if (pack != null) {
      // The preferences are saved without the pack before its items are unindexed.
      pp.save(context);
      removePack(context, pack);
    } else {
      AppLog.getLogger().logException(new IllegalStateException(packId + " isn't locally generated, can't remove"));
    }
  }
  
  /**
   * Stop supporting a content pack:
   * Remove all the items from the pack, and mark it as uninstalled.
   */
  public void removePack(Context context, ContentPack pack) {
    // Items are dropped from the indexes before the pack is marked uninstalled. If it was not
    // marked installed, this is only logged and the items stay removed.
    removePackItems(pack);

    ContentPackInstaller installer = ContentPacksHolder.getInstance()
        .getInstaller();
    if (!installer.uninstallPack(context, pack.getId())) {
      AppLog.getLogger().logException(new IllegalStateException(pack.getId() + " removed but wasn't marked as installed"));
    }
  }

  private void addItem(ContentItem item, ContentPack pack) {
    // Ids are unique across all packs, and the first pack to add an id wins. A later item with the
    // same id is not indexed under its own pack, type or linked packs, and is not marked recently
    // installed.
    if (itemsById.get(item.getId()) != null) {
      // item already exists!
      return;
    }

    itemsById.put(item.getId(), item);

    ContentItem.ItemType itemType = item.getType();

    List<ContentItem> items = itemsByType.get(itemType);
    if (items == null) {
      items = new LinkedList<ContentItem>();
      itemsByType.put(itemType, items);
    }
    items.add(item);

    String packId = pack.getId();
    Map<String, List<ContentItem>> itemsByPackId = itemsByTypeAndPack.get(itemType);
    if (itemsByPackId == null) {
      itemsByPackId = new HashMap<String, List<ContentItem>>();
      itemsByTypeAndPack.put(itemType, itemsByPackId);
    }

    List<ContentItem> itemsInPack = itemsByPackId.get(packId);
    if (itemsInPack == null) {
      itemsInPack = new LinkedList<ContentItem>();
      itemsByPackId.put(packId, itemsInPack);
    }
    itemsInPack.add(item);

    ContentPackInstaller installer = ContentPacksHolder.getInstance().getInstaller();
    // 86400000 ms is 24 h × 60 min × 60 s × 1000 ms, one day. An item counts as recently installed
    // only if its pack's install time is after that point and the pack is neither automatic nor
    // pre-installed.
    long oneDayAgo = System.currentTimeMillis() - 86400000;
    Long installTime = installer.getInstallTime(pack.getId());
    if (installTime != null && installTime > oneDayAgo && !pack.isInstallAutomatically() && !pack.isPreInstalled()) {
      recentlyInstalledItemIds.add(item.getId());
    }

    // Linked packs list the item under other pack ids as well, within its own type. The item then
    // appears in getStickersByPack for each of those packs.
    String[] linkedPacks = item.getLinkedPacks();
    if (linkedPacks != null) {
      for (String linkedPack : linkedPacks) {
        itemsInPack = itemsByPackId.get(linkedPack);
        if (itemsInPack == null) {
          itemsInPack = new ArrayList<ContentItem>();
          itemsByPackId.put(linkedPack, itemsInPack);
        }
        itemsInPack.add(item);
      }
    }
  }

  private void removeItem(ContentItem item) {
    if (itemsById.get(item.getId()) != item) {
      // Another pack's item holds this id; this one was never indexed.
      return;
    }
    itemsById.remove(item.getId());
    ContentItem.ItemType itemType = item.getType();

    // Assumes addItem already created this type's list; a linked-pack list may already be gone.
    itemsByType.get(itemType).remove(item);
    recentlyInstalledItemIds.remove(item.getId());
    String[] linkedPacks = item.getLinkedPacks();
    if (linkedPacks != null) {
      for (String linkedPack : linkedPacks) {
        List<ContentItem> linkedItems = itemsByTypeAndPack.get(itemType).get(linkedPack);
        if (linkedItems != null) {
          linkedItems.remove(item);
        }
      }
    }
  }

  private synchronized void removePackItems(ContentPack pack) {

    List<ContentItem> items = pack.getItems();

    if (items != null) {

      // The pack's own per-type lists are dropped here, before the items are removed. removeItem
      // only clears an item from linked-pack lists, not from its own pack's list.
      for (ContentItem.ItemType itemType : itemsByTypeAndPack.keySet()) {
        itemsByTypeAndPack.get(itemType).remove(pack.getId());
      }

      for (ContentItem item : pack.getItems()) {
        removeItem(item);
      }
      revision++;
    }
  }

  /**
   * Get all sounds
   */
  public List<Sound> getSounds() {
    List<Sound> sounds;
    List<ContentItem> soundItems = getItemsOfType(ItemType.SOUND);

    sounds = new ArrayList<Sound>(soundItems.size());

    synchronized (this) {
      for (ContentItem item : soundItems) {
        sounds.add(toSound(item));
      }
    }

    if (sounds.isEmpty()) {
      AppLog.getLogger().logMessage("No sounds in content items");
    }

    return sounds;
  }

  /**
   * Gets all sounds that are imported from external sources.
   * @return List of {@code Sound}
   */
  public List<Sound> getImportedSounds() {
    List<Sound> sounds = new ArrayList<Sound>();
    List<ContentItem> soundItems = getItemsOfType(ItemType.SOUND);
    synchronized (this) {
      for (ContentItem item : soundItems) {
        // Only sounds flagged as imported are returned; a missing flag counts as not imported.
        if (item.getAttributes().getBoolean("isImported", false)) {
          sounds.add(toSound(item));
        }
      }
    }

    return sounds;
  }

  /**
   * Adds a local user provided sound as a Sound item.
   *
   * @param context Android base context
   * @param uri sound file content uri
   * @param title title of the sound
   * @param durationMillis duration of the sound in millisecond
   * @param beats sound beats within the audio file, in milliseconds
   * @param isCustomSound whether the sound is marked as imported.
   * @param composingTrackIds id of tracks which compose the imported track.
   * @return {@code Sound}.
   */
  public Sound addImportedSound(Context context, String uri, String title, int durationMillis, int[] beats,
      boolean isCustomSound, String[] composingTrackIds) {
    MultiTypeMap attributes = new MultiTypeMap();
    // Stored titles never contain "|"; each one is replaced by "-".
    attributes.putString("title", title.replace("|", "-"));
    attributes.putInt("duration", durationMillis);
    attributes.putIntArray("beats", beats);
    attributes.putBoolean("isImported", isCustomSound);
    attributes.putStringArray("composingTracks", composingTrackIds);
    // The uri serves as both the item id and its pack id, so each imported sound gets its own
    // pack. Importing the same uri again adds no second item.
    ContentItem importedSoundItem = new ContentItem(uri, ItemType.SOUND, AssetUri.fromExternal(uri), null, uri, attributes);
    ContentPack importedSoundPack = new ContentPack(uri, new ContentItem[]{importedSoundItem});
    installPack(context, importedSoundPack);
    return toSound(importedSoundItem);
  }

  /**
   * Get the sound with the specified id.
   * 
   * @param soundId
   * @return The sound object or null of one with this id doesn't exist.
   */
  public Sound getSound(String soundId) {
    ContentItem soundItem = getItem(soundId);
    return soundItem == null ? null : toSound(soundItem);
  }

  /**
   * Gets a new sound instance based on an item.
   * @param item item to be converted to a sound.
   * @return {@code Sound}.
   */
  public static Sound toSound(ContentItem item) {
    // Duration is -1 when the attribute is absent.
    return new Sound(item.getId(), item.getAttributes().getString("title"), item.getAssetUri(), item.getAttributes().getInt("duration", -1),
        item.getAttributes().getIntArray("beats"), item.getAttributes().getBoolean("isImported", false),
        item.getAttributes().getStringArray("composingTracks"));
  }

  /**
   * Gets a new sticker instance based on a content item.
   * @param item content item to convert to a sticker.
   * @return {@code Sticker}.
   */
  private static Sticker toSticker(ContentItem item) {
    MultiTypeMap attributes = item.getAttributes();
    Sticker sticker;
    if (item.getType() == ContentItem.ItemType.FACE_PART) {
      // For face parts the width stays null when the attribute is absent. Other stickers fall back
      // to a default width of 0.3.
      Float naturalWidth = attributes.containsKey("naturalWidth") ? attributes.getFloat("naturalWidth", 0.3f) : null;
      sticker = new FacePartSticker(item.getId(), item.getAssetUri(), naturalWidth, attributes.getString("colorizeMode"), attributes.getString("facepartType"));
    } else if (item.getType() == ContentItem.ItemType.ANIMATED_STICKER) {
      int numberOfTiles = attributes.getInt("numberOfTiles", -1);
      int tileWidth = attributes.getInt("tileWidth", -1);
      int tileHeight = attributes.getInt("tileHeight", -1);
      int cycleDurationMs = attributes.getInt("cycleDurationMs", 0);
      String animationModeId = attributes.getString("animationModeId");
      int iconIndex = attributes.getInt("thumbnail", -1);
      int[] frames = attributes.getIntArray("frames");
      int[] frameDurations = attributes.getIntArray("frameDurations");
      float defaultWidth = 0.3f;
      Float naturalWidth = attributes.getFloat("naturalWidth", defaultWidth);
      int previewNumberOfTiles = attributes.getInt("previewNumberOfTiles", -1);
      int previewTileWidth = attributes.getInt("previewTileWidth", -1);
      int previewTileHeight = attributes.getInt("previewTileHeight", -1);
      int previewCycleDurationMs = attributes.getInt("previewCycleDurationMs", 0);
      String previewAnimationModeId = attributes.getString("previewAnimationModeId");
      int[] previewFrames = attributes.getIntArray("previewFrames");
      int[] previewFrameDurations = attributes.getIntArray("previewFrameDurations");
      boolean isGif = attributes.getBoolean("isGif", false);
      sticker = new AnimatedSticker(item.getId(), item.getAssetUri(), naturalWidth, attributes.getString("colorizeMode"),
          numberOfTiles, tileWidth, tileHeight, cycleDurationMs, animationModeId, iconIndex, frames, frameDurations, item.getIconUri(),
          previewNumberOfTiles, previewTileWidth, previewTileHeight, previewCycleDurationMs, previewAnimationModeId, previewFrames, previewFrameDurations,
          item.isHidden(), isGif);
    } else {
      // Defaults when attributes are absent: width 0.3 and layer 5.
      sticker = new Sticker(item.getId(), item.getAssetUri(), attributes.getFloat("naturalWidth", 0.3f), item.getAttributes().getInt("layer", 5),
          item.isHidden(), attributes.getString("colorizeMode"));
    }

    return sticker;
  }

  /**
   * Get all the stickers of of a certain type, grouped by pack
   * Sticker types are: STICKER, ANIMATED_STICKER, FACE_PART.
   *
   * @param type type of the item
   * @return Unmodifiable map of a pack id to a list of sticker objects
   */
  public synchronized Map<String, List<Sticker>> getStickersByPack(ContentItem.ItemType type) {
    Map<String, List<ContentItem>> itemsByPackId = itemsByTypeAndPack.get(type);
    if (itemsByPackId == null) {
      // With no items of this type, an empty map is returned.
      return new HashMap<String, List<Sticker>>();
    }
    Map<String, List<Sticker>> ret = new HashMap<String, List<Sticker>>(itemsByPackId.size());
    for (Map.Entry<String, List<ContentItem>> e : itemsByPackId.entrySet()) {
      List<Sticker> stickersInPack = toStickers(e.getValue(), type);
      ret.put(e.getKey(), stickersInPack);
    }
    return Collections.unmodifiableMap(ret);
  }

  /**
   * Gets sticker with the sticker id.
   * @param stickerId sticker id
   * @return {@code Sticker} or {@code null} when there is no such item.
   */
  public Sticker getSticker(String stickerId) {
    ContentItem stickerItem = getItem(stickerId);
    if (stickerItem == null) {
      // A missing id is reported as a failed assertion, and the caller gets null.
      Logger2.failAssertion("Sticker Id: " + stickerId + " does not exist.");
      return null;
    }

    Logger2.assertTrue(stickerItem.getType() == ItemType.STICKER || stickerItem.getType() == ItemType.ANIMATED_STICKER || //
            stickerItem.getType() == ItemType.FACE_PART,
        "Incompatible sticker type. Sticker Id: " + stickerItem.getId() + ", Type: " + stickerItem.getType());

    return toSticker(stickerItem);
  }

  /**
   * Gets a list of sticker instances based on a list of content items.
   * @param items list of content items.
   * @param type content type.
   * @return Unmodifiable list of {@code Sticker}.
   */
  private static List<Sticker> toStickers(List<ContentItem> items, ContentItem.ItemType type) {
    List<Sticker> stickers = new ArrayList<Sticker>(items.size());
    for (ContentItem item : items) {
      // Only items of the requested type are converted; any others in the list are skipped.
      if (item.getType() == type) {
        stickers.add(toSticker(item));
      }
    }
    return Collections.unmodifiableList(stickers);
  }
  
  /**
   * Adds a GIF animation sticker to the virtual GIF pack and installs that pack.
   * @param context Android context
   * @param gifUri Content item uri
   * @param numberOfTiles total number of tiles
   * @param tileWidth width of each tile in pixels
   * @param tileHeight height of each tile in pixels
   * @param animationDurationMs total animation duration in milliseconds
   * @param frameDurationExtraMillis frame duration per frame in millis.
   *              it can be null, in which case frames will have the same duration
   * @return sticker that was just installed.
   */
  public Sticker addGifSticker(Context context, String gifUri, int numberOfTiles, int tileWidth, int tileHeight, int animationDurationMs,
      int[] frameDurationExtraMillis) throws java.io.IOException {
    MultiTypeMap attributes = new MultiTypeMap();
    attributes.putString("naturalWidth", "0.35");
    attributes.putBoolean("isGif", true);
    // Without per-frame durations, every frame gets an equal share of the cycle.
    AnimatedSticker.AnimationMode animationMode = frameDurationExtraMillis == null ?
        AnimatedSticker.AnimationMode.LOOP : AnimatedSticker.AnimationMode.VARYING_DURATION_LOOP;
    attributes.putString("animationModeId", animationMode.name());
    attributes.putString("previewAnimationModeId", animationMode.name());
    attributes.putInt("cycleDurationMs", animationDurationMs);
    attributes.putInt("previewCycleDurationMs", animationDurationMs);
    attributes.putInt("numberOfTiles", numberOfTiles);
    attributes.putInt("previewNumberOfTiles", numberOfTiles);
    attributes.putInt("tileWidth", tileWidth);
    attributes.putInt("previewTileWidth", tileWidth);
    attributes.putInt("tileHeight", tileHeight);
    attributes.putInt("previewTileHeight", tileHeight);
    if (frameDurationExtraMillis != null) {
      attributes.putIntArray("frameDurations", frameDurationExtraMillis);
      attributes.putIntArray("previewFrameDurations", frameDurationExtraMillis);
    }
    ContentItem gifContentItem = new ContentItem(gifUri, ItemType.ANIMATED_STICKER, AssetUri.fromExternal(gifUri + ".png"),
        AssetUri.fromExternal(gifUri + ".png"), "gif_virtual_pack_id", attributes, true);
    ContentPackPreferences contentPacksPreferences = ContentPackPreferences.getInstance(context);
    // All GIF stickers accumulate in one stored pack. Re-installing it re-adds the earlier items,
    // but those are skipped as duplicate ids, so only the new item is indexed.
    ContentPack gifContentPack = contentPacksPreferences.getPack("gif_virtual_pack_id");
    if (gifContentPack == null) {
      gifContentPack = new ContentPack("gif_virtual_pack_id", false);
    }
    gifContentPack.getItems().add(gifContentItem);
    installPack(context, gifContentPack);
    return toSticker(gifContentItem);
  }

  public static Texture toTexture(ContentItem item) {
    MultiTypeMap attributes = item.getAttributes();
    
    return new Texture(item.getId(), attributes.getFloat("naturalWidth", 0.25f), item.isHidden());
  }
  
  public Texture getTexture(String id) {
    ContentItem item = getItem(id);
    return item == null ? null : toTexture(item);
  }
  
  public List<Texture> getTextures(boolean includeHidden) {
    List<Texture> textures;
    List<ContentItem> textureItems = getItemsOfType(ContentItem.ItemType.TEXTURE);
    
    textures = new ArrayList<Texture>(textureItems.size());
    
    for (ContentItem item : textureItems) {
      if (item.isHidden() && !includeHidden) {
        continue;
      }
      
      // last-in first-out: later items appear first
      textures.add(0, toTexture(item));
    }
    
    if (textures.isEmpty()) {
      String msg = "No textures in content items";
      Logger2.logWarningMessage(TAG, msg);
      AppLog.getLogger().logMessage(msg);
    }
    
    return textures;
  }
  
  private static MultiTypeMap buildPosInfo(float[] posInfo) {
    MultiTypeMap attributes = new MultiTypeMap();
    attributes.putFloatArray("posInfo", posInfo);
      
    return attributes;
  }

  public List<Frame> getFrames() {
    List<Frame> frames;
    List<ContentItem> frameItems = getItemsOfType(ContentItem.ItemType.FRAME);
    
    // One extra slot for noFrame.
    frames= new ArrayList<Frame>(frameItems.size()+1);
    
    frames.add(noFrame);
    
    for (ContentItem item : frameItems) {
      frames.add(toFrame(item));
    }
    
    return frames;
  }
  
  public Frame getFrame(String id) {

    // Expects a non-null id; a null id throws here.
    if(id.equals("no_frame")){
      return noFrame;
    }
    
    ContentItem item = getItem(id);
    return item == null ? null : toFrame(item);
  }

  private static Frame toFrame(ContentItem item) {
    return new Frame(item.getId(), item.getIconUri(), item.getAssetUri(), item.getAttributes().getFloatArray("posInfo"));
  }
}
