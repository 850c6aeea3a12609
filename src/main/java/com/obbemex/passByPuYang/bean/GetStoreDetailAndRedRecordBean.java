/*
 * Mirrors an answer made of a responseState and a data object, where data carries one store and a
 * record list in which each entry wraps a further store. The nested static classes match the
 * nested JSON objects field by field. When the answer is parsed with Gson, as
 * JsonGenericsSerializator does, each field name must stay equal to its JSON key.
 */
package com.obbemex.passByPuYang.bean;

import java.util.List;

public class GetStoreDetailAndRedRecordBean {
    private String responseState;
    private DataBean data;

    public String getResponseState() {
        return responseState;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StoreBean store;
        private List<RecordBean> record;

        public StoreBean getStore() {
            return store;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public static class StoreBean {
            private String sId;
            private String title;
            private String headImg;
            private String type;
            private String url;
            private long startTime;

            public String getSId() {
                return sId;
            }

            public String getTitle() {
                return title;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public long getStartTime() {
                return startTime;
            }
        }

        /**
         * A record holds nothing but a store. ThirdAdapter turns each record into one row through
         * that store.
         */
        public static class RecordBean {
            private StoreBean store;

            public StoreBean getStore() {
                return store;
            }
        }
    }
}
