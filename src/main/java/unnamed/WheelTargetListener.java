package unnamed;

/** Told when the wheel stops on its target slice. */
public interface WheelTargetListener {
    /**
     * No arguments: the listener must already know which slice is the target.
     */
    void onReachTarget();
}
