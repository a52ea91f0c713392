/*
 * Chains audio playback. When the player it is attached to finishes, it frees the shared static
 * gongPlayer and streams an announcement clip named by the stored string through the static
 * secondPlayer. That player is prepared asynchronously and started by PlayerStartListener once
 * ready. When it finishes, PlayerCompletionListener stage 0 continues the sequence.
 */
package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import timber.log.Timber;
import support.Checks;

public final class AnnouncementCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivity activity;
    /**
     * Clip name inserted into the stream address, so "x" requests x.mp3; it must be non-null or
     * onCompletion fails its first check.
     */
    private final String announcement;

    public AnnouncementCompletionListener(MainActivity activity, String announcement) {
        this.announcement = announcement;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayer mediaPlayer = MainActivity.gongPlayer;
        String str = this.announcement;
        Checks.paramNotNull("$stateless", str);
        MainActivity mainActivity = this.activity;
        Checks.paramNotNull("this$0", mainActivity);

        // The static gongPlayer is reset and released, then set to null so later calls see that
        // it is gone.
        MediaPlayer mediaPlayer2 = MainActivity.gongPlayer;
        if (mediaPlayer2 != null) {
            try {
                mediaPlayer2.reset();
                MediaPlayer mediaPlayer3 = MainActivity.gongPlayer;
                Checks.notNull(mediaPlayer3);
                mediaPlayer3.release();
                MainActivity.gongPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // A secondPlayer left over from an earlier announcement is reused as is: no new source
            // is set, and only the listeners below are reattached.
            if (MainActivity.secondPlayer == null) {
                MainActivity.secondPlayer = new MediaPlayer();
                // Stream type 3 is AudioManager.STREAM_MUSIC.
                MainActivity.secondPlayer.setAudioStreamType(3);
                MediaPlayer mediaPlayer5 = MainActivity.secondPlayer;
                Checks.notNull(mediaPlayer5);
                mediaPlayer5.setDataSource("https://api.announcements.example/announce/" + str + ".mp3");
                MediaPlayer mediaPlayer6 = MainActivity.secondPlayer;
                Checks.notNull(mediaPlayer6);
                mediaPlayer6.prepareAsync();
            }

            MediaPlayer mediaPlayer7 = MainActivity.secondPlayer;
            Checks.notNull(mediaPlayer7);
            mediaPlayer7.setOnCompletionListener(new PlayerCompletionListener(mainActivity, 0));
            MediaPlayer mediaPlayer8 = MainActivity.secondPlayer;
            Checks.notNull(mediaPlayer8);
            mediaPlayer8.setOnPreparedListener(new PlayerStartListener(1));
        } catch (Exception e2) {
            Timber.d("Couldnt start player 2: %s", new Object[]{e2.toString()});
        }
    }
}
