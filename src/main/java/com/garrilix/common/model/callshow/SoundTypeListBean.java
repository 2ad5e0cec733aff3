package com.garrilix.common.model.callshow;

import java.util.List;

/**
 * A page of ringtones (KeXunCaiLing/qcolres, and the search): result.data.data. A row's play flag
 * is the screen's own (which row is playing), read both as play and isPlay.
 */
public class SoundTypeListBean {
    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            /**
             * There is no default: an answer without the list leaves this null.
             */
            private List<Data_2> data;

            public List<Data_2> getData() {
                return data;
            }

            public static class Data_2 {
                private String id;
                private String title;
                private String singer;
                private String duration;
                private String listencount;
                private String audiourl;
                private String ringUl;
                /**
                 * Gson skips transient fields, so every parsed row starts as not playing, and the
                 * flag is never sent back to the server.
                 */
                private transient boolean play;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getSinger() {
                    return singer;
                }

                public String getDuration() {
                    return duration;
                }

                public String getListencount() {
                    return listencount;
                }

                public String getAudiourl() {
                    return audiourl;
                }

                public String getRingUl() {
                    return ringUl;
                }

                /**
                 * getPlay and isPlay read the same field, so callers may use either; setPlay is
                 * the only way to change it.
                 */
                public boolean getPlay() {
                    return play;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }
            }
        }
    }
}
