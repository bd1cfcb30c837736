package identifier.service;

public class ServiceConstants {
    /**
     * This is not a compile-time constant, since it is assigned in the static block.
     */
    public static final int FLAG_NONE;

    // Reading FLAG_NONE triggers this initializer.
    static {
        FLAG_NONE = 0;
        ServiceConstants.class.getClassLoader();
    }
}
