package student.gotoschool.com.pad;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "student.gotoschool.com.pad";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 16;

    public static final String VERSION_NAME = "1.3.5";

}
