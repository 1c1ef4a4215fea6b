/*
 * One multiple-choice question with four answer strings, the number of the correct answer and an
 * explanation. It is Serializable so it can travel between screens.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

/**
 * 展品答题(exhibit_info 的 quesinfo)；true_answer 为 1..4
 */
public class QuestionBean implements Serializable {
    private String question_name;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    /**
     * Compared with the chosen option's number: for example, picking answer3 is correct when this
     * field is 3.
     */
    private int true_answer;
    private String true_answer_info;

    public String getQuestion_name() {
        return question_name;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public int getTrue_answer() {
        return true_answer;
    }

    public String getTrue_answer_info() {
        return true_answer_info;
    }
}
