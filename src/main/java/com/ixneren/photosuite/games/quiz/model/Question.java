package com.ixneren.photosuite.games.quiz.model;

import com.ixneren.common.Proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A single quiz question
 */
public class Question implements Proguard.Keep {
    private MultilanguageString questionTitle;  // the question text
    private String questionImageUrl;            // the image of the question
    private CorrectAnswer correctAnswer;        // the correct answer + where to show in image
    private List<MultilanguageString> otherAnswers = new ArrayList<>();  // list of wrong answers
    
    /** no-arg constructor for reflection */
    public Question() {
        
    }
    public Question(MultilanguageString questionTitle,
            String questionImageUrl, CorrectAnswer correctAnswer,
            List<MultilanguageString> otherAnswers) {
        this.questionTitle = questionTitle;
        this.questionImageUrl = questionImageUrl;
        this.correctAnswer = correctAnswer;
        this.otherAnswers = otherAnswers;
    }

    public MultilanguageString getQuestionTitle() {
        return questionTitle;
    }

    public String getImageUrl() {
        return questionImageUrl;
    }

    public CorrectAnswer getCorrectAnswer() {
        return correctAnswer;
    }

    public List<MultilanguageString> getOtherAnswers() {
        return otherAnswers;
    }
    
    /**
     * Return an array of strings of random possible answers
     * by locale, shuffled
     * @param numberOfAnswers number of answers to return
     */
    public String[]getRandomAnswers(int numberOfAnswers) {
        List<String> answers = new ArrayList<>(numberOfAnswers);
        // start with the winner
        answers.add(correctAnswer.getAnswer().getCurrentLocaleString());

        // and then add a random shuffle of other possible options
        List<MultilanguageString> shuffledOther = new ArrayList<>();
        shuffledOther.addAll(otherAnswers);
        Collections.shuffle(shuffledOther);

        int i = 0;
        while (answers.size() < numberOfAnswers && i < shuffledOther.size()) {
            answers.add(shuffledOther.get(i).getCurrentLocaleString());
            i++;
        }
        
        // shuffle all together
        Collections.shuffle(answers);
        // pad to desired length if needed
        while (answers.size() < numberOfAnswers) {
            answers.add("");
        }
        
        
        return answers.toArray(new String[numberOfAnswers]);
    }
    
    /**
     * Does this answer match the correct answer
     * @param answer the answer that was clicked
     * @return true if this is the correct answer, false otherwise
     */
    public boolean isCorrectAnswer(String answer) {
        String winningAnswerString = correctAnswer.getAnswer().getCurrentLocaleString();
        return answer.equals(winningAnswerString);
    }
    
}
