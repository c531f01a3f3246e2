/*
 * Serializable holder for a list of popup items plus a list-level receive flag; each nested
 * PopupObj carries its own code, title, content, id, type and receive flag.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;
import java.util.List;

public class PopupListObj implements Serializable {
    private List<PopupObj> list;
    private boolean receive;

    public List<PopupObj> getList() {
        return list;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setList(List<PopupObj> list) {
        this.list = list;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    /**
     * The item receive flag is a field separate from the list's, and neither setter changes the
     * other; list stays null until setList is called.
     */
    public static class PopupObj implements Serializable {
        private String code;
        private String content;
        private long contentId;
        private boolean receive;
        private String title;
        private int type;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public long getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
