/*
 * Converts slideshows and slides to and from JSON with Gson. Reading a slideshow takes one of two
 * paths: text containing the legacy short-key marker goes through a chain of custom deserializers
 * (slideshow, then each slide, then each image), while anything else is read by plain Gson
 * reflection. Either result is then upgraded step by step to the current model version before it
 * is returned. Writing always uses the plain Gson format, and single slides are read and written
 * only in that format.
 */
package com.ixneren.slideshow.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixneren.common.android.media.model.Crop;
import com.ixneren.common.android.media.model.Image;

import java.lang.reflect.Type;
import java.util.List;

public abstract class SlideshowJson {
	
	public static Slideshow slideshowFromJson(String s) {
		Slideshow slideshow;
		// Legacy JSON format
		if (s.indexOf("{\"a\":") >= 0) {
			slideshow = legacySlideshowFromJson(s);
		} else {
			// new Gson JSON format
			Gson g = new Gson(); 
			slideshow = g.fromJson(s, Slideshow.class);
		}
		
		upgradeToCurrentVersion(slideshow);
		
		return slideshow;
	}


	private static void upgradeToCurrentVersion(Slideshow slideshow) {
		if (slideshow.getVersion() == Slideshow.CURRENT_SLIDESHOW_MODEL_VERSION) {
			return;
		}
		
		// Steps run cumulatively: version 0 gets both the duration and the volume step, version 1
		// only the volume step. setVersion comes last because getLegacySlideDurationMs asserts the
		// version is still 0 while durations are rewritten.
		if (slideshow.getVersion() <= 0) {
			List<Slide> slides = slideshow.getSlides();
			
			for (int i=0; i < slides.size(); i++) {
				Slide s = slides.get(i);
				
				// A slide is marked user-set when its stored duration is not the -1 marker;
				// setDurationMs also clamps the legacy value to at least 250 ms.
				s.setDurationMs(slideshow.getLegacySlideDurationMs(i), s.getDurationMs() != Slide.USER_DURATION_NOT_SET);
			}
			
		}
		
		if (slideshow.getVersion() <= 1) {
			List<Slide> slides = slideshow.getSlides();
			
			for (int i=0; i < slides.size(); i++) {
				Slide s = slides.get(i);
				
				// make sure video volume doesn't go over 0.8
				if (s.getType() == Slide.SlideType.VIDEO && s.getBackground().getVideoVolume() > 0.8f) {
					s.getBackground().setVideoVolume(0.8f);
				}
			}
		}
		
		slideshow.setVersion(Slideshow.CURRENT_SLIDESHOW_MODEL_VERSION);
		
	}


	private static Slideshow legacySlideshowFromJson(String s) {
		GsonBuilder gsonb = new GsonBuilder();  
        gsonb.registerTypeAdapter(Slideshow.class, new SlideshowDeserializer());
		
		Gson g = gsonb.create();
		return  g.fromJson(s, Slideshow.class);
	}
	
	public static String slideshowToJson(Slideshow ss) {
		Gson g = new Gson();
		return g.toJson(ss);
	}
	
	
	public static String slideToJson(Slide s) {
		Gson g = new Gson();
		return g.toJson(s);
	}
	
	public static Slide slideFromJson(String s) {
		Gson g = new Gson();
		return g.fromJson(s, Slide.class);
	}
	
	private static class SlideshowDeserializer implements JsonDeserializer<Slideshow> {	 
		  
	    public Slideshow deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
	    	JsonObject jsonObject = (JsonObject) json;
	    	
	    	// Version 0 lets the legacy duration setters' assertions hold; fields absent from the
	    	// legacy format keep their defaults, including sound effects on.
	    	Slideshow ss = Slideshow.createCompatibilitySlideshow(0);
	    	// Keys c to g must all be present: JsonObject.get returns null for a missing key and
	    	// the chained call then throws NullPointerException.
	    	ss.setSoundId(jsonObject.get("c").getAsString());
			ss.setAnimationId(jsonObject.get("d").getAsString());
			ss.setDecoratorId(jsonObject.get("e").getAsString());
			ss.setLegacyDurationType(jsonObject.get("f").getAsInt());
			ss.setLegacyDurationValue(jsonObject.get("g").getAsFloat());
	    	
	        GsonBuilder gsonb = new GsonBuilder();  
			gsonb.registerTypeAdapter(Slide.class, new SlideDeserializer());
	        Gson g = gsonb.create();
	        
	        JsonArray slides = jsonObject.getAsJsonArray("b");
	        for (int i=0; i < slides.size(); i++) {
	        	ss.addSlide(g.fromJson(slides.get(i), Slide.class));
	        }
	        
