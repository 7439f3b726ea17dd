package all.messenger.video.network;

/**
 * Receives an ApiTask's answer: AppContextHolder.SUCCESS with the body, or a failure code.
 */
public interface ApiCallback {
    void onResult(int requestCode, Object result);
}
