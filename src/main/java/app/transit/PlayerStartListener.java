/*
 * Prepared-state listener that starts whichever MediaPlayer finished preparing; every playMode
 * value, including ones other than 0 and 1, takes the same action.
 */
package app.transit;

import android.media.MediaPlayer;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import support.Checks;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    private final int playMode;

    public PlayerStartListener(int playMode) {
        this.playMode = playMode;
    }

    @Override
    public final void onPrepared(MediaPlayer obj) {
        // The mode only selects a branch: AnnouncementCompletionListener passes 1 and
        // PlayerCompletionListener passes 2, and both players are started at once.
        switch (this.playMode) {
            case 0:
                MediaPlayer mediaPlayer = MainActivity.gongPlayer;
                Checks.paramNotNull("obj", obj);
                obj.start();
                break;
            case 1:
                MediaPlayer mediaPlayer2 = MainActivity.gongPlayer;
                Checks.paramNotNull("obj", obj);
                obj.start();
                break;
            default:
                MediaPlayer mediaPlayer3 = MainActivity.gongPlayer;
                Checks.paramNotNull("obj", obj);
                obj.start();
                break;
        }
    }
}
