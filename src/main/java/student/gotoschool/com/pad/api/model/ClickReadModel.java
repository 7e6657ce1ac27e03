/*
 * Holds a page's fields, read through getters. Only info and, per region, the score and recording
 * fields can be changed afterwards. Answer extends BaseObservable so that a bound view can react
 * when a region's recording path is set.
 */
package student.gotoschool.com.pad.api.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

/**
 * One page of a click-read task: its image and the answer regions on it. It travels between
 * screens inside ClickReadQuestResult's JSON.
 */
public class ClickReadModel {

    private String id;

    private String img;

    private int score;

    private int evaluating;

    private int evaluatingNum;

    private String info;

    /**
     * The page's regions; each Answer carries two corner points and the image size they refer to.
     */
    private List<Answer> answer;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getScore() {
        return score;
    }

    public int getEvaluating() {
        return evaluating;
    }

    public int getEvaluatingNum() {
        return evaluatingNum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<Answer> getAnswer() {
        return answer;
    }

    /**
     * One region of the page: the sentence, its translation, the reference audio, and the
     * student's score and recording. Region corners are in image pixels.
     */
    public static class Answer extends BaseObservable {

        private int score;

        private String english;

        private String china;

        private String url;

        private String answerUrl;

        private String userSoundsPath;

        private String userSoundsUrl;

        private int longOrShort;

        private ImgInfo imgInfo;

        private Point point1;

        private Point point2;

        public int getScore() {
            return score;
        }

        /**
         * Updates no bound view by itself: unlike setUserSoundsPath, it raises no property change.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public String getEnglish() {
            return english;
        }

        public String getChina() {
            return china;
        }

        public String getUrl() {
            return url;
        }

        public String getAnswerUrl() {
            return answerUrl;
        }

        public String getUserSoundsPath() {
            return userSoundsPath;
        }

        public void setUserSoundsPath(String userSoundsPath) {
            this.userSoundsPath = userSoundsPath;
            // Signals a change of the bindable property with id 16 to BaseObservable's listeners,
            // so that bound views can read the new state.
            notifyPropertyChanged(16);
        }

        /** True while there is no recording to play back. */
        @Bindable
        public boolean isNullPath() {
            // Both null and the empty string count as no recording, so setting "" reads the same
            // as never having recorded.
            return userSoundsPath == null || userSoundsPath.isEmpty();
        }

        public String getUserSoundsUrl() {
            return userSoundsUrl;
        }

        public void setUserSoundsUrl(String userSoundsUrl) {
            this.userSoundsUrl = userSoundsUrl;
        }

        public int getLongOrShort() {
            return longOrShort;
        }

        public ImgInfo getImgInfo() {
            return imgInfo;
        }

        public Point getPoint1() {
            return point1;
        }

        public Point getPoint2() {
            return point2;
        }
    }

    /** The page image's size in pixels. */
    public static class ImgInfo {

        /**
         * Width and height arrive as strings, so any arithmetic with them, or with the Point
         * coordinates, needs parsing first.
         */
        private String w;

        private String h;

        public String getW() {
            return w;
        }

        public String getH() {
            return h;
        }
    }

    /**
     * A region corner, given as string x and y in the page image's pixels; an Answer's point1 and
     * point2 are its two corners.
     */
    public static class Point {

        private String x;

        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
