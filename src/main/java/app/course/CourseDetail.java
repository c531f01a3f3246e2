/*
 * Serializable record of one course with three int codes, eight text fields and a list of
 * CourseResource entries. Every member only stores or returns its field, with no checks, so ints
 * read 0 and objects read null until their setters run.
 */
package app.course;

import java.io.Serializable;
import java.util.List;

public class CourseDetail implements Serializable {
    /**
     * Nothing here relates type to courseType or limits either to a range; CourseLevel carries a
     * courseType of its own.
     */
    private int id, type, courseType;
    /**
     * All text fields, including url and images, are kept as plain strings with no parsing.
     */
    private String title, language, images, courseName, url, desc, content, buriedPointKey;
    /**
     * setList stores the caller's list itself, so later edits to that list show through getList.
     */
    private List<CourseResource> list;

    public String getBuriedPointKey() {
        return buriedPointKey;
    }

    public String getContent() {
        return content;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLanguage() {
        return language;
    }

    public List<CourseResource> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBuriedPointKey(String buriedPointKey) {
        this.buriedPointKey = buriedPointKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setList(List<CourseResource> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
