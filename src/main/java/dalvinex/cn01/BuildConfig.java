package dalvinex.cn01;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
