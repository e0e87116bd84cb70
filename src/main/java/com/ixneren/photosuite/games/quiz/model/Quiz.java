/*
 * A quiz level: an id, a translatable title and its questions, plus an optional language filter
 * read by Quizzes.applyFilters and a priority reported through Level.
 */
package com.ixneren.photosuite.games.quiz.model;

import com.ixneren.common.Proguard;
import com.ixneren.photosuite.games.Level;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A list of questions.
 * 
 */
public class Quiz implements Proguard.Keep, Level {
    private String quizId;
    private MultilanguageString title;
    private List<Question> questions = new ArrayList<>();
 // format: "he" or "en,ru" or "!he,ru"
 // only "," and "!" are supported
    private String filterLanguages;

    /**
     * Default ordering value; the three-argument constructor sets neither this nor
     * filterLanguages, so such a quiz keeps priority 100 and a null filter, which means it is
     * shown in every language.
     */
    private int priority = 100;
    
    /** no-arg constructor for reflection */
    public Quiz() {
        
    }
    
    public Quiz(String quizId,
            MultilanguageString title, List<Question> questions) {
        this.quizId = quizId;
        this.title = title;
        this.questions = questions;
    }

    public String getQuizId() {
        return quizId;
    }

    public MultilanguageString getTitle() {
        return title;
    }
    
    public List<Question> getQuestions() {
        return questions;
    }

    public String getFilterLanguages() {
        return filterLanguages;
    }

    @Override
    public String getLevelId() {
        // The quiz id doubles as the level id, so Quizzes.containsLevelId and containsQuizId give
        // the same answer.
        return quizId;
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
