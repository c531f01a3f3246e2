package com.brilaria.xtrendlite.moudle.mission.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of an answer-question task ("/user/task/question/list"): its number, text,
 * explanation, the number of the right option and the options.
 */
public class MissionEntity implements Serializable {

    private int queSeqNum;
    private String question;
    private String explain;
    private int answerSeqNum;
    private List<Option> options;

    public int getQueSeqNum() {
        return queSeqNum;
    }

    public String getQuestion() {
        return question;
    }

    public String getExplain() {
        return explain;
    }

    public int getAnswerSeqNum() {
        return answerSeqNum;
    }

    public List<Option> getOptions() {
        return options;
    }

    /** One answer option. */
    public static class Option implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }
}
