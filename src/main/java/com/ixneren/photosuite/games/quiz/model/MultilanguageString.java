package com.ixneren.photosuite.games.quiz.model;

import com.ixneren.common.Proguard;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A string that can be translated to other languages in addition to the main text
 * And code for choosing a string to show given the locale
 */
public class MultilanguageString implements Proguard.Keep {
    private String text;
    private Map<String, String> perLanguage = new HashMap<>();
    
    /** noarg constructor for reflection */
    public MultilanguageString() {
        
    }
    
    public MultilanguageString(String text) {
        this.text = text;
    }
    
    
    public String getCurrentLocaleString() {
        String lang = Locale.getDefault().getLanguage();
        String translation = perLanguage.get(lang);
        return translation != null ? translation : text;
    }
}
