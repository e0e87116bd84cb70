/*
 * Keeps one process-wide catalogue of collage templates: a fixed set built in code, then templates
 * parsed from JSON files in a storage directory. loadTemplates clears the shared static map, list
 * and hole-count buckets, re-adds the built-ins, then reads each .json file. Every template goes
 * through addTemplateAt, where the first template with a given id is kept, so a file cannot
 * replace a built-in. Creating an instance triggers a load only while the static needsLoad flag is
 * set, and getTemplates serves lists filtered by hole count, cached per count, and optionally by
 * theme, using a LayoutCatalog to resolve each template's layout. The private helpers assemble
 * each built-in Collage from a background texture plus tagged floating sticker and text images.
 */
package com.ixneren.collagemaker.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.collagemaker.model.Background;
import com.ixneren.common.android.collagemaker.model.Collage;
import com.ixneren.common.android.collagemaker.model.Layout;
import com.ixneren.common.android.media.model.Image;
import com.ixneren.collagemaker.lib.ResourceIds.DrawableIds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so every instance and every static caller share the same templates; an
 * instance only triggers the first load and answers hole-count queries against that shared state.
 */
public class CollageTemplateRegistry {
	/**
	 * Tag passed to every Logger2 call in this class, for failures and for progress messages
	 * alike.
	 */
	private static final String TAG = "h";

	/**
	 * Stays true until a load pass reaches its end, and the constructor checks it, so the first
	 * instance triggers a load and so does any instance created after a load that returned early
	 * or threw.
	 */
	private static boolean needsLoad = true;
	/**
	 * Used only to detect duplicate ids in addTemplateAt; it gets one entry for each template that
	 * is put in the list.
	 */
	private static Map<String, CollageTemplate> templatesById = new HashMap<String, CollageTemplate>();
	/**
	 * Templates in insertion order: built-ins in the order addBuiltInTemplates adds them, then
	 * file templates in the order the directory listing returns them, unless addTemplateAt is
	 * given an explicit index.
	 */
	private static List<CollageTemplate> templates = new ArrayList<CollageTemplate>();
	/**
	 * Cache indexed by hole count, slots 0 through 9; a null slot means that bucket has not been
	 * built since the last loadTemplates. It is created as a raw List array because Java cannot
	 * create arrays of a generic type, which is why the unchecked warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
	private static List<CollageTemplate>[] templatesByHoles = new List[10];
	
	/**
	 * Loads only while no load pass has completed, so after the first successful load, creating
	 * further instances does no file work.
	 */
	public CollageTemplateRegistry(Context context) {
		if (needsLoad) {
			loadTemplates(context);
		}
	}

	/**
	 * Synchronized on the class, so two reloads run one after the other; addTemplateAt and
	 * getTemplates take no lock.
	 */
	public static synchronized void loadTemplates(Context context) {
		Logger2.logError(TAG, "Loading templates from storage");
		// Clearing the map, the list and every hole bucket first means a template whose file was
		// removed disappears, and each bucket is rebuilt from the new list on the next
		// getTemplates call for that count.
		templatesById.clear();
		templates.clear();
		java.util.Arrays.fill(templatesByHoles, null);
		// Set back to true before any work, so an early return below or an exception escaping the
		// loop leaves the registry marked for another load by the next constructor.
		needsLoad=true;
		
		// Built-ins are registered before any file is read, so a JSON template whose id matches a
		// built-in id is skipped by addTemplateAt and the built-in one stays.
		addBuiltInTemplates();
		
		String dir = DocumentStore.getTemplatesDir(context);
		// With no directory the registry holds only the built-ins and needsLoad stays true, so
		// every later constructor call repeats the whole load.
		if (dir==null) {
			Logger2.logError(TAG,dir + " does not exist. aborting load.");
			return;
		}
		
		File templatesDir = new File(dir);
		// Files are handled in the order this listing returns; among files that carry the same
		// template id, the first one reached is kept and every later one is skipped. A null
		// listing is treated as nothing to read.
		File[] files = FileUtils.listFilesNewestFirst(templatesDir);

		if (files!=null) {
			// One Gson instance is reused for every file in this pass.
			Gson gson = new Gson();
			for (File file : files) {
				try {
					// Only names ending in lower-case .json are read, since endsWith compares
					// case-sensitively; any other file is passed over without a log line.
					if (file.getName().endsWith(".json")) {
						String json = FileUtils.readFileToString(file.getAbsolutePath());
						// Gson fills CollageTemplate from the JSON fields by name; an empty file
						// yields null, which the check below skips.
						CollageTemplate template = gson.fromJson(json, CollageTemplate.class);
						if (template!=null) {
							Logger2.logError(TAG,"adding contentpack template: " + template.getId());
							addTemplate(template);
						}
					}
				} catch (IOException e) {
					// An unreadable file or malformed JSON skips only that file; the loop goes on
					// with the remaining files.
					Logger2.logError(TAG, "error loading template: " + file.getAbsolutePath() + ": ", e);
				} catch (JsonParseException e) {
					Logger2.logError(TAG, "error parsing template: " + file.getAbsolutePath() + ": ", e);
				}
			}
		}
		
		// Reached only when the directory pass runs to the end. Gson reports malformed JSON with
		// an unchecked exception, which is caught above so that file is skipped; any other
		// unchecked exception ends the load here with needsLoad still true.
		needsLoad=false;
	}

