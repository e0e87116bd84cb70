/*
 * Builds the Gson used to read documents and to write undo states by their concrete class. A value
 * declared as UndoState is written as an object whose "type" member holds an UndoStateType
 * constant name and whose "data" member holds the state itself. On reading, that name is turned
 * into a class name and loaded with Class.forName. parseDocument uses the same createGson, so
 * reading matches what that Gson writes.
 */
package com.ixneren.photosuite.editor.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixneren.common.Proguard;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.undo.CropImageState;
import com.ixneren.common.android.undo.DrawImageState;
import com.ixneren.common.android.undo.ImageState;
import com.ixneren.common.android.undo.MixImageState;
import com.ixneren.common.android.undo.StickerImageState;
import com.ixneren.common.android.undo.TextImageState;
import com.ixneren.common.android.undo.UndoState;

import java.lang.reflect.Type;

/**
 * json serialization methods for the {@link Document} class.
 */

public class DocumentJson {

  public static Document parseDocument(String json) {
    return createGson().fromJson(json, Document.class);
  }

  /**
   * registerTypeAdapter matches the declared type UndoState exactly, so fields declared as a
   * concrete state class are written without the wrapper.
   */
  public static Gson createGson() {
    return new GsonBuilder()
    .registerTypeAdapter(UndoState.class, new UndoStateAdapter<UndoState>())
    .create();
  }  
  
  @SuppressWarnings("javadoc")
  public static class UndoStateAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    
    private static final String TAG = "a$a";
    
    /**
     * For example type IMAGE_STATE maps to ImageState's class name and data is read as that class;
     * since that type is not UndoState, the nested call does not come back into this adapter. An
     * unknown type name makes valueOf throw IllegalArgumentException, which is not caught here.
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      try {
        JsonObject jsonObject = (JsonObject) json;
        JsonElement typeNode = getRequiredMember(jsonObject, "type");
        JsonElement dataNode = getRequiredMember(jsonObject, "data");
        Type concreteType = Class.forName(UndoStateType.valueOf(typeNode.getAsString()).getClassName());
        return context.deserialize(dataNode, concreteType);
      } catch (ClassNotFoundException e) {
        Logger2.logError(TAG, "Illegal document found ", e);
        throw new JsonParseException(e);
      }
    }
    
    /**
     * Gson returns a JsonNull for an explicit JSON null, so only an absent member is rejected
     * here.
     */
    private JsonElement getRequiredMember(JsonObject jsonObject, String memberName) {
      JsonElement member = jsonObject.get(memberName);
      if (member == null) {
        throw new JsonParseException("no '" + memberName + "' member found in what was expected to be an interface wrapper");
      } else {
        return member;
      }      
    }

    /**
     * context.serialize(src) writes src by its runtime class, so the data member holds the
     * concrete state's fields.
     */
    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
      JsonObject json = new JsonObject();
      // The stored tag is the enum constant name, so renaming a constant changes what is written
      // and stops documents carrying the old name from parsing.
      json.addProperty("type", UndoStateType.enumFromClassName(src.getClass().getName()).name());
      json.add("data", context.serialize(src));
      return json;
    }
    
    private static enum UndoStateType implements Proguard.Keep {
      IMAGE_STATE(ImageState.class),
      CROPPED_IMAGE_STATE(CropImageState.class),
      MIX_IMAGE_STATE(MixImageState.class),
      TEXT_IMAGE_STATE(TextImageState.class),
      DRAW_IMAGE_STATE(DrawImageState.class),
      STICKER_IMAGE_STATE(StickerImageState.class),
      
      // referenced by name, resolved by reflection
      AUTO_RESHAPE_STATE("com.ixneren.facechanger2.plugin.AutoReshapeUndoState");
      
      private String className;
      
      private UndoStateType(String className) {
        this.className = className;
      }
      
      private UndoStateType(Class<?> undoStateClass) {
        this.className = undoStateClass.getName();
      }
      
      public String getClassName() {
        return className;
      }
            
      /**
       * Matches the exact runtime class name; a subclass of a listed class has another name and
       * gets the IllegalStateException.
       */
      static UndoStateType enumFromClassName(String className) {
        for (UndoStateType undoStateType : values()) {
          if (undoStateType.getClassName().equals(className)) {
            return undoStateType;
          }
        }
        throw new IllegalStateException("can't find mapping for: " + className);
      }
    }
  }  
  
}
