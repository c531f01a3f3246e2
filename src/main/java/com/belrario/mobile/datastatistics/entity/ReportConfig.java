/*
 * Holds a report configuration: an enabled flag, a name and a version, plus one Record. The Record
 * carries session, page and referrer details, a list of labelled item pairs and an extra block of
 * device and app fields. Every nested class is a non-static inner class, so creating one in code
 * needs an instance of its enclosing class, for example config.new Record(). The classes only
 * store values, and the getters return the stored objects themselves, so changes to a returned
 * list show in the record.
 */
package com.belrario.mobile.datastatistics.entity;

import java.util.List;

public class ReportConfig {
    /**
     * Defaults to false until setEnabled is called.
     */
    private boolean enabled;
    private String name;
    private String version;
    /**
     * Null until setRecord is called, so callers of getRecord must allow for that.
     */
    private Record record;

    public Record getRecord() {
        return record;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Groups the session, referrer, page and address fields with the item list and extra data.
     * Each Record holds a hidden reference to the ReportConfig it was created from, which need not
     * be the one it is later set on.
     */
    public class Record {
        private String sessionId;
        private String refer;
        private String pageId;
        private String pageName;
        /**
         * May be null; setItems stores the given list as it is, without copying.
         */
        private List<ItemPair> items;
        /**
         * Null until setExtra is called.
         */
        private ReportExtra extra;
        private String url;//页面地址

        /**
         * Plain accessors; none of them checks or copies its value.
         */
        public String getSessionId() {
            return sessionId;
        }

        public String getRefer() {
            return refer;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageName() {
            return pageName;
        }

        /**
         * Returns the stored list itself, so edits made through it change this record.
         */
        public List<ItemPair> getItems() {
            return items;
        }

        public ReportExtra getExtra() {
            return extra;
        }

        public String getUrl() {
            return url;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setItems(List<ItemPair> items) {
            this.items = items;
        }

        public void setExtra(ReportExtra extra) {
            this.extra = extra;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Pairs two KeyValue entries, either of which may be null; both fields can also be reached
         * directly from within this package.
         */
        public class ItemPair {
            KeyValue first;
            KeyValue second;

            /**
             * getFirst and getSecond return the stored objects, so changes to them show in this
             * pair.
             */
            public KeyValue getFirst() {
                return first;
            }

            public KeyValue getSecond() {
                return second;
            }

            public void setFirst(KeyValue first) {
                this.first = first;
            }

            public void setSecond(KeyValue second) {
                this.second = second;
            }

            /**
             * One entry of three strings, a label, a key and a value, all null until set.
             */
            public class KeyValue {
                private String label;
                private String key;
                private String value;

                public String getLabel() {
                    return label;
                }

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Holds nine device and app strings, all null until their setters run.
         */
        public class ReportExtra {
            private String appKey;
            private String brand;
            private String carrier;
            private String channel;
            private String model;
            private String network;
            private String osVersion;
            private String screen;
            private String sdkVersion;

            public String getOsVersion() {
                return osVersion;
            }

            public String getChannel() {
                return channel;
            }

            public String getAppKey() {
                return appKey;
            }

            public String getScreen() {
                return screen;
            }

            public String getModel() {
                return model;
            }

            public String getNetwork() {
                return network;
            }

            public String getCarrier() {
                return carrier;
            }

            public String getSdkVersion() {
                return sdkVersion;
            }

            public String getBrand() {
                return brand;
            }

            public void setOsVersion(String osVersion) {
                this.osVersion = osVersion;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public void setScreen(String screen) {
                this.screen = screen;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setNetwork(String network) {
                this.network = network;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public void setSdkVersion(String sdkVersion) {
                this.sdkVersion = sdkVersion;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }
        }
    }
}
