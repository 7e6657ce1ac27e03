/*
 * Holds one question of a paper: its type, its id, a TestTitle for the question itself, the
 * options A to D and the right answer letter. The review fields isRight and studentAnswer are
 * strings, so a check for a right answer compares isRight against "1" instead of reading a
 * boolean.
 */
package student.gotoschool.com.pad.api.model;

/**
 * One question of a paper, of type 1-7. answer is the right letter; isRight ("1" right, "2" wrong)
 * and studentAnswer come with a review.
 */
public class TaskTestModel {

    private int type;
    private int id;
    private TestTitle title;
    private TestQuestion options;
    private String answer;
    private String isRight;
    private String studentAnswer;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public TestTitle getTitle() {
        return title;
    }

    public TestQuestion getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getIsRight() {
        return isRight;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * A question's or an option's text, image and audio.
     */
    public static class TestTitle {

        private String title;
        private String img;
        private String music;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getMusic() {
            return music;
        }
    }

    /**
     * Options are fixed at the four letters A to D, so the answer letter picks one of these
     * getters, and a question with more choices cannot be held here.
     */
    public static class TestQuestion {

        private TestTitle A;
        private TestTitle B;
        private TestTitle C;
        private TestTitle D;

        public TestTitle getA() {
            return A;
        }

        public TestTitle getB() {
            return B;
        }

        public TestTitle getC() {
            return C;
        }

        public TestTitle getD() {
            return D;
        }
    }
}
