package com.ixneren.photosuite.games.quiz.model;

import com.ixneren.common.Proguard;

/**
 * Correct answer of a quiz question
 */
public class CorrectAnswer implements Proguard.Keep {
    private MultilanguageString answer; // the answer text
    private String answerImageUrl;      // set if the answer is an image and not text
    private float centerX = 0.5f;       // where in the image, if correct
    private float centerY = 0.5f;       // where in the image, if correct
    private float scale = 1f;           // how much to zoom, if correct
    private float alpha = 1f;           // alpha of the answer

    
    public CorrectAnswer() {
        // no arg constructor for reflection
    }
    public CorrectAnswer(String answer,
            String answerImageUrl,
            float centerX, float centerY,
            float scale, float alpha) {
        this.answer = new MultilanguageString(answer);
        this.answerImageUrl = answerImageUrl;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.alpha = alpha;
    }
    
    public MultilanguageString getAnswer() {
        return answer;
    }
    public String getImageUrl() {
        return answerImageUrl;
    }
    public float getCenterX() {
        return centerX;
    }
    public float getCenterY() {
        return centerY;
    }
    public float getScale() {
        return scale;
    }
    public float getAlpha() {
        return alpha;
    }
}