	        // The custom background image is optional and goes through the same image layout
	        // detection as slide images.
	        if (jsonObject.has("k")) {
	        	GsonBuilder bgGson = new GsonBuilder();  
	        	bgGson.registerTypeAdapter(Image.class, new ImageDeserializer());
	        	Gson gs = bgGson.create();
	        	ss.setCustomBackgroundImage(gs.fromJson(jsonObject.get("k"), Image.class));
			}
	        
	        return ss;
	    }
	}
	
	private static class SlideDeserializer implements JsonDeserializer<Slide> {	 
		  
	    public Slide deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
	    	JsonObject jsonObject = (JsonObject) json;
	    	
	    	Slide slide = new Slide();
	    	
	    	GsonBuilder imgGsonb = new GsonBuilder();  
	    	imgGsonb.registerTypeAdapter(Image.class, new ImageDeserializer());
	        Gson imgGson = imgGsonb.create();
	    	
	    	// Only the background and optional top images (key b) are read; title, duration and
	    	// transition keep Slide's defaults, e.g. a 3000 ms duration.
	    	slide.setBackground(imgGson.fromJson(jsonObject.get("a"), Image.class));
	    	
	    	if (jsonObject.has("b")) {
		        JsonArray images = jsonObject.getAsJsonArray("b");
		        for (int i = 0; i < images.size(); i++) {
		        	slide.addTopImage(imgGson.fromJson(images.get(i), Image.class));
		        }
	    	}
	        
	        return slide;
	    }
	}
	
	private static class ImageDeserializer implements JsonDeserializer<Image> {
		public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
	    	JsonObject jsonObject = (JsonObject) json;
	    	
	    	Image image;
	    	
	    	// keys of the Image constructor's 6th to 9th arguments
	    	String sixthArg = "h";
	    	String seventhArg = "i";
	    	String eighthArg;
	    	String ninthArg = "m";
	    	
	    	String mirrored = "j";
	    	String borderWidthRatio = "k";
	    	String borderColor = "l";
	    	String filterId = "o";
	    	String filteredPath;
	    	String crop;
	    	String naturalRotate;
	    	
	    	// Key k selects the layout: in the newer layout it holds the seventh argument as a
	    	// boolean, whose string form is "true" or "false", while in the older layout it is the
	    	// border width ratio. The newer branch reassigns every key.
	    	if (jsonObject.has("k") && (jsonObject.get("k").getAsString().equals("true") || jsonObject.get("k").getAsString().equals("false"))) {
	    		naturalRotate = "h";
	    		eighthArg = "i";
	    		sixthArg = "j";
	    		seventhArg = "k";
	    		mirrored = "l";
	    		borderWidthRatio = "m";
	    		borderColor = "n";
	    		ninthArg = "o";
	    		filterId = "q";
	    		crop = "p";
	    		filteredPath = "r";
		    
	    	} else {
	    		//old version
	    		crop = "n";
	    		// In the older layout only these keys differ from the defaults set above; the
	    		// sixth, seventh and ninth arguments, mirrored, border and filter id keep them.
	    		filteredPath = "p";
	    		naturalRotate = "f";
	    		eighthArg = "g";
	    	}

	    	
	        // Keys a, b, d, e and the four argument keys are required; the third argument is
	        // always null.
	        image = new Image(jsonObject.get("a").getAsInt(),
					jsonObject.get("b").getAsString(),
					null,
					jsonObject.get("d").getAsFloat(),
					jsonObject.get("e").getAsFloat(),
					jsonObject.get(sixthArg).getAsFloat(),
					jsonObject.get(seventhArg).getAsBoolean(),
					jsonObject.get(eighthArg).getAsFloat(),
					jsonObject.get(ninthArg).getAsInt());
	        
	        if (jsonObject.has("c")) {
	        	image.setExtraProperties(jsonObject.get("c").getAsString());
	        }
	        
	        // Rotation and mirroring are required as well, while extra properties, border, filter,
	        // filtered path and crop are applied only when present.
	        image.setNaturalRotate(jsonObject.get(naturalRotate).getAsFloat());
	        image.setMirrored(jsonObject.get(mirrored).getAsBoolean());
	        
	        if (jsonObject.has(borderWidthRatio)) {
	        	image.setBorderWidthRatio(jsonObject.get(borderWidthRatio).getAsFloat());
	        }

	        if (jsonObject.has(borderColor)) {
	        	image.setBorderColor(jsonObject.get(borderColor).getAsInt());
	        }

	        if (jsonObject.has(filterId)) {
	        	image.setFilterId(jsonObject.get(filterId).getAsString());
	        }

	        if (jsonObject.has(filteredPath)) {
	        	image.setFilteredPath(jsonObject.get(filteredPath).getAsString());
	        }

	        if (jsonObject.has(crop)) {
	        	Gson cropGson = new Gson();
	        	// The crop object is read by plain Gson reflection, not by a custom deserializer.
	        	image.setCrop(cropGson.fromJson(jsonObject.get(crop), Crop.class));
	        }

	        return image;
	    }
		
	}

}
