package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a category's videos (KeXunShiPing/qcolresvr): result.data.data. A row travels to the
 * player (Serializable) and is stored as a collected video (Gson); a row made for a native ad
 * carries only the ad, which neither takes along.
 */
public class VideoTypeListBean {
    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<Data_2> data;

            public List<Data_2> getData() {
                return data;
            }

            /**
             * Serializable so a row can be passed to the player; every field it holds must be
             * serializable as well, or be transient.
             */
            public static class Data_2 implements Serializable {
                private String id;
                private String nm;
                private String url;
                private String pvurl;
                private String store_num;
                private String is_store;
                /**
                 * Starts as an empty Song, so getSong() is not null for a row built in code; an
                 * explicit null in the JSON still replaces it.
                 */
                private Song song = new Song();
                /**
                 * transient keeps the ad out of both Java serialization and Gson, so the ad object
                 * need not be Serializable, and a row that is passed or stored arrives with
                 * nativeAd null.
                 */
                private transient Object nativeAd;

                public Data_2() {
                }

                /** A row that shows a native ad in the list. */
                public Data_2(Object nativeAd) {
                    // Every other field of this row stays null, and song stays the empty Song.
                    this.nativeAd = nativeAd;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getPvurl() {
                    return pvurl;
                }

                public void setPvurl(String pvurl) {
                    this.pvurl = pvurl;
                }

                public String getStore_num() {
                    return store_num;
                }

                public void setStore_num(String store_num) {
                    this.store_num = store_num;
                }

                /** "1" when the user has collected the video. */
                public String is_store() {
                    return is_store;
                }

                /**
                 * get_store and is_store return the same field; set_store is its only setter.
                 */
                public String get_store() {
                    return is_store;
                }

                public void set_store(String is_store) {
                    this.is_store = is_store;
                }

                public Song getSong() {
                    return song;
                }

                public void setSong(Song song) {
                    this.song = song;
                }

                public Object getNativeAd() {
                    return nativeAd;
                }

                /** The video's sound. */
                public static class Song implements Serializable {
                    /**
                     * Serializable because Data_2 holds it and is serialized together with it.
                     */
                    private String name;
                    private String singer;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getSinger() {
                        return singer;
                    }

                    public void setSinger(String singer) {
                        this.singer = singer;
                    }
                }
            }
        }
    }
}
