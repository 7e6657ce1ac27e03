/*
 * Plain data holder for a ranking reply: a status (success flag, code, message, total) and a list
 * of sections, each with a title, subtitle, count and its own list of ranked entries. Nothing here
 * computes or checks values. Every getter returns the stored field as is, and lists are kept by
 * reference, so a caller that changes a returned list changes the response. Per-person figures
 * such as rank, sign days and support number are held as strings, so any arithmetic or sorting on
 * them needs parsing first.
 */
package student.gotoschool.com.pad.ui.task.model;

import java.util.List;

public class RankResponse {
    private int total;
    private String message;
    private boolean success;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list itself, not a copy. Null is accepted, and getRanklist then returns
     * null.
     */
    public void setRanklist(List<RankSection> ranklist) {
        this.ranklist = ranklist;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RankSection> getRanklist() {
        return ranklist;
    }

    /**
     * These fields are declared after the accessors that use them; where a field sits in the class
     * body has no effect on the getters and setters above.
     */
    private int code;
    private List<RankSection> ranklist;


    public static final int STATUS_INACTIVE = 0;
    public static final int STATUS_ACTIVE = 1;

    /**
     * Static nested class, so a section can be built without a RankResponse instance. Its count is
     * a separate field and is not derived from the size of entries.
     */
    public static class RankSection {

        private String title;
        private List<RankItem> entries;
        private String subtitle;
        private int count;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEntries(List<RankItem> entries) {
            this.entries = entries;
        }


        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public List<RankItem> getEntries() {
            return entries;
        }


        public String getSubtitle() {
            return subtitle;
        }

        public int getCount() {
            return count;
        }

        /**
         * One ranked person within a section. Every field, including rank number and day counts,
         * is a String; for example, a rank of 3 is held as "3".
         */
        public static class RankItem {

            private String rankNum;
            private String headUrl;
            private String enName;
            private String cnName;
            private String signDays;
            private String supportNum;

            public void setRankNum(String rankNum) {
                this.rankNum = rankNum;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public void setCnName(String cnName) {
                this.cnName = cnName;
            }

            public void setSignDays(String signDays) {
                this.signDays = signDays;
            }

            public void setSupportNum(String supportNum) {
                this.supportNum = supportNum;
            }

            public String getRankNum() {
                return rankNum;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getEnName() {
                return enName;
            }

            public String getCnName() {
                return cnName;
            }

            public String getSignDays() {
                return signDays;
            }

            public String getSupportNum() {
                return supportNum;
            }
        }
    }
}
