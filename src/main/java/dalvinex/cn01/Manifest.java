/*
 * Holds the app's custom permission name as a string constant.
 */
package dalvinex.cn01;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="dalvinex.cn01.permission.JPUSH_MESSAGE";
    }
}
