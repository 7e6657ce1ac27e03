/*
 * Groups ranked entries under a name and id. TaskRankActivity fills one by parsing JSON with Gson,
 * which matches JSON keys to these field names, so renaming a field breaks that mapping. The item
 * list is stored and returned without copying.
 */
package student.gotoschool.com.pad.ui.task.model;

import java.util.ArrayList;
import java.util.List;

public class TaskGroup {

    private ArrayList<RankEntry> items;
    private String name;
    private int id;


    public void setItems(ArrayList<RankEntry> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the same ArrayList given to setItems, typed as a List, or null if none was set or
     * parsed.
     */
    public List<RankEntry> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Non-static inner class: each entry is tied to an enclosing TaskGroup, so code outside this
     * class needs an instance to create one, as in group.new RankEntry(). All values are strings.
     */
    public class RankEntry {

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
