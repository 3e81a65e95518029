/*
 * Callback interface for metadata, repeat-mode and loading changes and for errors.
 */
package unnamed;

public interface PlaybackListener {
   void onMetadata(PlaybackMetadata metadata);

   void onRepeatModeChanged(int repeatMode);

   void onLoadingChanged(boolean isLoading);

   void onErrorOccurred(Throwable error);
}
