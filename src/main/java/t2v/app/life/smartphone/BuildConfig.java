package t2v.app.life.smartphone;

public final class BuildConfig {
    public static final String APPLICATION_ID = "t2v.app.life.smartphone";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 150;
    public static final String VERSION_NAME = "4.5.0";
}
