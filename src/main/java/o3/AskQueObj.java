package o3;

import java.io.Serializable;
import java.util.List;

/**
 * An account-closing question group: its category, its name, the reasons to choose from and the
 * answer put together on screen ("name:text").
 */
public class AskQueObj implements Serializable {
    private String categoryName;
    private String name;
    private List<QuestionIssueObj> questionIssues;
    private String answer;

    public String getCategoryName() {
        return categoryName;
    }

    public String getName() {
        return name;
    }

    public List<QuestionIssueObj> getQuestionIssues() {
        return questionIssues;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
