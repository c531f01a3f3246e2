/*
 * Serializable course type with name, description, int type, int isDefault and a list of
 * CourseLevel entries; accessors store and return fields as given.
 */
package app.course;

import java.io.Serializable;
import java.util.List;

public class CourseType implements Serializable {
    /**
     * VALUE_1 and VALUE_1_ALT share the value 1, so comparing type against them cannot tell the
     * two apart.
     */
    public static final int VALUE_1 = 1, VALUE_1_ALT = 1, VALUE_2 = 2, VALUE_3 = 3, VALUE_4 = 4;
    private String name, desc;
    /**
     * isDefault is an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    private int type, isDefault;
    private List<CourseLevel> courseLevels;

    public List<CourseLevel> getCourseLevels() {
        return courseLevels;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getType() {
        return type;
    }

    public void setCourseLevels(List<CourseLevel> courseLevels) {
        this.courseLevels = courseLevels;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