	/**
	 * Appends at the end of the list under the same duplicate-id rule as addTemplateAt.
	 */
	public static void addTemplate(CollageTemplate template) {
		addTemplateAt(null, template);
	}

	/**
	 * Adds a template unless its id is already registered, in which case the earlier template is
	 * kept and the call only logs. A non-null index inserts at that list position and shifts later
	 * templates right; it must lie between 0 and the current size, or ArrayList throws
	 * IndexOutOfBoundsException. Buckets already built in templatesByHoles are left as they are.
	 */
	public static void addTemplateAt(Integer index, CollageTemplate template) {
		String id = template.getId();
		if (templatesById.containsKey(id)) {
			Logger2.logError(TAG,"Skipping already added template: " + id);
			return;
		}		
		
		templatesById.put(id, template);
		// Example: with the list [a, b, c], index 1 gives [a, new, b, c] and a null index gives
		// [a, b, c, new].
		if (index!=null) {
			templates.add(index.intValue(), template);
		} else {
			templates.add(template);
		}
	}

	/**
	 * Returns templates whose layout, as resolved by layoutCatalog, has exactly numHoles holes or
	 * none, optionally narrowed to one theme. numHoles must not be negative, since it indexes the
	 * array directly. A count of 10 or more, for example 12, gets a fresh empty list and leaves
	 * the cache untouched.
	 */
	List<CollageTemplate> getTemplates(int numHoles, String theme, LayoutCatalog layoutCatalog, Context context) {
		if (numHoles >= templatesByHoles.length) {
			return new ArrayList<CollageTemplate>();
		}
		
		// A bucket is built once, from the templates present at that moment and with the catalog
		// and context of that first call. After that it is reused until loadTemplates drops it.
		List<CollageTemplate> templatesByHole = templatesByHoles[numHoles];
		if (templatesByHole==null) {
			templatesByHole = new ArrayList<CollageTemplate>();
			templatesByHoles[numHoles] = templatesByHole;
			// Each template's collage is resolved with the context passed to this call and its
			// layout looked up in the catalog; a template whose layout the catalog returns as null
			// is left out of the bucket.
			for (CollageTemplate t : templates) {
				Collage collage = t.getCollage(context);
				Layout layout = layoutCatalog.getLayout(collage);
				// Layouts without holes fit any number of holes
				if (layout != null && (layout.getHoles().size()==numHoles || layout.getHoles().size()==0)) {
					// Example: for numHoles 3, templates whose layouts have 3 holes or 0 holes are
					// kept and one with 2 holes is not; a zero-hole layout is also placed in every
					// other bucket that gets built.
					templatesByHole.add(t);
				}
			}
		}
		
		if (theme==null) {
			// Without a theme the cached bucket itself is returned, not a copy, so any change a
			// caller makes to this list also shows in later calls for the same hole count.
			return templatesByHole;
		}
		
		// With a theme, a new list is built on each call by resolving every bucket entry's layout
		// again and keeping those whose theme equals the argument, in bucket order. A layout with
		// a null theme never matches, because equals is called on the argument.
		List<CollageTemplate> result = new ArrayList<CollageTemplate>();
		for (CollageTemplate t : templatesByHole) {
			Collage collage = t.getCollage(context);
			Layout layout = layoutCatalog.getLayout(collage);
			if (theme.equals(layout.getTheme())) {
				result.add(t);
			}
		}
		
		return result;
	}

