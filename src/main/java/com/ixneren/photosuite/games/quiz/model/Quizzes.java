/*
 * Holds the quiz list, exposes it as a LevelList, and can prune it for the device language.
 * applyFilters reads each quiz's filter string and keeps a quiz when the current language is in
 * its list, or, for a list prefixed with "!", when it is not. A quiz with no filter is always
 * kept. Because the list is replaced, lookups made after filtering see only the kept quizzes.
 */
package com.ixneren.photosuite.games.quiz.model;

import com.ixneren.common.Proguard;
import com.ixneren.photosuite.games.Level;
import com.ixneren.photosuite.games.LevelList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list of quizzes
 */
public class Quizzes implements Proguard.Keep, LevelList {
    private List<Quiz> quizzes = new ArrayList<Quiz>();
    
    /**
     * No arg constructor for reflection
     */
    public Quizzes() {
        
    }
    
    public Quizzes(List<Quiz> quizzes) {
        this.quizzes = quizzes;
    }

    public List<Quiz> getQuizzes() {
        return this.quizzes;
    }
    
    /**
     * Linear scan by id; a null argument gives false, since equals(null) is false for every id.
     */
    public boolean containsQuizId(String quizId) {
        for (Quiz quiz : quizzes) {
            if (quiz.getQuizId().equals(quizId)) {
                return true;
            }
        }
        
        return false;
    }
    /**
     * remove quizzes according to the filter languages
     */
    public void applyFilters() {
        // Language code of the default locale, such as "en"; it is compared with the filter
        // entries as is, with no case folding.
        String currentLanguage = Locale.getDefault().getLanguage();
        
        List<Quiz> filtered = new ArrayList<>();
        for (Quiz quiz : quizzes) {
            // A null filter leaves addMe true, so the quiz is kept. An empty filter splits to one
            // empty entry that matches no language, so the quiz is dropped.
            String filterString = quiz.getFilterLanguages();
            boolean addMe = true;
            if (filterString != null) {
                // Exclusion list: for "!he,ru" with current language "he", the "!" is cut, the
                // rest splits to "he" and "ru", "he" matches, and the quiz is dropped. A lone "!"
                // hides nothing.
                if (filterString.startsWith("!")) {
                    // dont show in any of these langauges
                    filterString = filterString.substring(1);
                    String[] hideInLanguages = filterString.split(",");
                    for (String hideLang : hideInLanguages) {
                        // trim lets entries be written with spaces, as in "en, ru".
                        if (currentLanguage.equals(hideLang.trim())) {
                            addMe = false;
                            break;
                        }
                    }
                } else {
                    // show in this languages only
                    String[] showInLanguages = filterString.split(",");
                    // Inclusion list starts from false, so only a listed language keeps the quiz:
                    // for "en,ru" with current language "he" nothing matches and the quiz is
                    // dropped.
                    addMe = false;
                    for (String showLang : showInLanguages) {
                        if (currentLanguage.equals(showLang.trim())) {
                            addMe = true;
                            break;
                        }
                    }
                }
            }
            if (addMe) {
                filtered.add(quiz);
            }
        }
        
        // Quizzes removed here are gone for good, so calling again after a locale change cannot
        // bring them back.
        quizzes = filtered;
    }

    @Override
    public List<? extends Level> getLevels() {
        return getQuizzes();
    }

    @Override
    public boolean containsLevelId(String levelId) {
        return containsQuizId(levelId);
    }
}
