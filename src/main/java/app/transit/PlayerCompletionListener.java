/*
 * Completion handler for the later steps of the audio chain, with stage picking the step. Stage 0
 * runs after the announcement in secondPlayer: it frees that player and, while
 * MainActivity.isMapStyleReady is false, streams a further fixed clip through thirdPlayer, whose
 * completion is handled by stage 1. Any other stage frees thirdPlayer and sets isMapStyleReady. As
 * a result, the fixed clip follows each announcement only until one full playback of it has ended.
 */
package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import timber.log.Timber;
import support.Checks;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * 0 selects the secondPlayer step; every other value runs the thirdPlayer step.
     */
    private final int stage;
    private final MainActivity activity;

    public PlayerCompletionListener(MainActivity activity, int stage) {
        this.stage = stage;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int stage = this.stage;
        MainActivity mainActivity = this.activity;

        switch (stage) {
            case 0:
                MediaPlayer mediaPlayer = MainActivity.gongPlayer;
                Checks.paramNotNull("this$0", mainActivity);

                MediaPlayer mediaPlayer2 = MainActivity.secondPlayer;
                // Reset comes before release, then the static field is cleared so
                // AnnouncementCompletionListener builds a fresh player next time; if reset or
                // release throws, the field keeps the old instance.
                if (mediaPlayer2 != null) {
                    try {
                        mediaPlayer2.reset();
                        MediaPlayer mediaPlayer3 = MainActivity.secondPlayer;
                        Checks.notNull(mediaPlayer3);
                        mediaPlayer3.release();
                        MainActivity.secondPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Once isMapStyleReady is true, the chain ends here after the announcement.
                if (!mainActivity.isMapStyleReady) {
                    try {
                        // An existing thirdPlayer is reused without resetting its source.
                        if (MainActivity.thirdPlayer == null) {
                            MainActivity.thirdPlayer = new MediaPlayer();
                            MainActivity.thirdPlayer.setAudioStreamType(3);
                            MediaPlayer mediaPlayer5 = MainActivity.thirdPlayer;
                            Checks.notNull(mediaPlayer5);
                            mediaPlayer5.setDataSource("https://api.announcements.example/announce/hygiene.mp3");
                            MediaPlayer mediaPlayer6 = MainActivity.thirdPlayer;
                            Checks.notNull(mediaPlayer6);
                            mediaPlayer6.prepareAsync();
                        }

                        MediaPlayer mediaPlayer7 = MainActivity.thirdPlayer;
                        Checks.notNull(mediaPlayer7);
                        mediaPlayer7.setOnCompletionListener(new PlayerCompletionListener(mainActivity, 1));
                        MediaPlayer mediaPlayer8 = MainActivity.thirdPlayer;
                        Checks.notNull(mediaPlayer8);
                        // Mode 2 of PlayerStartListener starts playback once the stream is
                        // prepared.
                        mediaPlayer8.setOnPreparedListener(new PlayerStartListener(2));
                    } catch (Exception e2) {
                        Timber.d("Couldnt start player 3: %s", new Object[]{e2.toString()});
                    }
                }
                break;
            default:
                MediaPlayer mediaPlayer9 = MainActivity.gongPlayer;
                Checks.paramNotNull("this$0", mainActivity);

                MediaPlayer mediaPlayer10 = MainActivity.thirdPlayer;
                if (mediaPlayer10 != null) {
                    try {
                        mediaPlayer10.reset();
                        MediaPlayer mediaPlayer11 = MainActivity.thirdPlayer;
                        Checks.notNull(mediaPlayer11);
                        mediaPlayer11.release();
                        MainActivity.thirdPlayer = null;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }

                // Set even when releasing thirdPlayer failed, so the fixed clip is not requested
                // again.
                mainActivity.isMapStyleReady = true;
                break;
        }
    }
}
