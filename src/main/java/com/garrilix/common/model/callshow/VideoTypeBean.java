package com.garrilix.common.model.callshow;

import java.util.List;

/**
 * The video categories (KeXunShiPing/lanMuZiYuan): result.data.data.cols, each a tab whose targetid
 * names its videos, with its two icons. A column's select flag is the screen's own (which tab is
 * chosen), read both as select and isSelect.
 */
public class VideoTypeBean {
    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            /**
             * No level has a default, so a missing level leaves its getter returning null.
             */
            private Data_2 data;

            public Data_2 getData() {
                return data;
            }

            public static class Data_2 {
                private List<Col> cols;

                public List<Col> getCols() {
                    return cols;
                }

                public static class Col {
                    private String targetid;
                    private String name;
                    private String simg;
                    private String simg2;
                    /**
                     * Gson skips transient fields, so every parsed column starts unselected, and
                     * the flag is never written out.
                     */
                    private transient boolean select;

                    public String getTargetid() {
                        return targetid;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getSimg() {
                        return simg;
                    }

                    public String getSimg2() {
                        return simg2;
                    }

                    /**
                     * getSelect and isSelect read the same field; setSelect is the only way to
                     * change it.
                     */
                    public boolean getSelect() {
                        return select;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }
    }
}