	/**
	 * Registers the templates defined in code, in a fixed order that becomes the start of the
	 * template list. Each block builds its own Collage, gives it a background texture and any
	 * floating stickers or text, then wraps it in a CollageTemplate with a template id, an icon
	 * drawable id and an assets name. The braces keep each collage variable local, so the same
	 * variable names are reused block after block.
	 */
	private static void addBuiltInTemplates() {
		
		{
			// The four blocks from here differ only in layout id, background texture, template id
			// and icon; each sets a zero border width ratio, gives the background shape rect0 and
			// adds no floating images.
			Collage collage = new Collage("template_holes_love_layout_1");
			collage.setBorderWidthRatio(0);
			Background bg = addBackground(collage, "template_holes_love_background_1");
			bg.setShapeId("rect0");
			
			// CollageTemplate arguments: template id, icon drawable id, the collage, and an assets
			// name that all four templates in this group share.
			addTemplate(new CollageTemplate("template_holes_love_1", DrawableIds.template_holes_love_icon_1, collage, "template_holes_love_assets"));
		}
		
		{
			Collage collage = new Collage("template_holes_love_layout_2");
			collage.setBorderWidthRatio(0);
			Background bg = addBackground(collage, "template_holes_love_background_2");
			bg.setShapeId("rect0");
			
			addTemplate(new CollageTemplate("template_holes_love_2", DrawableIds.template_holes_love_icon_2, collage, "template_holes_love_assets"));
		}
		
		{
			Collage collage = new Collage("template_holes_love_layout_3");
			collage.setBorderWidthRatio(0);
			Background bg = addBackground(collage, "template_holes_love_background_3");
			bg.setShapeId("rect0");
			
			addTemplate(new CollageTemplate("template_holes_love_3", DrawableIds.template_holes_love_icon_3, collage, "template_holes_love_assets"));
		}
		
		{
			Collage collage = new Collage("template_holes_love_layout_4");
			collage.setBorderWidthRatio(0);
			Background bg = addBackground(collage, "template_holes_love_background_4");
			bg.setShapeId("rect0");
			
			addTemplate(new CollageTemplate("template_holes_love_4", DrawableIds.template_holes_love_icon_4, collage, "template_holes_love_assets"));
		}		
		
		{
			// The two blocks from here share background texture, border ratio, border colour and
			// caption, and differ in layout id, template id and icon.
			Collage collage = new Collage("template_valentines_1_1");
			collage.setBorderWidthRatio(0.02f);
			collage.setBorderColor(0xffba2127);
			addBackground(collage, "template_valentines_1_background");			
			
			// No helper builds text images, so this one is created directly: text type with no
			// source strings, and its font, wording and styling passed as a JSON string in the
			// extra properties. It is tagged from_template by hand, as the sticker helpers do.
			Image text = new Image(Image.TYPE_TEXT, null, null, 0.5f, 0.88f, 0.9f, false, 0f, 7);
			text.setExtraProperties("{\"fontName\":\"Pacifico\",\"text\":\"Happy Valentine\'s day\",\"relativeStrokeWidth\":0,\"textColor\":-1,\"textAlign\":1}");
			text.addTag("from_template");
			collage.addFloatingImage(text);
			addTemplate(new CollageTemplate("valentines_1_1", DrawableIds.template_valentines_1_1_icon, collage, "template_valentines_1_assets"));
		}
		
		{
			Collage collage = new Collage("template_valentines_1_2");
			collage.setBorderWidthRatio(0.02f);
			collage.setBorderColor(0xffba2127);
			addBackground(collage, "template_valentines_1_background");			
			
			Image text = new Image(Image.TYPE_TEXT, null, null, 0.5f, 0.88f, 0.9f, false, 0f, 7);
			text.setExtraProperties("{\"fontName\":\"Pacifico\",\"text\":\"Happy Valentine\'s day\",\"relativeStrokeWidth\":0,\"textColor\":-1,\"textAlign\":1}");
			text.addTag("from_template");
			collage.addFloatingImage(text);
			
			addTemplate(new CollageTemplate("valentines_1_2", DrawableIds.template_valentines_1_2_icon, collage, "template_valentines_1_assets"));
		}		
		
		{
			// Sets no border width ratio, border colour, corner factor or background shape; only
			// the background texture is given.
			Collage collage = new Collage("template_uandme_2");
			addBackground(collage, "template_uandme_background");
			
			addTemplate(new CollageTemplate("uandme_2", DrawableIds.template_uandme_2_icon, collage, "template_uandme_assets"));
		}
		
		{
			// Many floating-sticker templates use this same layout id for their collage; only the
			// template id passed to CollageTemplate must differ for addTemplateAt to keep each of
			// them.
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_valentines_2016_i-love-u_bg");
			bg.setShapeId("rect0");
			
			// Arguments after the name are x, y, size and angle, passed to the Image unchanged;
			// the cloud sticker is added twice at different positions, and each call adds a
			// separate floating image.
			addSticker(floatingCollage, "templates_valentines_2016_i-love-u_bunnies", 0.176f, 0.3f, 0.333f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_i-love-u_cloud", 0.46f, 0.21f, 0.18f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_i-love-u_cloud", 0.56f, 0.11f, 0.18f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_i-love-u_bird", 0.65f, 0.11f, 0.11f, -4.63f);
			addSticker(floatingCollage, "templates_valentines_2016_i-love-u_text", 0.80f, 0.80f, 0.38f, 0f);
			
			addTemplate(new CollageTemplate("templates_valentines_2016_i_love_u", DrawableIds.templates_valentines_2016_i_love_u_icon, floatingCollage, "templates_valentines_2016_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_valentines_2016_i-love-you-forever_bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_valentines_2016_i-love-you-forever_fox", 0.142f, 0.85f, 0.23f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_i-love-you-forever_text", 0.79f, .867f, 0.344f, 0f);
			
			addTemplate(new CollageTemplate("templates_valentines_2016_i_love_you_forever", DrawableIds.templates_valentines_2016_i_love_you_forever_icon, floatingCollage, "templates_valentines_2016_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_valentines_2016_love-birds_bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_valentines_2016_love-birds_bird1", 0.90f, 0.666f, 0.137f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_love-birds_bird2", 0.142f, 0.137f, 0.213f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_love-birds_love", 0.7f, .86f, 0.524f, 0f);
			
			addTemplate(new CollageTemplate("templates_valentines_2016_love_birds", DrawableIds.templates_valentines_2016_love_birds_icon, floatingCollage, "templates_valentines_2016_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_valentines_2016_happy-valentines_bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_valentines_2016_happy-valentines_badge", 0.266f, 0.223f, 0.48f, 0f);
			addSticker(floatingCollage, "templates_valentines_2016_happy-valentines_bear", 0.835f, .839f, 0.234f, 0f);
			
			addTemplate(new CollageTemplate("templates_valentines_2016_happy_valentines", DrawableIds.templates_valentines_2016_happy_valentines_icon, floatingCollage, "templates_valentines_2016_assets"));
		}

		{
			// The six blocks from here share a 0.025 border ratio, background texture, rrect1
			// background shape and border colour, plus a locked flags sticker; each adds one more
			// sticker that stays selectable.
			Collage collage = new Collage("template_birthday_1_1");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			// Locked here means addSelectableSticker with selectable false, so the sticker carries
			// the unselectable tag; its size of 1.2 is the largest used in this method.
			addLockedSticker(collage, "flags", 0.5f, 0.22f, 1.2f, 0f);
			addSticker(collage, "hb_red", 0.757f, .833f, 0.314f, 21.2f);
			
			addTemplate(new CollageTemplate("birthday_1_1", DrawableIds.template_birthday_1_1_icon, collage, "template_birthday_assets"));
		}
		
		{
			Collage collage = new Collage("template_birthday_1_2");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			addLockedSticker(collage, "flags", 0.5f, 0.22f, 1.2f, 0f);
			addSticker(collage, "big_cake", 0.261f, .738f, 0.647f, 0f);
			
			addTemplate(new CollageTemplate("birthday_1_2", DrawableIds.template_birthday_1_2_icon, collage, "template_birthday_assets"));
		}
		
		{
			Collage collage = new Collage("template_birthday_1_3");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			// From this block on the flags sit at y 0.15 rather than the 0.22 of the first two
			// blocks.
			addLockedSticker(collage, "flags", 0.5f, 0.15f, 1.2f, 0f);
			addSticker(collage, "hb", 0.29f, .87f, 0.525f, 11.6f);
			
			addTemplate(new CollageTemplate("birthday_1_3", DrawableIds.template_birthday_1_3_icon, collage, "template_birthday_assets"));
		}
		
		{
			Collage collage = new Collage("template_birthday_1_4");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			addLockedSticker(collage, "flags", 0.5f, 0.15f, 1.2f, 0f);
			addSticker(collage, "hbty", 0.259f, .821f, 0.376f, -6.1f);
			
			addTemplate(new CollageTemplate("birthday_1_4", DrawableIds.template_birthday_1_4_icon, collage, "template_birthday_assets"));
		}
		
		{
			Collage collage = new Collage("template_birthday_1_5");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			addLockedSticker(collage, "flags", 0.5f, 0.15f, 1.2f, 0f);
			addSticker(collage, "3_db_balloons", 0.858f, 0.765f, 0.229f, -1.13f);
			
			addTemplate(new CollageTemplate("birthday_1_5", DrawableIds.template_birthday_1_5_icon, collage, "template_birthday_assets"));
		}
		
		{
			Collage collage = new Collage("template_birthday_1_6");
			collage.setBorderWidthRatio(0.025f);
			Background bg = addBackground(collage, "template_birthday_background");
			bg.setShapeId("rrect1");
			collage.setBorderColor(0xffffffff);
			
			addLockedSticker(collage, "flags", 0.5f, 0.15f, 1.2f, 0f);
			addSticker(collage, "hb_red", 0.799f, 0.906f, 0.365f, 0.0f);
			
			addTemplate(new CollageTemplate("birthday_1_6", DrawableIds.template_birthday_1_6_icon, collage, "template_birthday_assets"));
		}		
		
		{
			// These stickers use addSelectableSticker with true: they carry only the from_template
			// tag, and unlike addSticker their Image is built with a final argument of 1 rather
			// than 5.
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_happy_birthday_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_happy_birthday_sticker1", 0.204f, 0.204f, 0.298f, 0f, true);
			addSelectableSticker(floatingCollage, "template_happy_birthday_sticker2", 0.19466667f, 0.38933334f, 0.24733333f, 0f, true);
			addTemplate(new CollageTemplate("template_happy_birthday", DrawableIds.template_happy_birthday_icon, floatingCollage, "template_happy_birthday_assets"));
		}	
						
		{
			// The six blocks from here set both border width ratio and round corner factor to zero
			// and add the same hole sticker several times, each copy at size 0.07 with its own
			// position and angle.
			Collage collage = new Collage("template_wanted_1");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");
			
			addSticker(collage, "template_wanted_hole", 0.76f, 0.77f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.86f, 0.72f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.92f, 0.85f, 0.07f, -10f);
			
			addTemplate(new CollageTemplate("wanted_1", DrawableIds.template_wanted_1_icon, collage, "template_wanted_assets"));
		}
		
		{
			Collage collage = new Collage("template_wanted_2");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");
			
			addSticker(collage, "template_wanted_hole", 0.76f, 0.77f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.86f, 0.72f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.92f, 0.85f, 0.07f, -10f);			
			
			addTemplate(new CollageTemplate("wanted_2", DrawableIds.template_wanted_2_icon, collage, "template_wanted_assets"));
		}	
		
		{
			Collage collage = new Collage("template_wanted_3");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");
			
			addSticker(collage, "template_wanted_hole", 0.437f, 0.515f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.575f, 0.551f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.637f, 0.4565f, 0.07f, -10f);
			
			// A fourth hole placed apart from the group of three above.
			addSticker(collage, "template_wanted_hole", 0.92f, 0.85f, 0.07f, 5f);
			
			addTemplate(new CollageTemplate("wanted_3", DrawableIds.template_wanted_3_icon, collage, "template_wanted_assets"));
		}
		
		{
			Collage collage = new Collage("template_wanted_4");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");			
			
			addSticker(collage, "template_wanted_hole", 0.47f, 0.5f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.57f, 0.55f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.56f, 0.45f, 0.07f, -10f);
			addSticker(collage, "template_wanted_hole", 0.85f, 0.45f, 0.07f, 5f);			
			addSticker(collage, "template_wanted_hole", 0.92f, 0.85f, 0.07f, 5f);
			
			addTemplate(new CollageTemplate("wanted_4", DrawableIds.template_wanted_4_icon, collage, "template_wanted_assets"));
		}
		
		{
			Collage collage = new Collage("template_wanted_5");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");			
			
			addSticker(collage, "template_wanted_hole", 0.47f, 0.5f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.57f, 0.55f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.56f, 0.45f, 0.07f, -10f);
			addSticker(collage, "template_wanted_hole", 0.85f, 0.45f, 0.07f, 5f);			
			addSticker(collage, "template_wanted_hole", 0.92f, 0.85f, 0.07f, 5f);
			
			addTemplate(new CollageTemplate("wanted_5", DrawableIds.template_wanted_5_icon, collage, "template_wanted_assets"));
		}
		
		{
			Collage collage = new Collage("template_wanted_6");		
			collage.setBorderWidthRatio(0.0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wanted_background");
			
			addSticker(collage, "template_wanted_hole", 0.44f, 0.38f, 0.07f, 0f);
			addSticker(collage, "template_wanted_hole", 0.50f, 0.47f, 0.07f, 10f);
			addSticker(collage, "template_wanted_hole", 0.54f, 0.40f, 0.07f, -10f);
			
			addSticker(collage, "template_wanted_hole", 0.94f, 0.71f, 0.07f, -5f);

			addTemplate(new CollageTemplate("wanted_6", DrawableIds.template_wanted_6_icon, collage, "template_wanted_assets"));
		}
		
		{
			// The six blocks from here add every sticker locked, so each carries the unselectable
			// tag; the picture stickers are added before the frame stickers.
			Collage collage = new Collage("template_wall_1");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");
			
			addLockedSticker(collage, "template_wall_pic1", 0.2031f, 0.2675f, 0.1191f, 0f);
			addLockedSticker(collage, "template_wall_pic2", 0.2031f, 0.70898f, 0.18f, 0f);
			
			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.2735f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.7171f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_large", 0.6761f, 0.5226f, 0.5146f, 0f);			
			
			addTemplate(new CollageTemplate("wall_1", DrawableIds.template_wall_1_icon, collage, "template_wall_assets"));
		}
		
		{
			Collage collage = new Collage("template_wall_2");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");
			
			addLockedSticker(collage, "template_wall_pic1", 0.2031f, 0.2675f, 0.1191f, 0f);

			// Same as the first wall block without the second picture sticker.
			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.2735f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.7171f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_large", 0.6761f, 0.5226f, 0.5146f, 0f);			
			
			addTemplate(new CollageTemplate("wall_2", DrawableIds.template_wall_2_icon, collage, "template_wall_assets"));
		}
		
		{
			// Only the three frames remain here, with no picture stickers.
			Collage collage = new Collage("template_wall_3");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");

			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.2735f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.1936f, 0.7171f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_large", 0.6761f, 0.5226f, 0.5146f, 0f);			
			
			addTemplate(new CollageTemplate("wall_3", DrawableIds.template_wall_3_icon, collage, "template_wall_assets"));
		}
		
		{
			// Four small frames in a two-by-two grid, at x 0.288 or 0.7086 and y 0.2844 or 0.7607.
			Collage collage = new Collage("template_wall_4");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");

			addLockedSticker(collage, "template_wall_frame_small", 0.288f, 0.2844f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.7086f, 0.2844f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.288f, 0.7607f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.7086f, 0.7607f, 0.3185f, 0f);
			
			addTemplate(new CollageTemplate("wall_4", DrawableIds.template_wall_4_icon, collage, "template_wall_assets"));
		}
		
		{
			Collage collage = new Collage("template_wall_5");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");

			addLockedSticker(collage, "template_wall_frame_small", 0.188f, 0.2838f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.188f, 0.7217f, 0.3185f, 0f);

			addLockedSticker(collage, "template_wall_frame_small", 0.5129f, 0.7954f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.8138f, 0.7954f, 0.3185f, 0f);

			// The large frame here has angle 90, where the first three wall blocks use 0.
			addLockedSticker(collage, "template_wall_frame_large", 0.6552f, 0.30111f, 0.5146f, 90f);			
			
			addTemplate(new CollageTemplate("wall_5", DrawableIds.template_wall_5_icon, collage, "template_wall_assets"));
		}
		
		{
			// Six small frames in three columns, x 0.1789, 0.4885 and 0.8025, across two rows, y
			// 0.3064 and 0.7014.
			Collage collage = new Collage("template_wall_6");		
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "template_wall_background");

			addLockedSticker(collage, "template_wall_frame_small", 0.1789f, 0.3064f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.4885f, 0.3064f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.8025f, 0.3064f, 0.3185f, 0f);

			addLockedSticker(collage, "template_wall_frame_small", 0.1789f, 0.7014f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.4885f, 0.7014f, 0.3185f, 0f);
			addLockedSticker(collage, "template_wall_frame_small", 0.8025f, 0.7014f, 0.3185f, 0f);
			
			addTemplate(new CollageTemplate("wall_6", DrawableIds.template_wall_6_icon, collage, "template_wall_assets"));
		}
		
		{
			// Unlike the board blocks after it, this one leaves the round corner factor unset and
			// uses a different border colour value.
			Collage collage = new Collage("template_board_0");		
			collage.setBorderWidthRatio(0.025f);
			collage.setBorderColor(0xffff0000);
			addBackground(collage, "template_board_background");
			
			addSticker(collage, "template_board_pin_red", 0.51f, 0.2f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_0", DrawableIds.template_board_1_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_1");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");
			
			addSticker(collage, "template_board_pin_red", 0.51f, 0.2f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_1", DrawableIds.template_board_1_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_2");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");			
			
			// Pins of several colours are separate sticker names sharing size 0.14; every pin is
			// added with addSticker and stays selectable.
			addSticker(collage, "template_board_pin_yellow", 0.06f, 0.13f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.71f, 0.1f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.6f, 0.56f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_2", DrawableIds.template_board_2_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_3");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");			
			
			addSticker(collage, "template_board_pin_yellow", 0.26f, 0.13f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.7f, 0.135f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.12f, 0.52f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.85f, 0.92f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_3", DrawableIds.template_board_3_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_4");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");			
			
			addSticker(collage, "template_board_pin_yellow", 0.2449f, 0.13f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.684f, 0.127f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.326f, 0.553f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.684f, 0.55f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_4", DrawableIds.template_board_4_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_5");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");			
			
			addSticker(collage, "template_board_pin_yellow", 0.18f, 0.128f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.758f, 0.143f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.169f, 0.43f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_purple", 0.53f, 0.42f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.219f, 0.745f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.752f, 0.914f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_5", DrawableIds.template_board_5_icon, collage, "template_board_assets"));
		}
		
		{
			Collage collage = new Collage("template_board_6");		
			collage.setBorderWidthRatio(0.025f);
			collage.setRoundCornerFactor(0f);
			collage.setBorderColor(0xffffffff);
			addBackground(collage, "template_board_background");			
			
			addSticker(collage, "template_board_pin_yellow", 0.088f, 0.12f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.645f, 0.091f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_green", 0.09f, 0.43f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_purple", 0.387f, 0.356f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.228f, 0.714f, 0.14f, 0f);
			addSticker(collage, "template_board_pin_red", 0.779f, 0.934f, 0.14f, 0f);
			
			addTemplate(new CollageTemplate("board_6", DrawableIds.template_board_6_icon, collage, "template_board_assets"));
		}
		
		{
			// The blocks from here to the next group all follow one pattern: a rect0 background on
			// the shared floating layout id, then one or two stickers added with
			// addSelectableSticker set to true.
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_i_like_you_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_i_like_you_sticker2", 0.25866666f, 0.7953333f, 0.394f, 0f, true);
			addSelectableSticker(floatingCollage, "template_i_like_you_sticker3", 0.782f, 0.8153333f, 0.308f, 0f, true);
			addTemplate(new CollageTemplate("template_i_like_you", DrawableIds.template_i_like_you_icon, floatingCollage, "template_i_like_you_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_awesome_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_awesome_sticker1", 0.197f, 0.8f, 0.35f, 0f, true);
			addTemplate(new CollageTemplate("template_awesome", DrawableIds.template_awesome_icon, floatingCollage, "template_youre_awesome_assets"));
		}
				
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_hello_weekend_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_hello_weekend_sticker1", 0.766f, 0.794f, 0.39666668f, 0f, true);
			addTemplate(new CollageTemplate("template_hello_weekend", DrawableIds.template_hello_weekend_icon, floatingCollage, "template_hello_weekend_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_be_happy_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_be_happy_sticker1", 0.793f, 0.777f, 0.356f, 0f, true);
			addTemplate(new CollageTemplate("template_be_happy", DrawableIds.template_be_happy_icon, floatingCollage, "template_be_happy_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_beautiful_day_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_beautiful_day_sticker_text", 0.354f, 0.096666664f, 0.616f, 0f, true);
			addSelectableSticker(floatingCollage, "template_beautiful_day_sticker_fox", 0.75733334f, 0.8066667f, 0.486f, 0f, true);
			
			addTemplate(new CollageTemplate("template_beautiful_day", DrawableIds.template_beautiful_day_icon, floatingCollage, "template_beautiful_day_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_best_friends_forever_2_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_best_friends_forever_2_sticker1", 0.7546667f, 0.844f, 0.42666668f, 0f, true);
			addSelectableSticker(floatingCollage, "template_best_friends_forever_2_sticker2", 0.23266667f, 0.12866667f, 0.37666667f, 0f, true);
			
			addTemplate(new CollageTemplate("template_best_friends_forever_2", DrawableIds.template_best_friends_forever_2_icon, floatingCollage, "template_best_friends_forever_2_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_happy_easter_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_happy_easter_sticker1", 0.748f, 0.777f, 0.478f, 0f, true);
			
			addTemplate(new CollageTemplate("template_happy_easter", DrawableIds.template_happy_easter_icon, floatingCollage, "template_happy_easter_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_new_year_2017_background");
			bg.setShapeId("rect0");			
			
			addSelectableSticker(floatingCollage, "template_new_year_2017_sticker_down", 0.49f, 0.858f, 0.50666666f, 0f, true);
			addSelectableSticker(floatingCollage, "template_new_year_2017_sticker_text", 0.21f, 0.16666667f, 0.34333333f, 0f, true);
			
			addTemplate(new CollageTemplate("template_new_year_2017", DrawableIds.template_new_year_2017_icon, floatingCollage, "template_new_year_2017_assets"));
		}
		
		{
			// The Christmas blocks from here add their stickers with addSticker, which builds them
			// with a final Image argument of 5 and no unselectable tag.
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_xmas_2015-1-bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_xmas_2015-1-1", 0.223f, 0.754f, 0.4f, 0f);
			
			addTemplate(new CollageTemplate("templates_xmas_2015_1", DrawableIds.templates_xmas_2015_1_icon, floatingCollage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_xmas_2015-2-bg");
			bg.setShapeId("rect0");
			
			// Three kinds of sticker in one collage: the border is locked through
			// addSelectableSticker with a final Image argument of 1, the flakes are unselectable
			// through addUnselectableSticker with 5, and the two stickers after them stay
			// selectable; border and flakes share centre 0.5, 0.5 and size 1.0.
			addLockedSticker(floatingCollage, "templates_xmas_2015-2-border", 0.5f, 0.5f, 1.0f, 0f);
			addUnselectableSticker(floatingCollage, "templates_xmas_2015-2-flakes", 0.5f, 0.5f, 1.0f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-2-1", 0.292f, 0.222f, 0.458f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-2-2", 0.707f, 0.738f, 0.38f, 0f);
			
			addTemplate(new CollageTemplate("templates_xmas_2015_2", DrawableIds.templates_xmas_2015_2_icon, floatingCollage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_xmas_2015-3-bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_xmas_2015-3-1", 0.504f, 0.807f, 0.857f, -3.16f);
			
			addTemplate(new CollageTemplate("templates_xmas_2015_3", DrawableIds.templates_xmas_2015_3_icon, floatingCollage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_xmas_2015-4-bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_xmas_2015-4-1", 0.19f, 0.165f, 0.3f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-4-2", 0.38f, 0.33f, 0.33f, 2.35f);
			addSticker(floatingCollage, "templates_xmas_2015-4-3", 0.5f, 0.86f, 0.21f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-4-4", 0.233f, 0.88f, 0.2f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-4-5", 0.74f, 0.84f, 0.2f, 0f);
			
			addTemplate(new CollageTemplate("templates_xmas_2015_4", DrawableIds.templates_xmas_2015_4_icon, floatingCollage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "templates_xmas_2015-5-bg");
			bg.setShapeId("rect0");
			
			addSticker(floatingCollage, "templates_xmas_2015-5-1", 0.51f, 0.12f, 0.55f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-5-2", 0.85f, 0.12f, 0.15f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-5-3", 0.15f, 0.13f, 0.14f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-5-4", 0.47f, 0.82f, 0.31f, 0f);
			addSticker(floatingCollage, "templates_xmas_2015-5-5", 0.65f, 0.89f, 0.1f, 0f);
			
			addTemplate(new CollageTemplate("templates_xmas_2015_5", DrawableIds.templates_xmas_2015_5_icon, floatingCollage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage collage = new Collage("templates_xmas_2015_6_1");
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			// addBackground returns the Background it attached, which lets the shape be set in the
			// same expression.
			addBackground(collage, "templates_xmas_2015-6-bg-1").setShapeId("rect0");
			
			addTemplate(new CollageTemplate("templates_xmas_2015_6_1", DrawableIds.templates_xmas_2015_6_1_icon, collage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage collage = new Collage("templates_xmas_2015_6_2");
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "templates_xmas_2015-6-bg-2").setShapeId("rect0");
			
			addTemplate(new CollageTemplate("templates_xmas_2015_6_2", DrawableIds.templates_xmas_2015_6_2_icon, collage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage collage = new Collage("templates_xmas_2015_6_3");
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "templates_xmas_2015-6-bg-3").setShapeId("rect0");
			
			addTemplate(new CollageTemplate("templates_xmas_2015_6_3", DrawableIds.templates_xmas_2015_6_3_icon, collage, "templates_xmas_2015_assets"));
		}
		
		{
			Collage collage = new Collage("templates_xmas_2015_6_4");
			collage.setBorderWidthRatio(0f);
			collage.setRoundCornerFactor(0f);
			addBackground(collage, "templates_xmas_2015-6-bg-4").setShapeId("rect0");
			
			addTemplate(new CollageTemplate("templates_xmas_2015_6_4", DrawableIds.templates_xmas_2015_6_4_icon, collage, "templates_xmas_2015_assets"));
		}
		
		{
			// The last block, so this template ends up last among the built-ins, before any file
			// templates.
			Collage floatingCollage = new Collage("floating_templates_layout_id");
			floatingCollage.setBorderWidthRatio(0);
			Background bg = addBackground(floatingCollage, "template_warm_winter_background");
			bg.setShapeId("rect0");
			
			addSelectableSticker(floatingCollage, "template_warm_winter_sticker1", 0.804f, 0.7313333f, 0.33733332f, 0f, true);
			
			addTemplate(new CollageTemplate("template_warm_winter", DrawableIds.template_warm_winter_icon, floatingCollage, "template_warm_winter_assets"));
		}
	}
	
	/**
	 * Builds a sticker Image whose first string is the name prefixed with template_sticker: and
	 * whose second is the bare name, for example hb gives template_sticker:hb and hb, with a final
	 * argument of 5. The from_template tag is the only tag added, so the sticker stays selectable.
	 */
	private static void addSticker(Collage collage, String sticker, float x, float y, float size, float angle) {		
		Image img = new Image(Image.TYPE_STICKER, "template_sticker:" + sticker, sticker, x, y, size, false, angle, 5);
		img.addTag("from_template");
		collage.addFloatingImage(img);
	}
	
	/**
	 * The same Image as addSticker, with the unselectable tag added; it differs from
	 * addLockedSticker, which also adds that tag, only in the final Image argument, 5 here against
	 * 1 there.
	 */
	private static void addUnselectableSticker(Collage collage, String sticker, float x, float y, float size, float angle){
		Image img = new Image(Image.TYPE_STICKER, "template_sticker:" + sticker, sticker, x, y, size, false, angle, 5);
		img.addTag("from_template");
		img.addTag("unselectable");
		collage.addFloatingImage(img);
	}
	
	/**
	 * Shorthand for addSelectableSticker with selectable false.
	 */
	private static void addLockedSticker(Collage collage, String sticker, float x, float y, float size, float angle){
		addSelectableSticker(collage, sticker, x, y, size, angle, false);
	}
	
	/**
	 * Public, so callers outside this class can add stickers the same way; every sticker made here
	 * gets the from_template tag, and the unselectable tag is added only when selectable is false.
	 */
	public static void addSelectableSticker(Collage collage, String sticker, float x, float y, float size, float angle, boolean selectable) {		
		Image img = new Image(Image.TYPE_STICKER, "template_sticker:" + sticker, sticker, x, y, size, false, angle, 1);
		img.addTag("from_template");
		if (!selectable) {
			img.addTag("unselectable");
		}
		collage.addFloatingImage(img);
	}
	
	/**
	 * Creates a Background with the given texture, sets it on the collage and returns it, so the
	 * caller can still change it, such as its shape id, after it is attached.
	 */
	public static Background addBackground(Collage collage, String texture) {
		Background background = new Background();
		background.setTexture(texture);
		collage.setBackground(background);
		
		return background;
	}
}
