/*
 * Only the nested DataBean carries fields: a row's title, head image address and creation time,
 * which the tests build in milliseconds.
 */
package com.obbemex.passByPuYang.bean;

public class GetStoresBean {

    public static class DataBean {
        private String title;
        private String headImg;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
